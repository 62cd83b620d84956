package com.dravera.square.insta.photo;

import android.content.Context;

/**
 * Grid of the background patterns, shown as the stickers are.
 */
public class BackgroundAdapter extends StickerAdapter {

    /**
     * Same grid and binding as StickerAdapter; only the drawable ids differ.
     */
    public BackgroundAdapter(Context context, int[] drawableIds) {
        super(context, drawableIds);
    }
}
