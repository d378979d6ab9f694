/*
 * Lists the 9.9 page's widgets and host objects that IndexNinePresenter reads and updates.
 */
package com.renvatix.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renvatix.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 9.9 页视图
 */
public interface IndexNineView {

    CustomTabLayout getTabLayout();

    ViewPager getViewPager();

    Activity getHostActivity();

    /**
     * Used to create the tab pages' pager adapter.
     */
    FragmentManager getPageFragmentManager();

    SwipeToLoadLayout getSwipeToLoadLayout();

    /**
     * The presenter gives it a four-column grid and a new navigation adapter on each successful
     * load.
     */
    RecyclerView getNavigationRecycler();

    AppBarLayout getAppBarLayout();

    FrameLayout getIndicatorBase();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();
}
