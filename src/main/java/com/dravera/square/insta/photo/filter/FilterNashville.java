/*
 * Chains white balance 6200, red times 1.15, contrast 0.9, then a 0.15 fade. The fade runs last,
 * so its raised black of 0.15 survives.
 */
package com.dravera.square.insta.photo.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter;

/**
 * Nashville: a washed-out warm pink, lower contrast.
 */
public class FilterNashville extends InstaFilter {

    public FilterNashville(Context context) {
        super(new GPUImageWhiteBalanceFilter(6200f, 0f), tint(1.15f, 1.0f, 0.9f),
                new GPUImageContrastFilter(0.9f), fade(0.15f));
    }
}
