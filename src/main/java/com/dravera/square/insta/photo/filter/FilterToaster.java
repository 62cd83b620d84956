/*
 * Chains white balance 7000, contrast 1.3, a tint of red 1.15, green 0.95 and blue 0.85, then a
 * vignette that begins at 0.3.
 */
package com.dravera.square.insta.photo.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter;

/**
 * Toaster: burnt warm tones, contrasty, dark corners.
 */
public class FilterToaster extends InstaFilter {

    public FilterToaster(Context context) {
        super(new GPUImageWhiteBalanceFilter(7000f, 0f), new GPUImageContrastFilter(1.3f),
                tint(1.15f, 0.95f, 0.85f), vignette(0.3f));
    }
}
