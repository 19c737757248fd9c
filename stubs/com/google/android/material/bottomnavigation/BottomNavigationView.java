/*
 * Its listener is only stored and never called, unlike the material view, which calls it on each
 * item selection.
 */
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the material bottom bar: a row of item views (text with an icon above), of which
 * one is selected, the first at the start.
 */
public class BottomNavigationView extends LinearLayout {
    public interface OnNavigationItemSelectedListener {
    }

    public OnNavigationItemSelectedListener listener;

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        setSelectedItemId(getChildAt(0).getId());
    }

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setItemIconTintList(ColorStateList tint) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setCompoundDrawableTintList(tint);
        }
    }

    public void setSelectedItemId(int id) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(getChildAt(i).getId() == id);
        }
    }
}
