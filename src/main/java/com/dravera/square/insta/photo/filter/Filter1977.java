/*
 * Chains, in order, a tint (red times 1.1, green times 0.95), saturation 1.3 and a fade that lifts
 * black to 0.1.
 */
package com.dravera.square.insta.photo.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

/**
 * 1977: a faded, pink-tinted print, more saturated.
 */
public class Filter1977 extends InstaFilter {

    public Filter1977(Context context) {
        super(tint(1.1f, 0.95f, 1.0f), new GPUImageSaturationFilter(1.3f), fade(0.1f));
    }
}
