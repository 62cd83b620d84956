/*
 * Lists the font files named in the FontFamily string array as preview rows, each drawing the same
 * preview text in its own typeface. The array is read once in the constructor. Row N renders
 * fontFiles[N], the same index FontListFragment uses when it applies a font on click.
 */
package com.dravera.square.insta.photo.text;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravera.square.insta.photo.R;

public class FontAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Asset-relative font paths; their order sets the row order.
     */
    private String[] fontFiles;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createFontViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        bindFontViewHolder((FontViewHolder) viewHolder, i);
    }

    public FontAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        fontFiles = context.getResources().getStringArray(R.array.FontFamily);
    }

    public FontViewHolder createFontViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_font_list, parent, false);
        return new FontViewHolder(view);
    }

    public void bindFontViewHolder(FontViewHolder holder, int position) {
        // A new Typeface is loaded from assets on every bind, including when a recycled row is
        // bound again. A path with no matching asset fails here at runtime.
        Typeface customTypeface = Typeface.createFromAsset(context.getAssets(), fontFiles[position]);
        holder.fontPreview.setTypeface(customTypeface);
        holder.fontPreview.setText(context.getResources().getString(R.string.font_preview_text));
        // Color and size are fixed for every row: white text at 22 scaled pixels.
        holder.fontPreview.setTextColor(Color.WHITE);
        holder.fontPreview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f);
    }

    @Override
    public int getItemCount() {
        return fontFiles.length;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    class FontViewHolder extends RecyclerView.ViewHolder {

        final TextView fontPreview;

        FontViewHolder(View itemView) {
            super(itemView);
            fontPreview = itemView.findViewById(R.id.fontTextView);
        }
    }
}
