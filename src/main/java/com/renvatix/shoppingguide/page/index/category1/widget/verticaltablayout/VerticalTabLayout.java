/*
 * Builds a scrolling vertical column of VerticalTabItem tabs from a TabAdapter and keeps one
 * selected index. A tap selects the tab and then tells every listener, using onTabReselected when
 * the tapped tab was already selected. setTabSelected changes selection and scroll without
 * notifying anyone.
 */
package com.renvatix.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖向标签栏：标签取自 TabAdapter，点击选中并通知监听器
 */
public class VerticalTabLayout extends ScrollView {

    public interface TabAdapter {
        int getCount();

        CharSequence getTitle(int position);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(VerticalTabItem tab, int position);

        void onTabReselected(VerticalTabItem tab, int position);
    }

    private final LinearLayout container;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    /**
     * Read only while setTabAdapter builds tabs, so setTabHeight must be called before it to take
     * effect.
     */
    private int tabHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
    /**
     * Means no selection; setTabAdapter resets it and then selects tab 0, so it stays -1 only when
     * the adapter has no items.
     */
    private int selected = -1;

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
    }

    public void setTabHeight(int height) {
        tabHeight = height;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    public void setTabAdapter(TabAdapter adapter) {
        container.removeAllViews();
        selected = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final VerticalTabItem tab = new VerticalTabItem(getContext(), adapter.getTitle(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Judged before setTabSelected updates the index; checking afterwards would
                    // always report a reselect.
                    boolean reselected = position == selected;
                    setTabSelected(position);
                    for (OnTabSelectedListener listener : listeners) {
                        if (reselected) {
                            listener.onTabReselected(tab, position);
                        } else {
                            listener.onTabSelected(tab, position);
                        }
                    }
                }
            });
            container.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tabHeight));
        }
        setTabSelected(0);
    }

    public VerticalTabItem getTabAt(int position) {
        return (VerticalTabItem) container.getChildAt(position);
    }

    public int getTabCount() {
        return container.getChildCount();
    }

    public int getSelectedTabPosition() {
        return selected;
    }

    /** 选中标签并滚动到可见，不通知监听器 */
    public void setTabSelected(int position) {
        // Out-of-range positions are ignored, which also makes this a no-op when there are no
        // tabs.
        if (position < 0 || position >= getTabCount()) {
            return;
        }
        selected = position;
        for (int i = 0; i < getTabCount(); i++) {
            getTabAt(i).setChecked(i == position);
        }
        requestChildFocus(container, getTabAt(position));
    }
}
