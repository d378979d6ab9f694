/*
 * Loads the first page of goods for one tag into a list with a floating position button, switching
 * between loading, list and error states. The tag comes from the constructor or, if none was
 * given, from the activity's intent_tag extra, which loadInitial reads. loadInitial therefore has
 * to run before loadData. Every failure goes through showError, which clears the loading and
 * refresh states and shows the retry layout.
 */
package com.renvatix.shoppingguide.page.index.nine.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.dataoke.shoppingguide.app1310584.R;
import com.renvatix.shoppingguide.model.GoodsBean;
import com.renvatix.shoppingguide.network.ApiClient;
import com.renvatix.shoppingguide.network.ApiParams;
import com.renvatix.shoppingguide.network.ApiResponse;
import com.renvatix.shoppingguide.page.index.nine.NineGatherView;
import com.renvatix.shoppingguide.ui.adapter.GoodsAdapter;
import com.renvatix.shoppingguide.util.common.LogUtil;
import com.renvatix.shoppingguide.util.recycler.FloatButtonHelper;
import com.renvatix.shoppingguide.util.recycler.SpaceItemDecoration;

import java.util.List;

import rx.functions.Action1;

/**
 * 商品列表：按标签加载商品
 */
public class NineGatherPresenter implements GatherPresenter {

    private final NineGatherView view;
    /**
     * Not final, because loadInitial may fill it from the Intent.
     */
    private String tag;
    private final GoodsAdapter adapter = new GoodsAdapter();

    /** 标签取自页面 Intent 的 intent_tag */
    public NineGatherPresenter(NineGatherView view) {
        this(view, null);
    }

    public NineGatherPresenter(NineGatherView view, String tag) {
        this.view = view;
        this.tag = tag;
    }

    @Override
    public void loadInitial() {
        // A tag passed to the constructor takes precedence; the Intent is read only when the tag
        // is null.
        if (tag == null) {
            tag = view.getActivity().getIntent().getStringExtra("intent_tag");
        }
        view.getGoodsListView().setLayoutManager(new LinearLayoutManager(view.getActivity()));
        view.getGoodsListView().addItemDecoration(new SpaceItemDecoration(view.getActivity(), 10018, 15));
        view.getGoodsListView().setAdapter(adapter);
        FloatButtonHelper.attach(view.getGoodsListView(), view.getFloatBtnLayout(), view.getFloatBtnNumLayout(),
                view.getFloatNumCurrentText(), view.getFloatNumTotalText(), view.getFloatToTopLayout());
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry uses 70002 so the loading layout and its message come back.
                loadData(70002);
            }
        });
    }

    @Override
    public void loadData(final int mode) {
        // Only 70002 sets the loading text and shows the loading layout; 70001 and 70004 go
        // straight to the request.
        if (mode == 70002) {
            view.getLoadingMessageText().setText(R.string.loading);
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        view.getErrorReloadLayout().setVisibility(View.GONE);
        ApiClient.onMainThread(ApiClient.getService(ApiClient.BASE_URL).getGoodsList(ApiParams.route(view.getActivity(), "goods/list", "tag", tag, "page", "1")))
                .subscribe(new Action1<ApiResponse<List<GoodsBean>>>() {
                    @Override
                    public void call(ApiResponse<List<GoodsBean>> response) {
                        // On success the list data is replaced; the loading and refresh states are
                        // cleared here or in showError, so each outcome resets them.
                        if (response.isOk()) {
                            view.getLoadingLayout().setVisibility(View.GONE);
                            view.getSwipeToLoadLayout().setRefreshing(false);
                            adapter.setData(response.getData());
                        } else {
                            showError();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("NineGatherPresenter-loadData-->" + throwable);
                        showError();
                    }
                });
    }

    private void showError() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
    }
}
