/*
 * Turns the absolute positions that ScrollView passes to onScrollChanged into differences and
 * forwards them to at most one listener, which setOnScrollChangedListener sets or clears.
 */
package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports each scroll step to its listener as (deltaX, deltaY).
 */
public class ObservableScrollView extends ScrollView {

    public interface OnScrollChangedListener {
        void onScrollChanged(int deltaX, int deltaY);
    }

    private OnScrollChangedListener mOnScrollChangedListener;

    /**
     * The three constructors mirror ScrollView's, so the view can be created in code or inflated
     * from XML with or without a style.
     */
    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangedListener != null) {
            // For example, scrolling from top 120 to 150 reports (0, 30); scrolling back up gives
            // negative values.
            mOnScrollChangedListener.onScrollChanged(l - oldl, t - oldt);
        }
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        // Replaces any earlier listener; passing null stops the callbacks.
        mOnScrollChangedListener = listener;
    }
}
