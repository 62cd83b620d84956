/*
 * Chains contrast 1.4, saturation 1.3, a tint of red and green 1.05 with blue 0.9, then a vignette
 * from 0.3, each step reading the last.
 */
package com.dravera.square.insta.photo.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

/**
 * X-Pro II: cross-processed, hard contrast and colour, dark corners.
 */
public class FilterXproII extends InstaFilter {

    public FilterXproII(Context context) {
        super(new GPUImageContrastFilter(1.4f), new GPUImageSaturationFilter(1.3f),
                tint(1.05f, 1.05f, 0.9f), vignette(0.3f));
    }
}
