/*
 * Chains white balance 6000, a 0.08 fade (black to 0.08, white to 0.96), saturation 1.1 and
 * contrast 1.05. Contrast runs last, so it stretches the faded range slightly again.
 */
package com.dravera.square.insta.photo.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter;

/**
 * Valencia: warm and slightly faded.
 */
public class FilterValencia extends InstaFilter {

    public FilterValencia(Context context) {
        super(new GPUImageWhiteBalanceFilter(6000f, 0f), fade(0.08f),
                new GPUImageSaturationFilter(1.1f), new GPUImageContrastFilter(1.05f));
    }
}
