/*
 * Hosts a goods list with manage, select and delete controls plus error, loading and logged-out
 * panels, and leaves what those views show to a FavoritePresenter. The fragment creates the
 * presenter in initPresenter, inflates its layout in initView and binds the views in onCreateView.
 * initData then registers the fragment as refresh listener, initialises the presenter and asks for
 * a first refresh. The presenter reaches the views only through the FavoriteView getters, which
 * return the bound fields. Becoming visible, resuming while visible and pulling to refresh each
 * request another refresh, and becoming visible also runs a once-only login check.
 */
package com.renvatix.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1310584.R;
import com.renvatix.shoppingguide.page.favorite.FavoriteView;
import com.renvatix.shoppingguide.page.favorite.presenter.FavoritePresenter;
import com.renvatix.shoppingguide.page.favorite.presenter.FavoritePresenterImpl;
import com.renvatix.shoppingguide.page.personal.login.UserLoginActivity;
import com.renvatix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.renvatix.shoppingguide.util.common.LogUtil;
import com.renvatix.shoppingguide.util.common.LoginChecker;
import com.renvatix.shoppingguide.util.track.PageTracker;

public class IndexCollectFragment
        extends BaseChildFragment
        implements View.OnClickListener, OnRefreshListener, FavoriteView {
    /**
     * These fields are package-private so that the ViewBinder in the same package can assign them,
     * and they hold views only between bind and unbind.
     */
    @Bind( R.id.tv_goods_list_title )           TextView          tvGoodsListTitle;              // Goods列表标题
    @Bind( R.id.linear_left_back )              LinearLayout      linearLeftBack;                // 返回按钮 线性布局
    @Bind( R.id.linear_collect_manage )         LinearLayout      linear_collect_manage;         // 收藏管理 线性布局
    @Bind( R.id.tv_collect_manage )             TextView          tv_collect_manage;             // 收藏管理 文本
    @Bind( R.id.linear_invalid_base )           LinearLayout      linear_invalid_base;           // 失效宝贝 总布局
    @Bind( R.id.linear_invalid_cbx )            LinearLayout      linear_invalid_cbx;            // 失效宝贝 选择框 线性布局
    @Bind( R.id.checkbox_collect_invalid )      CheckBox          checkbox_collect_invalid;      // 失效宝贝 选择框
    @Bind( R.id.tv_collect_invalid_remind )     TextView          tv_collect_invalid_remind;     // 失效宝贝 文字提醒
    @Bind( R.id.tv_collect_invalid_bracket1 )   TextView          tv_collect_invalid_bracket1;   // 失效宝贝 左半括号
    @Bind( R.id.tv_collect_invalid_num )        TextView          tv_collect_invalid_num;        // 失效宝贝 数量
    @Bind( R.id.tv_collect_invalid_bracket2 )   TextView          tv_collect_invalid_bracket2;   // 失效宝贝 右半括号
    @Bind( R.id.linear_all_base )               LinearLayout      linear_all_base;               // 所有宝贝 总布局
    @Bind( R.id.linear_all_cbx )                LinearLayout      linear_all_cbx;                // 所有宝贝 选择框 线性布局
    @Bind( R.id.checkbox_collect_all )          CheckBox          checkbox_collect_all;          // 所有宝贝 选择框
    @Bind( R.id.tv_collect_all_remind )         TextView          tv_collect_all_remind;         // 所有宝贝 文字提醒
    @Bind( R.id.tv_collect_all_bracket1 )       TextView          tv_collect_all_bracket1;       // 所有宝贝 左半括号
    @Bind( R.id.tv_collect_all_num )            TextView          tv_collect_all_num;            // 所有宝贝 数量
    @Bind( R.id.tv_collect_all_bracket2 )       TextView          tv_collect_all_bracket2;       // 所有宝贝 右半括号
    @Bind( R.id.linear_collect_delete )         LinearLayout      linear_collect_delete;         // 收藏删除 线性布局
    @Bind( R.id.swipe_target )                  RecyclerView      recyclerGoodsList;             // Goods列表-嵌套RecipyclerView
    @Bind( R.id.swipeToLoadLayout )             SwipeToLoadLayout mSwipeToLoadLayout;            // 自定义刷新_顶层容器
    @Bind( R.id.relative_float_btn )            RelativeLayout    relativeFloatBtn;              // 悬浮按钮_返回TOP 相对布局
    @Bind( R.id.linear_float_btn_num )          LinearLayout      linearFloatBtnNum;             // 悬浮按钮_返回TOP_数字 线性布局
    @Bind( R.id.tv_float_btn_num_current )      TextView          tvFloatBtnNumCurrent;          // 悬浮按钮_返回TOP_当前页码 文本
    @Bind( R.id.tv_float_btn_num_total )        TextView          tvFloatBtnNumTotal;            // 悬浮按钮_返回TOP_总页数 文本
    @Bind( R.id.linear_float_btn_to_top )       LinearLayout      linearFloatBtnToTop;           // 悬浮按钮_返回TOP 线性布局
    @Bind( R.id.linear_net_error_reload )       LinearLayout      linearErrorReload;             // 网络异常-刷新 线性布局
    @Bind( R.id.tv_net_error_go_net_setting )   TextView          tvNetErrorGoNetSetting;        // 网络异常-去设置 文本
    @Bind( R.id.btn_net_error_reload )          Button            btnErrorReload;                // 网络异常-刷新 按钮
    @Bind( R.id.linear_loading )                LinearLayout      linearLoading;                 // 加载中 线性布局
    @Bind( R.id.custom_dialog_progress_message ) TextView          tvLoadingMessage;              // 加载中 标题
    @Bind( R.id.linear_not_login )              LinearLayout      linear_not_login;              // 未登录状态 线性布局
    @Bind( R.id.btn_to_login )                  TextView          btn_to_login;                  // 未登录状态 去登录 文本
    /**
     * Created anew in initView each time the layout is inflated.
     */
    protected rx.subscriptions.CompositeSubscription subscriptions;
    private   FavoritePresenter presenter;
    /**
     * Starts as "Title", but initData replaces it with an empty string before it is shown, so the
     * title text ends up empty.
     */
    private   String          title = "Title";                        // 标题
    /**
     * Becomes true on the first checkLogin call, whatever the login state, and stays true for the
     * life of this fragment instance.
     */
    private   boolean         loginChecked = false;

    /** 准备登录 */
    private void checkLogin () {
        // Both branches set loginChecked, so the login screen opens at most once per fragment
        // instance. If the user comes back without logging in, later visibility changes do not
        // reopen it.
        if ( !loginChecked ) {
            if ( !LoginChecker.isLoggedIn( getContext() ) ) {
                Intent intent = new Intent( getActivity(), UserLoginActivity.class );
                getActivity().startActivity( intent );
                loginChecked = true;
            } else {
                loginChecked = true;
            }
        }
    }

    /**
     * Stores the tag in the arguments bundle rather than in a field, because Android keeps a
     * fragment's arguments when it recreates the fragment through the no-argument constructor.
     */
    public static IndexCollectFragment newInstance ( String tag ) {
        Bundle args = new Bundle();
        args.putString( "tag", tag );
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments( args );
        return fragment;
    }

    /**
     * This getter and the other FavoriteView getters hand the presenter the bound views. They
     * return null before onCreateView binds and after onDestroyView unbinds, so presenter calls
     * that arrive outside that window see null views.
     */
    @Override
    public CheckBox getCollectAllCheckBox () {
        return checkbox_collect_all;
    }

    @Override
    public TextView getCollectManageText () {
        return tv_collect_manage;
    }

    @Override
    public TextView getCollectAllRemindText () {
        return tv_collect_all_remind;
    }

    @Override
    public LinearLayout getInvalidCheckBoxLayout () {
        return linear_invalid_cbx;
    }

    @Override
    public TextView getCollectAllBracketLeft () {
        return tv_collect_all_bracket1;
    }

    @Override
    public TextView getCollectAllNumText () {
        return tv_collect_all_num;
    }

    @Override
    public TextView getCollectAllBracketRight () {
        return tv_collect_all_bracket2;
    }

    @Override
    public LinearLayout getCollectDeleteLayout () {
        return linear_collect_delete;
    }

    @Override
    public RecyclerView getGoodsListView () {
        return recyclerGoodsList;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout () {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout () {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout () {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton () {
        return btnErrorReload;
    }

    @Override
    public TextView getLoadingMessageText () {
        return tvLoadingMessage;
    }

    @Override
    public LinearLayout getNotLoginLayout () {
        return linear_not_login;
    }

    @Override
    public View onCreateView ( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        // ButterKnife.bind runs the ViewBinder with this view as source and fills every @Bind
        // field. A layout without one of the required ids fails here.
        View view = super.onCreateView( inflater, container, savedInstanceState );
        ButterKnife.bind( this, view );
        return view;
    }

    /** 处理新的Intent请求 */
    @Override
    public void onNewIntent ( Intent intent ) {

    }

    @Override
    protected void lazyLoad () {
        if ( isLoaded && isPrepared ) {
            try {
                isLoaded = true;
            } catch ( Exception e ) {
                LogUtil.error( "IndexFragments-error-->" + e.toString() );
            }
        }
    }

    @Override
    protected void onVisible () {
        super.onVisible();
        if ( isUserVisible ) {
            presenter.refresh( 70001 );
            LogUtil.info( "IndexPersonalFragment-onVisible->" );
            checkLogin();
            PageTracker.track( getContext(), "" );
        }
    }

    @Override
    protected void onInvisible () {
        super.onInvisible();
        if ( isUserVisible ) {
            LogUtil.info( "IndexPersonalFragment-onInvisible->" );
        }
    }

    @Override
    protected void initData () {
        isPrepared = true;                                                    // 初始准备完成
        mSwipeToLoadLayout.setOnRefreshListener( this );                      // 设置自定义刷新页面监听器
        title = "";
        tvGoodsListTitle.setText( title );                                    // 初始化标题
        presenter.init();
        presenter.refresh( 70002 );                                           // 刷新页面
        lazyLoad();
    }

    @Override
    protected void initView ( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        // Inflates into rootView without attaching it to container (false), leaving attachment to
        // the fragment machinery.
        rootView = inflater.inflate( R.layout.fragment_index_collect, container, false );
        subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public void initPresenter () {
        // The presenter receives this fragment as its FavoriteView. It must exist before initData,
        // onVisible, onRefresh or onResume calls into it, or those calls fail on a null presenter.
        presenter = new FavoritePresenterImpl( this );
    }

    @Override
    public void onRefresh () {
        presenter.refresh( 70001 );
    }

    @Override
    public void onDestroyView () {
        // Unbinds after super, so the view fields are still set while the base teardown runs.
        // Afterwards every view field and getter returns null.
        super.onDestroyView();
        ButterKnife.unbind( this );
    }

    @Override
    public Activity getActivityContext () {
        // Returns null while the fragment is not attached to an activity.
        return getActivity();
    }

    @Override
    public void onClick ( View v ) {
        switch ( v.getId() ) {
            default:
                break;
        }
    }

    @Override
    public LinearLayout getInvalidBaseLayout () {
        return linear_invalid_base;
    }

    @Override
    public void onPause () {
        super.onPause();
        LogUtil.info( "IndexPersonalFragment-onPause->" );
    }

    @Override
    public void onResume () {
        super.onResume();
        // A fragment that resumes while not user-visible skips the refresh and only logs;
        // onVisible refreshes it when it is shown.
        if ( isUserVisible ) {
            presenter.refresh( 70001 );                                       // 返回本页（如登录后）时刷新
        }
        LogUtil.info( "IndexPersonalFragment-onResume->" );
    }

    /**
     * The invalid-group getters mirror the all-group ones: checkbox, reminder text, bracketed
     * count and layouts, each returning its bound field.
     */
    @Override
    public CheckBox getInvalidCheckBox () {
        return checkbox_collect_invalid;
    }

    @Override
    public TextView getInvalidRemindText () {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getInvalidBracketLeft () {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getInvalidNumText () {
        return tv_collect_invalid_num;
    }

    @Override
    public TextView getInvalidBracketRight () {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public LinearLayout getAllBaseLayout () {
        return linear_all_base;
    }

    @Override
    public LinearLayout getAllCbxLayout () {
        return linear_all_cbx;
    }

    /**
     * Returns the layout around the manage text; the presenter gets the text itself through
     * getCollectManageText.
     */
    @Override
    public LinearLayout getCollectManageLayout () {
        return linear_collect_manage;
    }

}
