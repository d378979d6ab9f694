/*
 * One tab page that lists goods for a tag taken from its arguments, acting as the view of a
 * NineGatherPresenter. The presenter is built in onCreate. Once the view is inflated, the page
 * wires pull-to-refresh and the network-settings link and starts loading; refreshes and new
 * intents reload. The floating-button views it hands out are not its own but come from static
 * getters on whichever parent fragment holds it, the nine page or home.
 */
package com.renvatix.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1310584.R;
import com.renvatix.shoppingguide.page.index.home1.IndexHomeNewFragment;
import com.renvatix.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.renvatix.shoppingguide.page.index.nine.NineGatherView;
import com.renvatix.shoppingguide.page.index.nine.presenter.NineGatherPresenter;
import com.renvatix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.renvatix.shoppingguide.util.intent.IntentNavigator;

/**
 * 首页与 9.9 页的标签页：该标签的商品列表，浮动按钮用所在页面的
 */
public class GoodsPageFragment extends BaseChildFragment implements NineGatherView, OnRefreshListener {

    private NineGatherPresenter presenter;

    /**
     * Passing the tag through arguments rather than a field lets it survive the system recreating
     * the fragment, since initPresenter reads it back with getArguments().
     */
    public static GoodsPageFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        GoodsPageFragment fragment = new GoodsPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initPresenter() {
        // Runs from BaseChildFragment.onCreate, before initView, so the presenter exists before
        // any view getter is called. It needs the "tag" argument set by newInstance.
        presenter = new NineGatherPresenter(this, getArguments().getString("tag"));
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_goods_list_body, container, false);
    }

    @Override
    protected void initData() {
        // initData runs from onCreateView after rootView is inflated, so the lookups below find
        // their views.
        getSwipeToLoadLayout().setOnRefreshListener(this);
        rootView.findViewById(R.id.tv_net_error_go_net_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentNavigator.openNetSetting(getActivity());
            }
        });
        // loadInitial runs before the first loadData. The first load passes 70004, while refresh
        // and new intents pass 70001.
        presenter.loadInitial();
        presenter.loadData(70004);
    }

    /**
     * Loading already starts in initData, so becoming visible adds no further load here.
     */
    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onRefresh() {
        presenter.loadData(70001);
    }

    /** 推送到本页：刷新商品 */
    @Override
    public void onNewIntent(Intent intent) {
        presenter.loadData(70001);
    }

    /**
     * True only when the direct parent fragment is the nine page. Any other parent, or none,
     * selects the home page's buttons.
     */
    private boolean inNinePage() {
        return getParentFragment() instanceof IndexNineNewFragment;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        // Each getter searches rootView on every call, so none can be used before initView has
        // assigned rootView.
        return (LinearLayout) rootView.findViewById(R.id.linear_net_error_reload);
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return (LinearLayout) rootView.findViewById(R.id.linear_loading);
    }

    @Override
    public TextView getLoadingMessageText() {
        return (TextView) rootView.findViewById(R.id.custom_dialog_progress_message);
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
    }

    @Override
    public RecyclerView getGoodsListView() {
        return (RecyclerView) rootView.findViewById(R.id.swipe_target);
    }

    @Override
    public Button getErrorReloadButton() {
        return (Button) rootView.findViewById(R.id.btn_net_error_reload);
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return inNinePage() ? IndexNineNewFragment.getFloatBtnLayout() : IndexHomeNewFragment.getFloatBtn();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return inNinePage() ? IndexNineNewFragment.getFloatBtnNumLayout() : IndexHomeNewFragment.getFloatBtnNum();
    }

    @Override
    public TextView getFloatNumCurrentText() {
        // On the nine page the count texts are found inside the float-button layout, while the
        // home page exposes them through its own getters.
        return inNinePage() ? (TextView) getFloatBtnLayout().findViewById(R.id.tv_float_btn_num_current)
                : IndexHomeNewFragment.getCurrentNumText();
    }

    @Override
    public TextView getFloatNumTotalText() {
        return inNinePage() ? (TextView) getFloatBtnLayout().findViewById(R.id.tv_float_btn_num_total)
                : IndexHomeNewFragment.getTotalNumText();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return inNinePage() ? IndexNineNewFragment.getFloatToTopLayout() : IndexHomeNewFragment.getFloatBtnToTop();
    }
}
