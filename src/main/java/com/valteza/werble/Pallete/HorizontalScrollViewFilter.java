/*
 * A horizontal scroll view that rebuilds its single child ViewGroup from an adapter, one new view
 * per position, and centres a chosen item. setCenter clears the scale and background of the item
 * at prevIndex, highlights the new index by a 1.2 scale or a circle background, then
 * smooth-scrolls so that item's centre meets the screen's centre. The layout must supply one
 * ViewGroup child, and setCenter needs an Activity context.
 */
package com.valteza.werble.Pallete;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.valteza.werble.Fragments.GpuFiltersFragment;
import com.valteza.werble.R;

public class HorizontalScrollViewFilter extends HorizontalScrollView {

    /**
     * Child index highlighted by the previous setCenter call, reset when the next call runs; it
     * begins at 0.
     */
    int prevIndex = 0;
    Context context;

    public HorizontalScrollViewFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setSmoothScrollingEnabled(true);
    }

    public void setAdapter(Context context, ColorAdapter mAdapter) {
        fillViewWithAdapter(mAdapter);
    }

    public void setAdapter(Context context, GpuFiltersFragment.FiltersAdapter mAdapter) {
        fillViewWithAdapter(mAdapter);
    }

    private void fillViewWithAdapter(ColorAdapter mAdapter) {
        try {
            // With no child container the call returns without changes; exceptions thrown while
            // building items are printed and swallowed.
            if (getChildCount() == 0) return;
            if (mAdapter == null) return;

            ViewGroup parent = (ViewGroup) getChildAt(0);
            // The old items are removed so each call leaves exactly one view per adapter position.
            parent.removeAllViews();


            for (int i = 0; i < mAdapter.getCount(); i++) {
                parent.addView(mAdapter.getView(i, null, parent));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fillViewWithAdapter(GpuFiltersFragment.FiltersAdapter mAdapter) {
        try {
            if (getChildCount() == 0) return;
            if (mAdapter == null) return;

            ViewGroup parent = (ViewGroup) getChildAt(0);
            parent.removeAllViews();


            for (int i = 0; i < mAdapter.getCount(); i++) {
                parent.addView(mAdapter.getView(i, null, parent));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCenter(Context context, int index, int highlight) {
        // Requires child 0 to be a ViewGroup; it is the container filled by setAdapter.
        ViewGroup parent = (ViewGroup) getChildAt(0);
        View preView = parent.getChildAt(prevIndex);

        if (preView != null) {
            preView.setScaleY(1f);
            preView.setScaleX(1f);
            // Both highlight styles are cleared here, so a call with either style undoes the
            // previous one.
            preView.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.drawable_empty));

        }
        View view = parent.getChildAt(index);

        if (view != null) {

            if (highlight == 1) {
                view.setScaleY(1.2f);
                view.setScaleX(1.2f);
            }else if (highlight == 2) {
                view.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.drawable_circle));
                view.setPadding(0, 0, 0, 0);
            }
            // The context must be an Activity; the width is read in pixels.
            int screenWidth = ((Activity) context).getWindowManager().
                    getDefaultDisplay().getWidth();
            // For example, left 500, width 120 and screen 1080 give 500 - 540 + 60 = 20, so a 20
            // px scroll centres the item.
            int move = (view.getLeft() - (screenWidth / 2) + (view.getWidth()/2));
            smoothScrollTo(move, 0);
            Log.e("size_CLHS", "" + move);
            // Only a found view updates prevIndex, so an index past the last child leaves the
            // previous target unchanged.
            prevIndex = index;
        }

    }
}
