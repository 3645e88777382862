// Stand-in for FlycoTabLayout's SlidingTabLayout (library not served): written from the app's callers.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * A horizontally scrolling row of tab titles tied to a ViewPager: a tap shows that page, and a
 * page change selects (and scrolls to) its tab. The current tab is bold and underlined.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private ViewPager viewPager;
    private int currentTab;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        setWillNotDraw(false);
        density = context.getResources().getDisplayMetrics().density;
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Builds one tab per title; tab i shows page i of the pager. */
    public void setViewPager(ViewPager vp, String[] titles) {
        // This stub checks nothing. The library throws IllegalStateException when the pager or its
        // adapter is null, when titles is null or empty, or when the number of titles differs from
        // the page count.
        viewPager = vp;
        tabsContainer.removeAllViews();
        int padding = (int) (12 * density);
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Each call here adds one more page listener, while the library removes its own listener
        // from the pager before adding it again.
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        selectTab(vp.getCurrentItem());
    }

    private void selectTab(int position) {
        currentTab = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == position;
            tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            tab.setAlpha(selected ? 1f : 0.6f);
        }
        if (position >= 0 && position < tabsContainer.getChildCount()) {
            final TextView tab = (TextView) tabsContainer.getChildAt(position);
            post(() -> smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0));
        }
        invalidate();
    }

    /**
     * The underline is drawn only under the selected tab, so it jumps on selection. It does not
     * follow the pager's scroll offset during a swipe as the library's indicator does.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (currentTab < 0 || currentTab >= tabsContainer.getChildCount()) {
            return;
        }
        TextView tab = (TextView) tabsContainer.getChildAt(currentTab);
        float width = 20 * density;
        float center = (tab.getLeft() + tab.getRight()) / 2f;
        indicatorPaint.setColor(tab.getCurrentTextColor());
        canvas.drawRect(center - width / 2, getHeight() - 2 * density, center + width / 2,
                getHeight(), indicatorPaint);
    }
}
