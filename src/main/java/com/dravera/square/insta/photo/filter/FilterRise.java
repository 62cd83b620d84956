/*
 * Chains exposure +0.1, white balance 6000, contrast 0.9 and a light 0.05 fade, which maps black
 * to 0.05 and white to 0.975.
 */
package com.dravera.square.insta.photo.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter;

/**
 * Rise: a soft warm glow.
 */
public class FilterRise extends InstaFilter {

    public FilterRise(Context context) {
        super(new GPUImageExposureFilter(0.1f), new GPUImageWhiteBalanceFilter(6000f, 0f),
                new GPUImageContrastFilter(0.9f), fade(0.05f));
    }
}
