/*
 * Runs the text-editing screen: an AutoScaleEditText in a preview layout above a four-tab pager of
 * tools (keyboard, fonts, colors, styles) whose fragments change that shared editText directly.
 * Selecting the first tab shows the soft keyboard and the others hide it, while a layout listener
 * sizes the pager to the keyboard's height. Done renders the preview layout to a PNG in private
 * storage and returns RESULT_OK if it was written; cancel finishes without saving. Both buttons
 * show an ad through StartAppAd before finishing, and the ad object is resumed and paused with the
 * activity.
 */
package com.dravera.square.insta.photo.text;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dravera.square.insta.photo.AutoScaleEditText;
import com.dravera.square.insta.photo.R;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class TextActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Icons in tab order; setupTabIcons applies index i to tab i, so this order must match the
     * fragment order in setupViewPager.
     */
    private int[] tabIcons = {
            R.drawable.selector_keybord,
            R.drawable.selector_font,
            R.drawable.btn_color,
            R.drawable.selector_textstyle_setting};
    private TabLayout tabLayout;
    private InputMethodManager inputMethodManager;
    /**
     * Package-private so the tool fragments can change its typeface, color, size, style and
     * alignment through their TextActivity reference.
     */
    AutoScaleEditText editText;
    private StartAppAd startAppAd;

    private RelativeLayout previewLayout;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        startAppAd = new StartAppAd(this);

        previewLayout = findViewById(R.id.textPreviewLyt);
        viewPager = findViewById(R.id.contentViewPager);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        final View parentLayout = findViewById(R.id.parentLayout);

        editText = findViewById(R.id.editText);
        editText.requestFocus();
        editText.setFocusableInTouchMode(true);
        // Opens the keyboard at start, matching the first tab, which the pager shows initially.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

        // The pager needs its adapter before setupWithViewPager, which creates one tab per page;
        // setupTabIcons runs after both so getTabAt finds those tabs.
        setupViewPager(viewPager);
        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        // Position 0 is the keyboard page, so the keyboard is shown; positions 1
                        // to 3 are the font, color and style tools and hide it.
                        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                        break;
                    case 1:
                        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                        break;
                    case 2:
                        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                        break;
                    case 3:
                        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        setupTabIcons();
        observeKeyboard(parentLayout);

        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_done).setOnClickListener(this);

    }

    private void observeKeyboard(final View rootView) {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Point size = new Point();
                getWindowManager().getDefaultDisplay().getSize(size);
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                // The keyboard height is the part of the display below the visible frame. For
                // example, a 1920 px display whose frame ends at 1100 gives 820. This runs on
                // every global layout pass, not only when the keyboard changes.
                int keyboardHeight = size.y - r.bottom;
                setKeyboardHeight(keyboardHeight);
            }
        });
    }

    // Sizes the tool pager to the soft keyboard's height so switching tabs keeps the layout stable.
    private void setKeyboardHeight(int keyboardHeight) {
        // Heights of 100 px or less are ignored. When the keyboard closes (height near 0), the
        // pager keeps its last keyboard-sized height instead of collapsing.
        if(keyboardHeight > 100) {
            // Width matches the parent; the height is the measured keyboard height in pixels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, keyboardHeight);
            viewPager.setLayoutParams(params);
        }
    }

    private void setupTabIcons() {
        if (tabLayout != null) {
            // Indexes with no tab are skipped, so a pager with fewer pages leaves the extra icons
            // unused.
            for (int index = 0; index < tabIcons.length; index++) {
                TabLayout.Tab tab = tabLayout.getTabAt(index);
                if (tab != null) {
                    tab.setIcon(tabIcons[index]);
                }
            }
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        // The order of pages here fixes tab positions 0 to 3, which the tab listener's switch and
        // tabIcons rely on.
        TextPagerAdapter adapter = new TextPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new KeyboardFragment());
        adapter.addFragment(new FontListFragment());
        adapter.addFragment(new TextColorFragment());
        adapter.addFragment(new TextStyleFragment());
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                // No setResult here, so the caller gets the default RESULT_CANCELED.
                StartAppAd.showAd(this);
                finish();
                break;
            case R.id.btn_done:
                // Hiding the cursor first keeps it out of the captured preview image.
                editText.setCursorVisible(false);
                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                // Callers read the image from the private file "myImage"; the result intent
                // carries no data. A failed save cancels, so no missing or stale image is added.
                setResult(saveViewAsImage(previewLayout) ? RESULT_OK : RESULT_CANCELED, new Intent());
                StartAppAd.showAd(this);
                finish();
                break;
        }
    }

    /**
     * Writes the view's drawing cache as a full-quality PNG to the private file "myImage",
     * overwriting any earlier one, and tells whether it was written.
     */
    private boolean saveViewAsImage(View view) {
        view.setDrawingCacheEnabled(true);
        // May be null for an unmeasured view; the compress call then throws and the catch logs it
        // and reports the failure.
        Bitmap bitmap = view.getDrawingCache();
        boolean written = false;

        try {
            // Compressing into memory first means a null bitmap throws before openFileOutput, so
            // an earlier "myImage" file is not truncated on that failure.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
            try (FileOutputStream f = openFileOutput("myImage", MODE_PRIVATE)) {
                f.write(bytes.toByteArray());
            }
            // Set only after the write finishes and the stream closes without an exception.
            written = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs on both the success path and the caught-failure path, since the catch does not
        // return.
        view.setDrawingCacheEnabled(false);
        return written;
    }

    /**
     * Keeps pages in a list in the order added; getItem returns the same fragment instance for a
     * position each time it is asked.
     */
    private class TextPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();

        TextPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int index) {
            return fragments.get(index);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        private void addFragment(Fragment fragment) {
            fragments.add(fragment);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startAppAd.onResume();
    }

    @Override
    protected void onPause() {
        // Pauses the ad object before the activity pauses, the reverse of onResume's order.
        startAppAd.onPause();
        super.onPause();
    }
}
