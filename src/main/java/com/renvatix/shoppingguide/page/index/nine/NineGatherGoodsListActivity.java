/*
 * Shows a titled goods list with pull-to-refresh, floating buttons and loading and network-error
 * views, which a NineGatherPresenter loads and fills. The views come from ButterKnife binding, and
 * the getters hand them to the presenter through NineGatherView. initView reads the title and
 * hooks the refresh and back listeners. loadDataIfEmpty starts the first load only while the list
 * has no adapter, and later pulls go through onRefresh.
 */
package com.renvatix.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1310584.R;
import com.renvatix.shoppingguide.page.index.nine.presenter.GatherPresenter;
import com.renvatix.shoppingguide.page.index.nine.presenter.NineGatherPresenter;
import com.renvatix.shoppingguide.ui.activity.base.BaseActivity;
import com.renvatix.shoppingguide.util.intent.IntentNavigator;

/**
 * 商品列表页面
 */
public class NineGatherGoodsListActivity extends BaseActivity implements OnRefreshListener, NineGatherView {

    /**
     * Replaced in initView by the intent_title extra, which is null when that extra is absent.
     */
    private String titleText = "Title";
    /**
     * Declared as GatherPresenter but created as a NineGatherPresenter in initPresenter, so only
     * GatherPresenter methods are called on it here.
     */
    private GatherPresenter presenter;
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;


    /**
     * Init View
     *
     * @param savedInstanceState Bundle
     */
    @Override
    public void initView(Bundle savedInstanceState) {

        titleText = intent.getStringExtra("intent_title");

        mSwipeToLoadLayout.setOnRefreshListener(this);

        // The back row uses this activity as its listener; onClick below matches its id and
        // finishes the activity.
        linearLeftBack.setOnClickListener(this);

        tvGoodsListTitle.setText(titleText);
        setNetSettingListener();
    }

    /**
     * 获取 ErrorReloadLayout
     *
     * @return LinearLayout
     */
    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    /**
     * 获取LoadingLayout
     *
     * @return LinearLayout
     */
    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    /**
     * 获取LoadingMessageText
     *
     * @return TextView
     */
    @Override
    public TextView getLoadingMessageText() {
        return tvLoadingMessage;
    }

    @Override
    public Activity getActivity() {
        // Returns the activity itself, so the presenter can use it wherever an Activity is needed.
        return this;
    }

    /**
     * 获取 SwipeToLoadLayout
     *
     * @return SwipeToLoadLayout
     */
    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    /**
     * 获取 GoodsListView
     *
     * @return RecyclerView
     */
    @Override
    public RecyclerView getGoodsListView() {
        return recyclerGoodsList;
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh passes 70001, whereas the first load in loadDataIfEmpty passes 70002.
        presenter.loadData(70001);
    }

    /**
     * 获 FloatBtnLayout
     *
     * @return RelativeLayout
     */
    @Override
    public RelativeLayout getFloatBtnLayout() {
        return relativeFloatBtn;
    }

    /**
     * 获 FloatBtnNumLayout
     *
     * @return LinearLayout
     */
    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return linearFloatBtnNum;
    }

    /**
     * 获 getFloatNumCurrentText
     *
     * @return TextView
     */
    @Override
    public TextView getFloatNumCurrentText() {
        return tvFloatBtnNumCurrent;
    }

    /**
     * 获 getFloatNumTotalText
     *
     * @return TextView
     */
    @Override
    public TextView getFloatNumTotalText() {
        return tvFloatBtnNumTotal;
    }

    /**
     * 获 getFloatToTopLayout
     *
     * @return LinearLayout
     */
    @Override
    public LinearLayout getFloatToTopLayout() {
        return linearFloatBtnToTop;
    }

    /**
     * 获 getErrorReloadButton
     *
     * @return Button
     */
    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onClick(View v) {

        // Only the back row is handled; clicks from any other view fall through without effect.
        switch (v.getId()) {
            case R.id.linear_left_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * 解析获取 Intent
     */
    @Override
    protected void parseIntent() {
        // Prefixes the tag with an underscore; with no intent_tag extra, the concatenation yields
        // "_null".
        tag = "_" + intent.getStringExtra("intent_tag");
    }

    /**
     * 首次加载网络数据
     */
    @Override
    protected void loadDataIfEmpty() {

        // Once the list has an adapter this does nothing, so repeated calls do not reload;
        // loadInitial runs before the first loadData(70002).
        if (recyclerGoodsList.getAdapter() == null) {
            presenter.loadInitial();
            presenter.loadData(70002);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nine_gather_goods_list;
    }

    @Override
    public void initPresenter() {
        // Must run before onRefresh or loadDataIfEmpty use presenter, since both call it directly.
        presenter = new NineGatherPresenter(this);
    }

    /**
     * 断开网络跳转设置
     */
    public void setNetSettingListener() {

        // The go-to-settings text on the error view opens the network settings screen; initView
        // installs this listener once.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentNavigator.openNetSetting(NineGatherGoodsListActivity.this);

            }
        });
    }

}
