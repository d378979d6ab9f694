/*
 * Base for child fragments. onCreate builds the presenter; onCreateView lets the subclass inflate
 * rootView, binds it with ButterKnife, then runs initListener and initData. Visibility hints from
 * a pager are recorded and turned into onVisible or onInvisible, and by default onVisible runs
 * lazyLoad.
 */
package com.renvatix.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 首页各页面的基类：懒加载与可见性回调
 */
public abstract class BaseChildFragment extends Fragment {

    protected View rootView;
    /**
     * Static, so it holds the activity of whichever subclass instance attached last, shared across
     * all instances.
     */
    protected static Activity activity;
    protected boolean isPrepared;
    protected boolean isUserVisible;
    protected boolean isLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before the view, so presenter construction cannot rely on
        // rootView existing.
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initView(inflater, container, savedInstanceState);
        // Subclasses must assign rootView in initView before this line, since ButterKnife binds
        // the fields from that view.
        ButterKnife.bind(this, rootView);
        initListener();
        initData();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Keeps the latest hint and turns every call into onVisible or onInvisible, so repeated
        // hints repeat those callbacks.
        isUserVisible = isVisibleToUser;
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    /** 创建视图，赋值 rootView */
    protected abstract void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void lazyLoad();

    protected void initListener() {
    }

    protected void initData() {
    }

    public void initPresenter() {
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    /** 宿主 Activity 转交的新 Intent（如推送） */
    public void onNewIntent(Intent intent) {
    }
}
