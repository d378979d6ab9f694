/*
 * Loads the 9.9 page from one nine/index response and builds two things from it: a four-column
 * grid of navigation items and a tabbed pager of goods pages. loadData takes a mode and shows the
 * loading layout only for 70002. Whatever the outcome, it then hides the loading layout and stops
 * the swipe refresh. refresh reuses loadData with 70001, and the retry button uses 70002. Tapping
 * a navigation item opens NineGatherGoodsListActivity with the item's name and tag as the extras
 * intent_title and intent_tag.
 */
package com.renvatix.shoppingguide.page.index.nine.presenter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renvatix.shoppingguide.model.NavBean;
import com.renvatix.shoppingguide.network.ApiClient;
import com.renvatix.shoppingguide.network.ApiParams;
import com.renvatix.shoppingguide.network.ApiResponse;
import com.renvatix.shoppingguide.page.index.nine.IndexNineView;
import com.renvatix.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.renvatix.shoppingguide.ui.fragment.GoodsPagerAdapter;
import com.renvatix.shoppingguide.util.common.LogUtil;
import com.renvatix.shoppingguide.util.intent.IntentNavigator;

import java.util.List;

import rx.functions.Action1;

/**
 * 9.9 页：导航项与标签页
 */
public class IndexNinePresenter {

    private final IndexNineView view;

    public IndexNinePresenter(IndexNineView view) {
        this.view = view;
    }

    /**
     * Gson maps the navigation and tabs arrays of the response data onto these fields by name.
     */
    static class NineData {
        List<NavBean> navigation;
        List<NavBean> tabs;
    }

    public void loadData(final int mode) {
        // Only 70002 shows the loading layout; a 70001 refresh relies on the swipe layout's
        // indicator, which both result paths clear.
        if (mode == 70002) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        view.getErrorReloadLayout().setVisibility(View.GONE);
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(70002);
            }
        });
        ApiClient.onMainThread(ApiClient.getService(ApiClient.BASE_URL).getObject(ApiParams.route(view.getHostActivity(), "nine/index")))
                .subscribe(new Action1<ApiResponse<JsonObject>>() {
                    @Override
                    public void call(ApiResponse<JsonObject> response) {
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        if (response.isOk()) {
                            // Each success rebuilds both the navigation adapter and the pager
                            // adapter from scratch, so a refresh replaces all pages.
                            NineData data = new Gson().fromJson(response.getData(), NineData.class);
                            showNavigation(data.navigation);
                            view.getViewPager().setAdapter(new GoodsPagerAdapter(view.getPageFragmentManager(), data.tabs));
                            view.getTabLayout().setViewPager(view.getViewPager());
                        } else {
                            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("IndexNinePresenter-loadData-->" + throwable);
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                    }
                });
    }

    public void refresh() {
        loadData(70001);
    }

    /** 用系统浏览器打开链接 */
    public void openUrl(String url) {
        IntentNavigator.openUrl(view.getHostActivity(), url);
    }

    private void showNavigation(final List<NavBean> items) {
        RecyclerView recycler = view.getNavigationRecycler();
        // Four columns, e.g. nine items fill two full rows and put one item on a third row.
        recycler.setLayoutManager(new GridLayoutManager(view.getHostActivity(), 4));
        recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView item = new TextView(parent.getContext());
                item.setGravity(Gravity.CENTER);
                // A minimum height of 48 density-independent pixels converted to pixels, e.g. 48 ×
                // 2.0 = 96 px on a density-2 screen.
                item.setMinHeight((int) (48 * parent.getResources().getDisplayMetrics().density));
                // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final NavBean item = items.get(position);
                ((TextView) holder.itemView).setText(item.getName());
                // A fresh listener is set on each bind and captures this position's item, so a
                // recycled view opens the item it now shows.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(view.getHostActivity(), NineGatherGoodsListActivity.class);
                        intent.putExtra("intent_title", item.getName());
                        intent.putExtra("intent_tag", item.getTag());
                        view.getHostActivity().startActivity(intent);
                    }
                });
            }

            @Override
            public int getItemCount() {
                // Reads the list captured when the adapter was built; a later load swaps in a new
                // adapter instead of changing this list.
                return items.size();
            }
        });
    }
}
