/*
 * Chains exposure +0.2, contrast 0.9, saturation 1.2 and a vignette from 0.4. Each GPU step takes
 * the previous step's output, so the brightening comes before the flattening.
 */
package com.dravera.square.insta.photo.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

/**
 * Amaro: brighter, lighter shadows, livelier colour, dark corners.
 */
public class FilterAmaro extends InstaFilter {

    public FilterAmaro(Context context) {
        super(new GPUImageExposureFilter(0.2f), new GPUImageContrastFilter(0.9f),
                new GPUImageSaturationFilter(1.2f), vignette(0.4f));
    }
}
