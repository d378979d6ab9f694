/*
 * Template for activities. onCreate sets the subclass layout, binds views with ButterKnife and
 * stores the launching intent. It then lets the subclass parse the intent, build its presenter,
 * set up views and load data, in that order. The bindings are released again in onDestroy.
 */
package com.renvatix.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Activity 基类：布局、ButterKnife 绑定、Intent 解析、Presenter、视图、首次加载
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected Intent intent;
    protected String tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding has to follow setContentView, because the annotated views are looked up in the
        // layout just set.
        ButterKnife.bind(this);
        intent = getIntent();
        // Runs after intent is stored and before initPresenter, so subclasses can read intent and
        // fill tag before the presenter and views need them.
        parseIntent();
        initPresenter();
        initView(savedInstanceState);
        loadDataIfEmpty();
    }

    public abstract int getLayoutId();

    protected abstract void parseIntent();

    public abstract void initPresenter();

    public abstract void initView(Bundle savedInstanceState);

    protected abstract void loadDataIfEmpty();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
