/*
 * Chains four GPU steps in order: white balance at temperature 6000 with tint 0, contrast 1.3,
 * saturation 1.3, then a vignette that starts at 0.3.
 */
package com.dravera.square.insta.photo.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter;

/**
 * Hefe: warm, contrasty and saturated, dark corners.
 */
public class FilterHefe extends InstaFilter {

    public FilterHefe(Context context) {
        super(new GPUImageWhiteBalanceFilter(6000f, 0f), new GPUImageContrastFilter(1.3f),
                new GPUImageSaturationFilter(1.3f), vignette(0.3f));
    }
}
