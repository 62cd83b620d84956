/*
 * Chains white balance at temperature 4000 with tint 0, then exposure +0.15 and contrast 1.1. Each
 * step reads the previous one's output, and there is no vignette.
 */
package com.dravera.square.insta.photo.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter;

/**
 * Hudson: cool and bright.
 */
public class FilterHudson extends InstaFilter {

    public FilterHudson(Context context) {
        super(new GPUImageWhiteBalanceFilter(4000f, 0f), new GPUImageExposureFilter(0.15f),
                new GPUImageContrastFilter(1.1f));
    }
}
