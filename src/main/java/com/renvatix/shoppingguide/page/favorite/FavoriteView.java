/*
 * Gives the presenter each favorites page widget; listeners are attached once in init and later
 * calls change the same widgets, so each getter must keep returning one instance.
 */
package com.renvatix.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 收藏页视图
 */
public interface FavoriteView {

    CheckBox getCollectAllCheckBox();

    TextView getCollectManageText();

    TextView getCollectAllRemindText();

    LinearLayout getInvalidCheckBoxLayout();

    TextView getCollectAllBracketLeft();

    TextView getCollectAllNumText();

    TextView getCollectAllBracketRight();

    LinearLayout getCollectDeleteLayout();

    RecyclerView getGoodsListView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();

    TextView getLoadingMessageText();

    /**
     * FavoritePresenterImpl looks up R.id.btn_to_login inside this layout to attach the login
     * listener, so the layout must contain that view.
     */
    LinearLayout getNotLoginLayout();

    /**
     * Serves as the context for login checks, request params, the list layout manager and starting
     * the login screen.
     */
    Activity getActivityContext();

    LinearLayout getInvalidBaseLayout();

    CheckBox getInvalidCheckBox();

    TextView getInvalidRemindText();

    TextView getInvalidBracketLeft();

    TextView getInvalidNumText();

    TextView getInvalidBracketRight();

    LinearLayout getAllBaseLayout();

    LinearLayout getAllCbxLayout();

    LinearLayout getCollectManageLayout();
}
