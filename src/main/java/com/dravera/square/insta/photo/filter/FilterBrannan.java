package com.dravera.square.insta.photo.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

/**
 * Brannan: hard contrast, muted colour, a yellow metallic cast.
 */
public class FilterBrannan extends InstaFilter {

    public FilterBrannan(Context context) {
        // Contrast and desaturation come before the tint, so the yellow cast stays strong.
        super(new GPUImageContrastFilter(1.4f), new GPUImageSaturationFilter(0.7f), tint(1.1f, 1.05f, 0.85f));
    }
}
