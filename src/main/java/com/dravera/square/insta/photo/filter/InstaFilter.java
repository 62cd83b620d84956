package com.dravera.square.insta.photo.filter;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

/**
 * Base of the photo filters: each look is a chain of GPUImage's own colour adjustments, applied
 * in the order given.
 */
abstract class InstaFilter extends GPUImageFilterGroup {

    InstaFilter(GPUImageFilter... filters) {
        // Copied into an ArrayList because Arrays.asList alone is fixed-size and the group may
        // append filters.
        super(new ArrayList<GPUImageFilter>(Arrays.asList(filters)));
    }

    /** Darkens towards the corners, starting at start (0 the centre, 1 the corners). */
    static GPUImageFilter vignette(float start) {
        // Centred, darkening to black, fully dark from 0.9 outward; a lower start darkens more of
        // the picture.
        return new GPUImageVignetteFilter(new PointF(0.5f, 0.5f), new float[]{0f, 0f, 0f}, start, 0.9f);
    }

    /** Lifts black to amount and lowers white by half as much, as on a faded print. */
    static GPUImageFilter fade(float amount) {
        GPUImageToneCurveFilter curve = new GPUImageToneCurveFilter();
        // fade(0.1) maps black to 0.1 and white to 0.95.
        curve.setRgbCompositeControlPoints(new PointF[]{new PointF(0f, amount), new PointF(1f, 1f - amount / 2)});
        return curve;
    }

    /** Multiplies red, green and blue. */
    static GPUImageFilter tint(float red, float green, float blue) {
        // 1 leaves a channel unchanged; 1.1 raises it by a tenth.
        return new GPUImageRGBFilter(red, green, blue);
    }
}
