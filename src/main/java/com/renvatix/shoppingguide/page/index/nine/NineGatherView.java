/*
 * Lists the widgets and the activity that the tag goods-list presenter drives.
 */
package com.renvatix.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 商品列表视图
 */
public interface NineGatherView {

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    /**
     * Reset to the loading string whenever a first load (mode 70002) starts.
     */
    TextView getLoadingMessageText();

    /**
     * Its Intent supplies intent_tag when the presenter was built without a tag.
     */
    Activity getActivity();

    SwipeToLoadLayout getSwipeToLoadLayout();

    RecyclerView getGoodsListView();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getFloatNumCurrentText();

    TextView getFloatNumTotalText();

    LinearLayout getFloatToTopLayout();

    Button getErrorReloadButton();
}
