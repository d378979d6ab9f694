/*
 * Shows the goods list for one round inside a pull-to-refresh SwipeToLoadLayout, with the round
 * given as a RushBuyRoundBean plus its index in the arguments. Loading is handed to
 * IndexDdqNewListPresenterImpl through the IndexDdqNewListView getters. initViews reads the
 * arguments; initListeners then sets up the RecyclerView, marks the view created and calls
 * lazyLoadData, which starts the first request or reports the visible position. The float-button,
 * coordinator and app-bar getters return the static views of IndexDdqNewFragment. A touch listener
 * uses that fragment's static currentOffset and appBarLayout to reopen a collapsed header on a
 * downward drag.
 */
package com.renvatix.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1310584.R;
import com.renvatix.shoppingguide.model.RushBuyRoundBean;
import com.renvatix.shoppingguide.page.index.ddq.presenter.IndexDdqNewListPresenter;
import com.renvatix.shoppingguide.page.index.ddq.presenter.IndexDdqNewListPresenterImpl;
import com.renvatix.shoppingguide.ui.fragment.base.BaseFragment;
import com.renvatix.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.renvatix.shoppingguide.util.common.LogUtil;
import com.renvatix.shoppingguide.util.recycler.SpaceItemDecoration;
import com.renvatix.shoppingguide.util.track.PageTracker;

public class IndexDdqNewListFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener, com.bigkoo.convenientbanner.listener.OnItemClickListener,IndexDdqNewListView {

    //列表
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    private IndexDdqNewListPresenter presenter;

    private LinearLayoutManager layoutManager;


    /**
     * Starts as an empty bean so the getRound_show call in onPageVisible has an object before
     * initViews replaces it with the one from the arguments.
     */
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();

    /**
     * Zero-based round index from the arguments; tracking sends it plus one.
     */
    private int pageIndex;
    private String roundShow;


    /**
     * Static, so one value is shared by every list page: onPause sets it to 1 and onResume sets it
     * to 0.
     */
    public static int modulePosition = 0;//当前fragment是否可见【0表示不可见，1表示可见】
    private int currentPage = 0;

    /**
     * Raw screen coordinates of the previous touch event, kept between calls to measure each move.
     */
    int lastTouchX = 0;
    int lastTouchY = 0;



    /**
     * The index is stored with putSerializable, which boxes it to an Integer. getInt in initViews
     * reads that Integer back, so both keys must stay in step with the reads there.
     */
    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean round, int roundIndex) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("page_obj", round);
        bundle.putSerializable("page_index", roundIndex);
        IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
        fragment.setArguments(bundle);
        return fragment;


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Bound views stay null until this bind runs on the view returned by the base class.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * Sends page and module tracking only while visible, and reads the arguments again only if
     * roundBean is null. The module position is pageIndex + 1, so round 0 is sent as "1". A null
     * roundShow is sent as the text "null" because of the string concatenation.
     */
    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        if (isVisibleToUser) {
            if (roundBean == null) {
                roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
                roundShow = roundBean.getRound_show();
                pageIndex = getArguments().getInt("page_index");
            }

            PageTracker.track(getContext(),""+roundShow);//页面埋点
            PageTracker.trackModule(getContext(),""+(pageIndex+1),"",roundShow,""+roundShow);//模块埋点

        }


    }

    @Override
    protected void onPageVisible() {
        super.onPageVisible();
        if (isVisibleToUser && roundBean.getRound_show() != null) {

        }
    }

    /**
     * Needs both isLoadEnabled and isViewCreated, and first reports position 1. With no adapter
     * yet, it calls initData and requests 70004, but only while hostActivity is set. Otherwise it
     * reports the last visible item from layoutManager, which is -1 when nothing is shown.
     */
    @Override
    protected void lazyLoadData() {
        if (isLoadEnabled && isViewCreated) {
            presenter.updateVisiblePosition(1);
            if (recyclerGoodsList.getAdapter() == null) {//尚未设置适配器时才加载
                if (hostActivity != null) {//宿主Activity存在时才请求
                    presenter.initData();
                    presenter.requestData(70004);
                }
            } else {
                presenter.updateVisiblePosition(layoutManager.findLastVisibleItemPosition());
            }
        }

    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqNewListPresenterImpl(this);
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRoundBean() {
        return roundBean;
    }

    @Override
    public String getRoundTitle() {
        // Always returns null, as does getRoundSubtitle, so callers get no title from this page.
        return null;
    }

    @Override
    public String getRoundSubtitle() {
        return null;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyLayout() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // Each float and header getter returns the parent's static view, which is null until an
        // IndexDdqNewFragment has run initView.
        return IndexDdqNewFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexDdqNewFragment.getFloatBtnNumLayout();
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return IndexDdqNewFragment.getFloatBtnToTopLayout();
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public Activity getParentActivity() {
        return hostActivity;
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments must be the bundle from newInstance. A fragment made any other way has no
        // arguments and fails on the cast or on getRound_show.
        contentView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        roundShow = roundBean.getRound_show();
        pageIndex = getArguments().getInt("page_index");

    }

    @Override
    protected void initListeners() {

        // Declares that adapter changes do not alter the list's own size, so RecyclerView need not
        // remeasure itself when items change.
        recyclerGoodsList.setHasFixedSize(true);//绑定recycleview固定大小
        layoutManager = new LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);//绑定recycleview线性管理器
        //绑定间距控制器，控制宝贝之间间距
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10018, 15));

        // Set only after layoutManager exists, so the else branch of lazyLoadData never sees a
        // null manager from this call.
        isViewCreated = true;
        lazyLoadData();

        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Raw coordinates are relative to the screen, so the deltas are not skewed when
                // the layout itself moves.
                int curX = (int) event.getRawX();
                int curY = (int) event.getRawY();


                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchX = curX;
                        lastTouchY = curY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int deltaX = curX - lastTouchX;
                        int deltaY = curY - lastTouchY;

                        // The last point is updated on every move, so deltaY is per event. A down
                        // at y 400 followed by moves to 412 and 415 gives deltas of 12 and 3.
                        lastTouchX = curX;
                        lastTouchY = curY;
                        // A positive deltaY is a downward drag. With the header partly or fully
                        // collapsed (offset below 0), it expands the header with animation and
                        // turns refresh off, so the drag opens the header instead of refreshing.
                        // At offset 0, refresh is turned back on. Upward drags leave refresh as it
                        // was.
                        if (deltaY > 0) {//手指向下拖动
                            if (IndexDdqNewFragment.currentOffset < 0) {
                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            }else{
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }
                        }

                        LogUtil.log("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + deltaY);

                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
                // Returning false leaves the event unconsumed, so the swipe layout still handles
                // the gesture itself.
                return false;
            }
        });




    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh asks the presenter for request 70001, a different code from the first
        // load's 70004.
        presenter.requestData(70001);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        modulePosition = 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        modulePosition = 0;
    }
}
