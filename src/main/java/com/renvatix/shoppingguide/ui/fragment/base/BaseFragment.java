/*
 * Base for list fragments, with the same order as the child base: presenter first, then the
 * subclass inflates contentView, ButterKnife binds it, and initListeners runs. Data loading is
 * left to visibility. Each time a pager marks the fragment visible, it enables loading, calls
 * onLazyLoad (which runs lazyLoadData by default) and then onPageVisible.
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
 * 列表页基类：首次可见且视图已建时加载
 */
public abstract class BaseFragment extends Fragment {

    protected View contentView;
    protected Activity hostActivity;
    protected boolean isVisibleToUser;
    protected boolean isLoadEnabled;
    protected boolean isViewCreated;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Per-instance reference to the host activity, set each time the fragment attaches.
        hostActivity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initViews(inflater, container, savedInstanceState);
        // initViews must have assigned contentView before this binding.
        ButterKnife.bind(this, contentView);
        initListeners();
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;//视图重建前不加载
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Only the visible case acts; becoming hidden just updates the flag. Every visible hint
        // loads again, so a subclass that must load once has to guard lazyLoadData itself.
        if (isVisibleToUser) {
            isLoadEnabled = true;
            onLazyLoad();
            onPageVisible();
        }
    }

    /** 创建视图，赋值 contentView */
    protected abstract void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initListeners();

    public abstract void initPresenter();

    /**
     * Overridable hook, so a subclass can add conditions before lazyLoadData runs.
     */
    protected void onLazyLoad() {
        lazyLoadData();
    }

    protected abstract void lazyLoadData();

    protected void onPageVisible() {
    }

    public void onNewIntent(Intent intent) {
    }
}
