/*
 * Feeds category titles to VerticalTabLayout, which reads the count and each title once per
 * setTabAdapter call to build its tabs.
 */
package com.renvatix.shoppingguide.page.index.category1.adapter;

import android.app.Activity;

import com.renvatix.shoppingguide.page.index.category1.bean.CategoryLevel1;
import com.renvatix.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabLayout;

import java.util.List;

/**
 * 一级分类标签适配器
 */
public class CategoryLevel1TabAdapter implements VerticalTabLayout.TabAdapter {

    /**
     * Held by reference, so later list changes show only after setTabAdapter is called again.
     */
    private final List<CategoryLevel1> categories;

    public CategoryLevel1TabAdapter(Activity activity, List<CategoryLevel1> categories) {
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CharSequence getTitle(int position) {
        return categories.get(position).getTitle();
    }
}
