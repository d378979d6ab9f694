/*
 * Loads the goods of one rush-buy round into a single list and keeps the loading, empty and error
 * layouts in step with the request. initData must run first: it installs the shared adapter,
 * attaches the floating position button and points the retry button at requestData. requestData
 * fetches page 1 for the view's round, and the result fills the adapter that updateVisiblePosition
 * later reads for the total count.
 */
package com.renvatix.shoppingguide.page.index.ddq.presenter;

import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1310584.R;
import com.renvatix.shoppingguide.model.GoodsBean;
import com.renvatix.shoppingguide.network.ApiClient;
import com.renvatix.shoppingguide.network.ApiParams;
import com.renvatix.shoppingguide.network.ApiResponse;
import com.renvatix.shoppingguide.page.index.ddq.IndexDdqNewListView;
import com.renvatix.shoppingguide.ui.adapter.GoodsAdapter;
import com.renvatix.shoppingguide.util.common.LogUtil;
import com.renvatix.shoppingguide.util.recycler.FloatButtonHelper;

import java.util.List;

import rx.functions.Action1;

/**
 * 咚咚抢场次商品列表：本场商品，无商品时显示空页
 */
public class IndexDdqNewListPresenterImpl implements IndexDdqNewListPresenter {

    private final IndexDdqNewListView view;
    /**
     * One adapter for the presenter's whole life; each successful load replaces its data, and
     * updateVisiblePosition reads its count as the total.
     */
    private final GoodsAdapter adapter = new GoodsAdapter();

    public IndexDdqNewListPresenterImpl(IndexDdqNewListView view) {
        this.view = view;
    }

    /**
     * Looks the id up inside the float button layout on each call instead of caching the TextView.
     */
    private TextView floatText(int id) {
        return (TextView) view.getFloatBtnLayout().findViewById(id);
    }

    @Override
    public void initData() {
        view.getRecyclerView().setAdapter(adapter);
        FloatButtonHelper.attach(view.getRecyclerView(), view.getFloatBtnLayout(), view.getFloatBtnNumLayout(),
                floatText(R.id.tv_float_btn_num_current), floatText(R.id.tv_float_btn_num_total), view.getFloatBtnToTopLayout());
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry uses mode 70004, which is not 70001, so the full loading layout shows
                // again.
                requestData(70004);
            }
        });
    }

    @Override
    public void requestData(int mode) {
        // Every mode except 70001 shows the loading layout; both result paths hide it and clear
        // the swipe refresh state, so either kind of load is reset when it ends.
        if (mode != 70001) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        view.getErrorReloadLayout().setVisibility(View.GONE);
        ApiClient.onMainThread(ApiClient.getService(ApiClient.BASE_URL).getGoodsList(ApiParams.route(view.getParentActivity(), "ddq/goods", "round", view.getRoundBean().getRound(), "page", "1")))
                .subscribe(new Action1<ApiResponse<List<GoodsBean>>>() {
                    @Override
                    public void call(ApiResponse<List<GoodsBean>> response) {
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeLayout().setRefreshing(false);
                        if (response.isOk()) {
                            adapter.setData(response.getData());
                            // An empty list shows the empty layout and a non-empty one hides it;
                            // on failure the empty layout is left as it was.
                            view.getEmptyLayout().setVisibility(response.getData().isEmpty() ? View.VISIBLE : View.GONE);
                        } else {
                            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("IndexDdqNewListPresenterImpl-requestData-->" + throwable);
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeLayout().setRefreshing(false);
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    public void updateVisiblePosition(int position) {
        floatText(R.id.tv_float_btn_num_current).setText(String.valueOf(position));
        // The total is the adapter's current item count, e.g. position 5 with 20 loaded goods
        // shows 5 and 20.
        floatText(R.id.tv_float_btn_num_total).setText(String.valueOf(adapter.getItemCount()));
    }
}
