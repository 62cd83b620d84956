/*
 * Shows each hex color string of the supplied array as a colored swatch in a RecyclerView.
 * onCreateViewHolder and onBindViewHolder hand off to the typed create and bind methods. The item
 * count follows the array length, so a swatch's position is also its index in that array.
 */
package com.dravera.square.insta.photo.text;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dravera.square.insta.photo.R;

public class ColorAdapter extends RecyclerView.Adapter {

    private final LayoutInflater inflater;
    /**
     * Held as given, not copied. Each entry must be a string Color.parseColor accepts, such as
     * "#ff0000", or binding throws IllegalArgumentException.
     */
    private final String[] colors;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createColorViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because every holder here comes from createColorViewHolder.
        bindColorViewHolder((ColorViewHolder) viewHolder, i);
    }

    public ColorAdapter(Context context, String[] aColors) {
        colors = aColors;
        inflater = LayoutInflater.from(context);
    }

    public ColorViewHolder createColorViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_text_color, parent, false);
        return new ColorViewHolder(view);
    }

    public void bindColorViewHolder(ColorViewHolder holder, int position) {
        holder.colorView.setBackgroundColor(Color.parseColor(colors[position]));
    }


    @Override
    public int getItemCount() {
        return colors.length;
    }

    class ColorViewHolder extends RecyclerView.ViewHolder {

        final ImageView colorView;

        ColorViewHolder(View itemView) {
            super(itemView);
            colorView = itemView.findViewById(R.id.main_color_itemView);
        }
    }
}
