/*
 * Turns the picture grey, then stretches contrast by 1.1 around mid-grey, so 0.2 becomes 0.17 and
 * 0.8 becomes 0.83.
 */
package com.dravera.square.insta.photo.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;

/**
 * Inkwell: black and white, a little more contrast.
 */
public class FilterInkwell extends InstaFilter {

    public FilterInkwell(Context context) {
        super(new GPUImageGrayscaleFilter(), new GPUImageContrastFilter(1.1f));
    }
}
