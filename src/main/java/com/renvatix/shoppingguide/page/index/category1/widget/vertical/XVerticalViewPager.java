/*
 * Scales touch coordinates across axes so the pager's horizontal drag logic reacts to vertical
 * finger movement.
 */
package com.renvatix.shoppingguide.page.index.category1.widget.vertical;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 竖向翻页的 ViewPager：触摸的横竖坐标互换，配合 VerticalPageTransformer 竖排各页
 */
public class XVerticalViewPager extends ViewPager {

    public XVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private MotionEvent swapXY(MotionEvent ev) {
        // Rescales rather than only swapping, e.g. on a 400 by 800 view a touch at y 400 becomes x
        // 200.
        float x = ev.getY() / getHeight() * getWidth();
        float y = ev.getX() / getWidth() * getHeight();
        ev.setLocation(x, y);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // A second swap restores the original coordinates, because the event still goes on to
        // children and to onTouchEvent.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
