/*
 * Hosts the color tab: a grid of swatches built from the hex strings in colors, where tapping one
 * sets that color on the activity's shared editText. The grid's column count and spacing come from
 * resources. GridSpacingDecoration uses the same column count to split the spacing so the edge
 * columns have no outer gap. ColorAdapter and the click handler both index colors by position, so
 * a swatch and the color it applies match.
 */
package com.dravera.square.insta.photo.text;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravera.square.insta.photo.R;
import com.dravera.square.insta.photo.RecyclerItemClickListener;

public class TextColorFragment extends Fragment {
    private TextActivity textActivity;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reassigns the same activity already captured in onCreateView.
        textActivity = (TextActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter needs the activity now, before onActivityCreated.
        textActivity = (TextActivity) getActivity();
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_text_color, container, false);
        RecyclerView recyclerView = rootView.findViewById(R.id.textColorRecyclerView);
        int columns = getResources().getInteger(R.integer.color_grid_columns);
        recyclerView.addItemDecoration(new GridSpacingDecoration(
                getResources().getDimensionPixelSize(R.dimen.color_grid_spacing), columns));
        // The grid has the decoration's column count, so the spacing lines up.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), columns));
        // colors is a field initialized with the instance, so it is already filled here even
        // though it is declared further down.
        recyclerView.setAdapter(new ColorAdapter(textActivity, colors));

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                textActivity.editText.setTextColor(Color.parseColor(colors[position]));
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        return rootView;
    }

    // Distributes the spacing between columns so the outer columns sit flush with the edges.
    private class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        private int spacing;
        private int spanCount;
        /**
         * Carries state between calls: it records whether the last item measured was in the left
         * column. The second-column branch below is taken only when its left neighbour was the
         * item measured just before.
         */
        private boolean wasLeftColumn = false;

        GridSpacingDecoration(int spacing, int spanCount) {
            this.spacing = spacing;
            this.spanCount = spanCount;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Worked example with width 1000, spacing 20 and 5 columns: totalSpace = (1000 - 80) /
            // 5 = 184, and effectiveSpace = 200 - 184 = 16, which each edge column takes on its
            // inner side.
            int totalSpace = (int) ((parent.getWidth() - (spacing * (spanCount - 1f))) / spanCount);
            int effectiveSpace = (parent.getWidth() / spanCount) - totalSpace;
            int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
            // Items in the first row get no top gap; every later row is separated by spacing.
            if (position < spanCount) outRect.top = 0;
            else outRect.top = spacing;
            // With the numbers above, the left/right offsets per column are 0/16, 4/10, 10/10,
            // 10/4 and 16/0, so the columns give up 16, 14, 20, 14 and 16 px.
            if (position % spanCount == 0) {
                outRect.left = 0;
                outRect.right = effectiveSpace;
                wasLeftColumn = true;
            } else if ((position + 1) % spanCount == 0) {
                wasLeftColumn = false;
                outRect.right = 0;
                outRect.left = effectiveSpace;
            } else if (wasLeftColumn) {
                wasLeftColumn = false;
                outRect.left = spacing - effectiveSpace;
                // With 3 columns the second column is also next to last, so it takes spacing -
                // effectiveSpace on both sides.
                if ((position + 2) % spanCount == 0) outRect.right = spacing - effectiveSpace;
                else outRect.right = spacing / 2;
            } else {
                if ((position + 2) % spanCount == 0) {
                    wasLeftColumn = false;
                    outRect.left = spacing / 2;
                    outRect.right = spacing - effectiveSpace;
                } else {
                    wasLeftColumn = false;
                    outRect.left = spacing / 2;
                    outRect.right = spacing / 2;
                }
            }
            // No bottom offset; vertical gaps come only from the top offset of the row below.
            outRect.bottom = 0;
        }
    }

    /**
     * Hex strings read by Color.parseColor; their order is the swatch order in the grid.
     */
    private String[] colors = new String[]{
            "#ffffff",
            "#bbbbbb",
            "#4e4e4e",
            "#212121",
            "#000000",
            "#ffd7cd",
            "#f9ab9d",
            "#ec5c60",
            "#cb3243",
            "#cd181f",
            "#ff0000",
            "#fff2ca",
            "#fde472",
            "#f3af59",
            "#fc7f3d",
            "#ed3f0f",
            "#fff1f1",
            "#ffe1e4",
            "#ffa4b9",
            "#ff679f",
            "#fb2c78",
            "#e7d5e7",
            "#d3a6d8",
            "#ba66af",
            "#a53b8e",
            "#65218c",
            "#99d2f9",
            "#81adea",
            "#2961a9",
            "#0e2e89",
            "#a5e7f6",
            "#7ce3ff",
            "#00b0d0",
            "#058bc0",
            "#08447e",
            "#deeee9",
            "#b3d0c5",
            "#4daf9d",
            "#21887c",
            "#0f664e",
            "#d3e5a6",
            "#aace87",
            "#a3af38",
            "#6d822b",
            "#366131",
            "#e4d9c0",
            "#d6c392",
            "#a3815a",
            "#72462f",
            "#3e3129"
    };
}
