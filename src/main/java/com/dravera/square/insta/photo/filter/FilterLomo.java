/*
 * Chains contrast 1.4, saturation 1.5 and a vignette whose darkening starts at distance 0.2 from
 * the centre and is full by 0.9.
 */
package com.dravera.square.insta.photo.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

/**
 * Lomo: strong contrast and colour, heavy dark corners.
 */
public class FilterLomo extends InstaFilter {

    public FilterLomo(Context context) {
        super(new GPUImageContrastFilter(1.4f), new GPUImageSaturationFilter(1.5f), vignette(0.2f));
    }
}
