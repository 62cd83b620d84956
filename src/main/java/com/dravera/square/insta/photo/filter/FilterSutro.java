package com.dravera.square.insta.photo.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

/**
 * Sutro: dark and muted, a purple cast, heavy dark corners.
 */
public class FilterSutro extends InstaFilter {

    public FilterSutro(Context context) {
        // Exposure below 0 darkens; the tint drops green to 0.9, leaving red and blue.
        super(new GPUImageExposureFilter(-0.2f), new GPUImageSaturationFilter(0.6f),
                tint(1.05f, 0.9f, 1.05f), vignette(0.2f));
    }
}
