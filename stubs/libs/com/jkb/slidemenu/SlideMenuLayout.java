// Stand-in for SlideMenuLayout (com.jkb.slidemenu; library not served): written from the app's callers.
package com.jkb.slidemenu;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A row whose first child is the content and whose second child is a menu hidden past the right
 * edge. Dragging the content to the left reveals the menu; {@link #closeRightSlide()} hides it.
 * The menu is as wide as this layout less the slide padding (the part of the content that stays
 * in view while the menu is open), or as wide as it measures itself when no padding is set.
 */
public class SlideMenuLayout extends ViewGroup {

    private final int touchSlop;
    private int slidePadding;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;

    public SlideMenuLayout(Context context) {
        this(context, null);
    }

    public SlideMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSlidePadding(int slidePadding) {
        this.slidePadding = slidePadding;
        requestLayout();
    }

    /** Slides the right menu out of view. */
    public void closeRightSlide() {
        ObjectAnimator.ofInt(this, "scrollX", getScrollX(), 0).setDuration(200).start();
    }

    private View getContent() {
        return getChildAt(0);
    }

    private View getMenu() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int getMenuWidth() {
        View menu = getMenu();
        return menu == null ? 0 : menu.getMeasuredWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getContent();
        if (content == null) {
            setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
            return;
        }
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(content.getMeasuredWidth(), widthMeasureSpec);
        int height = resolveSize(content.getMeasuredHeight(), heightMeasureSpec);
        View menu = getMenu();
        if (menu != null) {
            int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            int widthSpec = slidePadding > 0
                    ? MeasureSpec.makeMeasureSpec(Math.max(0, width - slidePadding), MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
            menu.measure(widthSpec, heightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = getContent();
        if (content == null) {
            return;
        }
        int width = r - l;
        int height = b - t;
        content.layout(0, 0, width, height);
        View menu = getMenu();
        if (menu != null) {
            menu.layout(width, 0, width + menu.getMeasuredWidth(), height);
        }
        if (getScrollX() > getMenuWidth()) {
            scrollTo(getMenuWidth(), 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfHorizontal(ev);
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = lastX = ev.getX();
            downY = ev.getY();
            dragging = false;
        } else if (action == MotionEvent.ACTION_MOVE && !dragging && startDragIfHorizontal(ev)) {
            // Our own press (if any) is cancelled once the touch becomes a drag.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (dragging) {
            if (action == MotionEvent.ACTION_MOVE) {
                int x = (int) (getScrollX() + lastX - ev.getX());
                scrollTo(Math.max(0, Math.min(getMenuWidth(), x)), 0);
                lastX = ev.getX();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                dragging = false;
                int target = getScrollX() > getMenuWidth() / 2 ? getMenuWidth() : 0;
                ObjectAnimator.ofInt(this, "scrollX", getScrollX(), target).setDuration(200).start();
            }
            return true;
        }
        return super.onTouchEvent(ev) || action == MotionEvent.ACTION_DOWN;
    }

    private boolean startDragIfHorizontal(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        if (!dragging && dx > touchSlop && dx > dy) {
            dragging = true;
            lastX = ev.getX();
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return dragging;
    }
}
