/*
 * Getters through which the presenter of IndexDdqNewFragment reaches its views, the host activity
 * and the fragment manager for the pager's pages; IndexDdqNewFragment implements them.
 */
package com.renvatix.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.renvatix.shoppingguide.ui.widget.HackyViewPager;
import com.renvatix.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

public interface IndexDdqNewView {
    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    Activity getHostActivity();

    /**
     * The fragment returns its child manager here.
     */
    FragmentManager getHostFragmentManager();

    RelativeLayout getTabBackLayout();

    RecyclerIndicatorView getIndicatorView();

    HackyViewPager getViewPager();

    LinearLayout getLoadingLayout();
}
