/*
 * Makes ViewPager work vertically by swapping touch coordinates before ViewPager sees them, and by
 * a page transformer that turns each horizontal page offset into a vertical one. The paging logic
 * itself stays ViewPager's.
 */
package com.sellevo.signedblock.view.yviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager turned upright: pages are swiped and laid out top to bottom.
 */
public class YViewPager extends ViewPager {

    /** Page events, as ViewPager reports them. */
    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    public YViewPager(Context context) {
        this(context, null);
    }

    public YViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        // Cancels the horizontal slide and moves each page by its height instead
        setPageTransformer(true, (View page, float position) -> {
            // For example, position 1 (the next page) is shifted back by one width and down by one
            // height.
            page.setTranslationX(page.getWidth() * -position);
            page.setTranslationY(position * page.getHeight());
        });
    }

    /** The event with x and y swapped, in this view's proportions. */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Scales each axis into the other's range: in a 1080x1920 view, a 192 px downward drag
        // becomes a 108 px sideways one. Applying it twice restores the original point.
        ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Swaps the coordinates back, so children receive the original event when it is not
        // intercepted.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
