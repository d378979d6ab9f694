/*
 * Fetches the list of rush-buy rounds and turns it into a paged view, with one goods-list fragment
 * per round and a title strip bound to the pager. loadData toggles the loading and error layouts
 * around the request and points the retry button back at itself. A successful response goes to
 * showRounds, which builds the pager adapter over the returned list and only then binds the
 * indicator to the pager.
 */
package com.renvatix.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.renvatix.shoppingguide.model.RushBuyRoundBean;
import com.renvatix.shoppingguide.network.ApiClient;
import com.renvatix.shoppingguide.network.ApiParams;
import com.renvatix.shoppingguide.network.ApiResponse;
import com.renvatix.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.renvatix.shoppingguide.page.index.ddq.IndexDdqNewView;
import com.renvatix.shoppingguide.util.common.LogUtil;

import java.util.List;

import rx.functions.Action1;

/**
 * 咚咚抢：场次进指示器，每场一页商品列表
 */
public class IndexDdqNewPresenterImpl implements IndexDdqNewPresenter {

    private final IndexDdqNewView view;

    public IndexDdqNewPresenterImpl(IndexDdqNewView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // Set on every call; setOnClickListener replaces the previous listener, so repeated
        // retries don't stack handlers.
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        ApiClient.onMainThread(ApiClient.getService(ApiClient.BASE_URL).getRushBuyRounds(ApiParams.route(view.getHostActivity(), "ddq/rounds")))
                .subscribe(new Action1<ApiResponse<List<RushBuyRoundBean>>>() {
                    @Override
                    public void call(ApiResponse<List<RushBuyRoundBean>> response) {
                        view.getLoadingLayout().setVisibility(View.GONE);
                        if (response.isOk()) {
                            showRounds(response.getData());
                        } else {
                            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("IndexDdqNewPresenterImpl-loadData-->" + throwable);
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * The adapter reads the captured rounds list for every page, title and count, so the list must
     * not change after this point; an empty list gives a pager with no pages.
     */
    private void showRounds(final List<RushBuyRoundBean> rounds) {
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getHostFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each fragment gets its round and its index, e.g. the third round becomes page 2.
                return IndexDdqNewListFragment.newInstance(rounds.get(position), position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return rounds.get(position).getRound_show();
            }

            @Override
            public int getCount() {
                return rounds.size();
            }
        });
        // Bound after setAdapter, so the indicator is attached to a pager that already holds the
        // round pages.
        view.getIndicatorView().setViewPager(view.getViewPager());
    }
}
