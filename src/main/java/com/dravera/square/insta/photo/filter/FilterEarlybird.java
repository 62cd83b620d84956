/*
 * Chains white balance at temperature 6500, a fade that takes black to 0.1 and white to 0.95,
 * saturation 0.8 and a vignette from 0.3.
 */
package com.dravera.square.insta.photo.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter;

/**
 * Earlybird: warm, faded and muted, dark corners.
 */
public class FilterEarlybird extends InstaFilter {

    public FilterEarlybird(Context context) {
        super(new GPUImageWhiteBalanceFilter(6500f, 0f), fade(0.1f),
                new GPUImageSaturationFilter(0.8f), vignette(0.3f));
    }
}
