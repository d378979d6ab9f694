/*
 * Cancels each page's horizontal slide and offsets it vertically instead; position 1 shifts it one
 * width left and one height down.
 */
package com.renvatix.shoppingguide.page.index.category1.widget.vertical;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 把横排的各页移到竖排
 */
public class VerticalPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(page.getWidth() * -position);
        page.setTranslationY(position * page.getHeight());
    }
}
