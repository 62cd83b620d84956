/*
 * Supplies the keyboard tab's page, an inflated layout with no logic of its own; TextActivity
 * shows the soft keyboard when this tab is selected.
 */
package com.dravera.square.insta.photo.text;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravera.square.insta.photo.R;

public class KeyboardFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_keyboard, container, false);
    }
}
