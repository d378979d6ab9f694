/*
 * Lists the home screen's widgets and host objects that the home-page presenter reads and updates.
 */
package com.renvatix.shoppingguide.page.index.home1;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvatix.shoppingguide.ui.widget.HackyViewPager;
import com.renvatix.shoppingguide.ui.widget.MyGridView;
import com.renvatix.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 首页视图
 */
public interface IndexHomeView {

    RelativeLayout getRelativeSignBase();

    LinearLayout getNotSignBase();

    LinearLayout getLinearSignBase();

    View getHolderView();

    LinearLayout getStrategyLayout();

    LinearLayout getStrategyButton();

    /**
     * HomeDataHolder builds the tab pager from this fragment's child fragment manager.
     */
    Fragment getFragment();

    MyGridView getCategoryGrid();

    CustomTabLayout getTabLayout();

    Activity getHostActivity();

    HackyViewPager getViewPager();

    LinearLayout getFloatCloseLayout();

    ImageView getFloatAdImage();

    /**
     * HomeDataHolder looks up btn_net_error_reload inside this layout for its retry click, so the
     * layout must contain that view.
     */
    LinearLayout getErrorReloadLayout();

    LinearLayout getDragFloatLayout();

    TextView getSearchRecommendText();
}
