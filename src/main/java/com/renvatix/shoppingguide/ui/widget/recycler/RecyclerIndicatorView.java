/*
 * Tab layout that adds no behaviour to CustomTabLayout; it only provides the constructor used for
 * XML inflation.
 */
package com.renvatix.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.util.AttributeSet;

import com.renvatix.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 场次指示器：每场一个标签，点击切换场次，翻页时选中对应场次
 */
public class RecyclerIndicatorView extends CustomTabLayout {

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
