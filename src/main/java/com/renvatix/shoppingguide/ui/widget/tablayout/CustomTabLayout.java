/*
 * Horizontally scrolling strip of text tabs built from a ViewPager adapter's page titles.
 * setViewPager rebuilds the tabs and links them both ways: tapping a tab moves the pager, and the
 * pager's page-selected callback calls select. select restyles every tab and scrolls the chosen
 * one into place. Text sizes and scroll offset take effect at the next select.
 */
package com.renvatix.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1310584.R;

/**
 * 横向标签栏：标签取自 ViewPager 的页标题，点击切页，切页时选中并滚动到可见
 */
public class CustomTabLayout extends HorizontalScrollView {

    /**
     * Sole child of this scroll view. It holds the tabs in page order, so a child's index equals
     * its page position.
     */
    private final LinearLayout strip;
    private ViewPager pager;
    private float selectedTextSize = 16f;
    private float normalTextSize = 14f;
    private int scrollOffset;
    /**
     * Kept in a field as one instance, so setViewPager can remove it before adding it again.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Sizes are in sp and are applied on the next select call.
     */
    public void setTabTextSize(float selectedSp, float normalSp) {
        selectedTextSize = selectedSp;
        normalTextSize = normalSp;
    }

    /** 选中标签滚动后距左边的偏移 */
    public void setScrollOffset(int offset) {
        scrollOffset = offset;
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        strip.removeAllViews();
        // 12dp of side padding converted to pixels and truncated; at density 1.5 this is 18px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        // Needs the pager to have an adapter. The tab count is read only here, so later adapter
        // changes need another setViewPager call.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // Copied into a final local so each click listener captures its own index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position, true);
                }
            });
            strip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Removing before adding keeps a single listener when setViewPager is called again with
        // the same pager.
        pager.removeOnPageChangeListener(pageListener);
        pager.addOnPageChangeListener(pageListener);
        // onPageSelected fires only on later changes, so the tabs are styled for the current page
        // right away.
        select(pager.getCurrentItem());
    }

    public int getTabCount() {
        return strip.getChildCount();
    }

    public TextView getTab(int position) {
        return (TextView) strip.getChildAt(position);
    }

    private void select(int position) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView tab = getTab(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            // The selected tab gets white text at the larger size; the others get color_white_70
            // at the normal size.
            tab.setTextColor(getResources().getColor(selected ? R.color.color_white : R.color.color_white_70));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectedTextSize : normalTextSize);
        }
        // Skips scrolling when the position has no tab. For example, with zero pages, position 0
        // is not below a child count of 0.
        if (position < strip.getChildCount()) {
            // The scroll x is the tab's left edge plus scrollOffset; a tab at 300px with an offset
            // of -100 scrolls to 200.
            smoothScrollTo(strip.getChildAt(position).getLeft() + scrollOffset, 0);
        }
    }
}
