/*
 * Fades first (black to 0.15, white to 0.925), then lowers contrast to 0.85 and saturation to 0.9,
 * and darkens corners from 0.4.
 */
package com.dravera.square.insta.photo.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

/**
 * Sierra: faded and soft, dark corners.
 */
public class FilterSierra extends InstaFilter {

    public FilterSierra(Context context) {
        super(fade(0.15f), new GPUImageContrastFilter(0.85f),
                new GPUImageSaturationFilter(0.9f), vignette(0.4f));
    }
}
