/*
 * After the normal dispatch, sends the original window insets again to every child unless they
 * arrived already consumed, and requests a new inset pass whenever a child is added.
 */
package com.idlefish.base.boost;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

public class FitSystemWindowFrameLayout extends FrameLayout {
    public FitSystemWindowFrameLayout(Context context) {
        super(context);
    }

    public FitSystemWindowFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitSystemWindowFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FitSystemWindowFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public WindowInsets dispatchApplyWindowInsets(WindowInsets insets) {
        WindowInsets result = super.dispatchApplyWindowInsets(insets);
        if (!insets.isConsumed()) {
            final int childCount = getChildCount();
            for (int index = 0; index < childCount; index++) {
                // Each child gets the original insets, not the previous child's result; the method
                // returns the last child's result, or super's when there are no children.
                result = getChildAt(index).dispatchApplyWindowInsets(insets);
            }
        }
        return result;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Without this, a child added after the last inset pass gets no insets until the next
        // pass.
        ViewCompat.requestApplyInsets(child);
    }
}
