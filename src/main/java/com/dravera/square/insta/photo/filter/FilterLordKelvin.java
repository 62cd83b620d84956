/*
 * Chains white balance at temperature 7500, saturation 1.3, then red times 1.1 and blue times 0.8,
 * so a blue value of 200 becomes 160.
 */
package com.dravera.square.insta.photo.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter;

/**
 * Lord Kelvin: hot orange light, saturated.
 */
public class FilterLordKelvin extends InstaFilter {

    public FilterLordKelvin(Context context) {
        super(new GPUImageWhiteBalanceFilter(7500f, 0f), new GPUImageSaturationFilter(1.3f),
                tint(1.1f, 1.0f, 0.8f));
    }
}
