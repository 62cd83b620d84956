/*
 * Gives a RecyclerView one ImageView per entry of the drawable id array, in array order. Each view
 * is built in code rather than inflated, and binding only swaps its image resource.
 */
package com.dravera.square.insta.photo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Grid of images, one per drawable id: the stickers, the text stickers and the filter thumbnails.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ImageViewHolder> {

    private final Context context;
    /**
     * Held by reference, so its length is the item count and position n shows the n-th id.
     */
    private final int[] drawableIds;

    public StickerAdapter(Context context, int[] drawableIds) {
        this.context = context;
        this.drawableIds = drawableIds;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        // 56 dp converted to pixels and truncated: at density 2.0 the result is 112 px tall.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, context.getResources().getDisplayMetrics());
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        // These are raw pixels, not dp.
        imageView.setPadding(4, 4, 4, 4);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new ImageViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        holder.imageView.setImageResource(drawableIds[position]);
    }

    @Override
    public int getItemCount() {
        return drawableIds.length;
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {

        final ImageView imageView;

        ImageViewHolder(ImageView itemView) {
            super(itemView);
            imageView = itemView;
        }
    }
}
