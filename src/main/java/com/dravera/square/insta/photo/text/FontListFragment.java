/*
 * Hosts the font tab: a vertical list of font previews from FontAdapter. Tapping a row loads that
 * font from assets and applies it to the activity's shared editText. It reads the same FontFamily
 * array as the adapter, so a tapped position maps to the font file that row previews.
 */
package com.dravera.square.insta.photo.text;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravera.square.insta.photo.R;
import com.dravera.square.insta.photo.RecyclerItemClickListener;

public class FontListFragment extends Fragment {
    private String[] fontFamilies;
    private TextActivity textActivity;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reassigns the same activity already captured in onCreateView.
        textActivity = (TextActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter and layout manager need the activity now, before onActivityCreated.
        textActivity = (TextActivity) getActivity();
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_fontlist, container, false);
        RecyclerView recyclerView = rootView.findViewById(R.id.fontListView);
        recyclerView.setAdapter(new FontAdapter(textActivity));
        recyclerView.setLayoutManager(new LinearLayoutManager(textActivity));

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // fontFamilies is assigned further down in onCreateView, after this listener is
                // registered. That works because taps can only arrive once the view has been
                // returned and shown.
                Typeface typeface = Typeface.createFromAsset(textActivity.getAssets(), fontFamilies[position]);
                textActivity.editText.setTypeface(typeface);
            }

            // Long presses do nothing.
            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));

        fontFamilies = getResources().getStringArray(R.array.FontFamily);

        return rootView;
    }
}
