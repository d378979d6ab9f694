/*
 * Adds a scroll listener to the list that drives the shared views: position counts while
 * scrolling, and the to-top control once the list is idle. Every scroll event re-points the to-top
 * click at the list being scrolled.
 */
package com.renvatix.shoppingguide.util.recycler;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 浮动按钮：滚动时显示当前/总数，停下显示回到顶部，点击回到顶部；
 * 几个列表共用一个浮动按钮时，回到顶部作用于最后滚动的列表
 */
public class FloatButtonHelper {

    public static void attach(final RecyclerView list, final RelativeLayout floatBtn, final LinearLayout numLayout,
                              final TextView currentText, final TextView totalText, final LinearLayout toTop) {
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Hidden while the first visible row is position 0 and shown once the top row
                // scrolls off. The list must use a LinearLayoutManager, or this cast fails.
                floatBtn.setVisibility(manager.findFirstVisibleItemPosition() > 0 ? View.VISIBLE : View.GONE);
                // Counts are one-based: with rows 0 to 9 visible in a list of 50, the texts read
                // 10 and 50.
                currentText.setText(String.valueOf(manager.findLastVisibleItemPosition() + 1));
                totalText.setText(String.valueOf(recyclerView.getAdapter().getItemCount()));
                // Re-registering on every scroll makes the to-top button act on whichever list
                // scrolled last when several lists share it.
                setToTop(list, floatBtn, toTop);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
                // While the list moves, the counts show and the to-top control hides; when it
                // stops, the two swap back.
                numLayout.setVisibility(idle ? View.GONE : View.VISIBLE);
                toTop.setVisibility(idle ? View.VISIBLE : View.GONE);
            }
        });
        // Registers the click once up front, so the button works before the list's first scroll.
        setToTop(list, floatBtn, toTop);
    }

    private static void setToTop(final RecyclerView list, final RelativeLayout floatBtn, LinearLayout toTop) {
        toTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps without animation and hides the button at once rather than waiting for the
                // next scroll event.
                list.scrollToPosition(0);
                floatBtn.setVisibility(View.GONE);
            }
        });
    }
}
