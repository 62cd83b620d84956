/*
 * Chains exposure +0.15, a tint of red and green times 1.05 with blue times 0.8, then saturation
 * 0.9, with no vignette.
 */
package com.dravera.square.insta.photo.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

/**
 * Walden: bright and washed with yellow.
 */
public class FilterWalden extends InstaFilter {

    public FilterWalden(Context context) {
        super(new GPUImageExposureFilter(0.15f), tint(1.05f, 1.05f, 0.8f),
                new GPUImageSaturationFilter(0.9f));
    }
}
