// Stand-in for the dotsindicator library's DotsIndicator (not served): a plain view that draws no dots.
package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

/** Keeps the dot colour and the pager it follows. */
public class DotsIndicator extends LinearLayout {
    private int dotsColor;
    private ViewPager2 viewPager2;

    public DotsIndicator(Context context) {
        super(context);
    }

    public DotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDotsColor(int color) {
        dotsColor = color;
    }

    public void setViewPager2(ViewPager2 pager) {
        viewPager2 = pager;
    }
}
