/*
 * Hosts a tabbed page whose content an IndexNinePresenter loads, reaching the views through the
 * IndexNineView getters this fragment implements. initView inflates the layout and finds the
 * swipe, coordinator and app bar views. initListener then adds the tab indicator, hooks the
 * refresh and app bar offset listeners, stores the floating-button views in static fields, marks
 * the fragment prepared and tries the first load. lazyLoad asks the presenter for data only while
 * the fragment is visible and prepared and the pager has no adapter yet, and a push intent makes
 * the presenter open the pushed URL.
 */
package com.renvatix.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1310584.R;
import com.renvatix.shoppingguide.aapush.bean.IntentDataBean;
import com.renvatix.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.renvatix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.renvatix.shoppingguide.ui.widget.HackyViewPager;
import com.renvatix.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.renvatix.shoppingguide.util.track.PageTracker;
import com.renvatix.shoppingguide.util.intent.IntentNavigator;
import com.renvatix.shoppingguide.util.common.LogUtil;

public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, IndexNineView {


    /**
     * 刷新控件
     */
    public SwipeToLoadLayout swipeLayout;
    /**
     * Presenter
     */
    private IndexNinePresenter presenter;
    public CoordinatorLayout coordinatorLayout;
    public AppBarLayout appBarLayout;
    /**
     * AppBarLayout 偏移量
     */
    public static int verticalOffset = 0;
    private CustomTabLayout tabLayout;
    /**
     * These static views are set only in initListener, so the static getters return null before
     * that and then return the views of whichever instance ran it last.
     */
    private static LinearLayout floatBtnNumLayout;
    private static TextView floatNumCurrentText, floatNumTotalText;
    private static LinearLayout floatToTopLayout;
    private static RelativeLayout floatBtnLayout;

    // 推送跳转 url
    private String pushUrl = "";
    // 待处理推送
    private boolean hasPendingPush = false;

    /**
     * 视图
     */
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    /**
     * 按键是否不是返回键
     *
     * @return Boolean
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        boolean notBackKey = false;
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            notBackKey = true;
        }
        return notBackKey;
    }

    /**
     * 悬浮按钮数字 LinearLayout
     *
     * @return LinearLayout
     */
    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    /**
     * 悬浮按钮 RelativeLayout
     *
     * @return RelativeLayout
     */
    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    /**
     * 悬浮回到顶部按钮 LinearLayout
     *
     * @return LinearLayout
     */
    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    /**
     * 新建
     *
     * @return Fragment
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("IndexNineNewFragment---onNewIntent--push--intent-->" + intent);

        String type = intent.getStringExtra("INTENT_FROM_TYPE");
        final IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("IndexNineNewFragment--onNewIntent-push-intent_from_type-->" + type);

        // The INTENT_FROM_TYPE extra and the intentBean extra must both be present; if either is
        // missing, the intent is ignored and no page opens.
        if (type == null || intentBean == null) {
            return;
        }

        pushUrl = intentBean.getUrl();
        hasPendingPush = true;

        LogUtil.log("IndexNineNewFragment--onNewIntent-push-jumpPage-->" + pushUrl);

        if (hasPendingPush) {
            // presenter is created in initPresenter, which must have run before an intent reaches
            // this line.
            presenter.openUrl(pushUrl);
            hasPendingPush = false;
        }
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }


    @Override
    protected void lazyLoad() {
        // isPrepared becomes true only at the end of initListener, so a call before the views are
        // wired does nothing. Once the pager has an adapter, later visibility changes do not
        // reload.
        if (isUserVisible && isPrepared) {
            // An exception from the adapter check or from the load request is caught and dropped,
            // and the method returns normally.
            try {
                if (viewpager.getAdapter() == null) {
                    presenter.loadData(70002);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Reports a page view with an empty page name each time the fragment becomes visible.
        PageTracker.track(getContext(), "");

    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isLoaded) {

        }
    }

    /**
     * 断开网络跳转设置
     */
    public void setNetSettingListener() {

        // Tapping the go-to-settings text on the error view opens the network settings screen from
        // the host activity.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentNavigator.openNetSetting(IndexNineNewFragment.this.getActivity());

            }
        });
    }

    /**
     * 获取 Activity
     *
     * @return Activity
     */
    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void initListener() {
        // The indicator layout is inflated with attachToRoot false and then added explicitly, so
        // indicatorBase must already be bound before this runs.
        indicatorBase.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        tabLayout.setScrollOffset(5);

        swipeLayout.setOnRefreshListener(this);
        // Refresh starts disabled; the offset listener below turns it on once the app bar reports
        // a non-negative offset.
        swipeLayout.setRefreshEnabled(false);

        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatNumCurrentText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatNumTotalText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);

        // 仅在 AppBarLayout 完全展开时允许下拉刷新
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // For example, an offset of 0 (bar fully expanded) enables refresh, while -120
                // (partly collapsed) disables it, so a pull refreshes only while the bar is fully
                // expanded.
                verticalOffset = offset;
                if (verticalOffset >= 0) {
                    swipeLayout.setRefreshEnabled(true);
                } else {
                    swipeLayout.setRefreshEnabled(false);
                }
            }
        });

        // Set before lazyLoad so that call can pass its prepared check; it still loads only if
        // isUserVisible is already true.
        isPrepared = true;
        lazyLoad();
        setNetSettingListener();
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
        // rootView, swipeLayout and appBarLayout are assigned here and dereferenced in
        // initListener, so initListener depends on this method having run first.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);

        swipeLayout =
                (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);

    }

    @Override
    public void initPresenter() {
        presenter = new IndexNinePresenter(this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh is handed to the presenter entirely.
        presenter.refresh();
    }

    @Override
    public android.support.v4.app.FragmentManager getPageFragmentManager() {
        // Returns the child fragment manager, so fragments added through it belong to this
        // fragment rather than to the activity.
        return getChildFragmentManager();
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the ViewBinder's unbind, which nulls the seven bound fields; the static float views
        // and tabLayout are not cleared here.
        ButterKnife.unbind(this);
    }

    @Override
    public RecyclerView getNavigationRecycler() {
        return recyclerNineNewNavigation;
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }
}
