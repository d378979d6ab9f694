/*
 * Hosts a tab indicator over a HackyViewPager and leaves loading to IndexDdqNewPresenterImpl,
 * which reaches the views, host activity and child fragment manager through the IndexDdqNewView
 * getters. initView inflates the layout and copies the float-button views, the CoordinatorLayout
 * and the AppBarLayout into static fields, so list pages read them through static getters without
 * a reference to this fragment. initListener needs appBarLayout from initView. It records the app
 * bar offset in the static currentOffset, then sets isPrepared and calls lazyLoad, which loads
 * only when the page is both visible and prepared.
 */
package com.renvatix.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1310584.R;
import com.renvatix.shoppingguide.page.index.ddq.presenter.IndexDdqNewPresenter;
import com.renvatix.shoppingguide.page.index.ddq.presenter.IndexDdqNewPresenterImpl;
import com.renvatix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.renvatix.shoppingguide.ui.widget.HackyViewPager;
import com.renvatix.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.renvatix.shoppingguide.util.common.LogUtil;
import com.renvatix.shoppingguide.util.track.PageTracker;

public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqNewView {

    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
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
     * Created in initPresenter with this fragment as its view; lazyLoad calls loadData on it.
     */
    private IndexDdqNewPresenter presenter;

    /**
     * These statics hold the views of whichever instance ran initView last, and onDestroyView does
     * not clear them.
     */
    private static RelativeLayout relativeFloatBtn;//浮动按钮（纵向）
    private static LinearLayout linearFloatBtnNum;//浮动按钮文字
    private static LinearLayout linearFloatBtnToTop;//浮动按钮
    private static TextView tvFloatBtnNumCurrent;//浮动按钮文字当前数字
    private static TextView tvFloatBtnNumTotal;//浮动按钮文字总数


    //头部标头相关
    public static CoordinatorLayout coordinatorLayout;//头部标头 - 整体模块
    public static AppBarLayout appBarLayout;//头部标头 - 直接控制模块
    /**
     * Header offset reported by the app bar listener. It is 0 when fully expanded and negative
     * when collapsed, e.g. -120 after the header scrolls up 120 px. List pages expand the header
     * on a downward drag while this is below 0.
     */
    public static int currentOffset = 0;//当前头部标头距离原始位置的偏移量




    /**
     * Returns false only for KEYCODE_BACK and true for every other key; the event argument is not
     * read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return true;
        }

    }


    /**
     * Returns null until initView has run on some instance; the same holds for the other static
     * getters below.
     */
    public static LinearLayout getFloatBtnNumLayout() {
        return linearFloatBtnNum;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return relativeFloatBtn;
    }

    public static LinearLayout getFloatBtnToTopLayout() {
        return linearFloatBtnToTop;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }


    /**
     * The title goes into the arguments under "tag"; no code in this class reads it back.
     */
    public static IndexDdqNewFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("tag", title);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * Loading waits for both isUserVisible and isPrepared. It is skipped when the pager already
     * has an adapter, so returning to the page does not reload it. Any exception is logged and
     * dropped, leaving the pager as it was.
     */
    @Override
    protected void lazyLoad() {
        try {
            if (isUserVisible && isPrepared) {
                if (viewpager != null && viewpager.getAdapter() == null) {//尚未设置适配器时才加载
                    presenter.loadData();
                }
            }
        } catch (Exception e) {
            LogUtil.error("IndexFragments-error-->" + e.toString());
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Records a page view with an empty page name each time the fragment becomes visible.
        PageTracker.track(getContext(),"");//页面埋点
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isLoaded) {
        }
    }

    /**
     * Registers the offset listener before marking the fragment prepared. Calling lazyLoad right
     * after covers the case where the page became visible before its views were ready.
     */
    @Override
    protected void initListener() {

        //记录头部标头的偏移量
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                currentOffset = verticalOffset;//当前头部标头距离原始位置的偏移量
            }
        });
        isPrepared = true;
        lazyLoad();

    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is the inherited field, and the float-button and header lookups below search
        // this inflated tree.
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);

        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);//浮动按钮（纵向）
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);//浮动按钮文字
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);//浮动按钮
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);//浮动按钮文字当前数字
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);//浮动按钮文字总数
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);//头部标头 - 整体模块
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);//头部标头 - 直接控制模块



    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqNewPresenterImpl(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields through IndexDdqNewFragment$$ViewBinder.unbind; the static views
        // keep their references.
        ButterKnife.unbind(this);

    }

    @Override
    public Activity getHostActivity() {
        // Returns the activity field inherited from the base fragment.
        return activity;
    }

    @Override
    public android.support.v4.app.FragmentManager getHostFragmentManager() {
        // Uses the child manager so the pager's page fragments are nested under this fragment.
        return getChildFragmentManager();
    }

    @Override
    public RelativeLayout getTabBackLayout() {
        return relativeTabBac;
    }

    @Override
    public RecyclerIndicatorView getIndicatorView() {
        return recIndicator;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }


}
