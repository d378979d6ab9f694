/*
 * Drives the favorites page for a logged-in user. init wires the list, the manage toggle, the two
 * select-all boxes, delete, reload and login, and refresh checks login and loads the favorites.
 * Loading and deleting send the same goods-list request with different routes, and each ok reply
 * replaces the whole list through showData, which also unchecks both boxes and recounts.
 */
package com.renvatix.shoppingguide.page.favorite.presenter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.CompoundButton;

import com.dataoke.shoppingguide.app1310584.R;
import com.renvatix.shoppingguide.model.GoodsBean;
import com.renvatix.shoppingguide.network.ApiClient;
import com.renvatix.shoppingguide.network.ApiParams;
import com.renvatix.shoppingguide.network.ApiResponse;
import com.renvatix.shoppingguide.page.favorite.FavoriteView;
import com.renvatix.shoppingguide.page.personal.login.UserLoginActivity;
import com.renvatix.shoppingguide.ui.adapter.GoodsAdapter;
import com.renvatix.shoppingguide.util.common.LogUtil;
import com.renvatix.shoppingguide.util.common.LoginChecker;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * 收藏页：登录用户的收藏、全部与失效数量、管理模式下选择与删除
 */
public class FavoritePresenterImpl implements FavoritePresenter {

    private final FavoriteView view;
    private final GoodsAdapter adapter = new GoodsAdapter();
    /**
     * True while in manage mode; it changes only through setManaging, so the texts, checkbox rows
     * and adapter selectability stay in step.
     */
    private boolean managing;

    public FavoritePresenterImpl(FavoriteView view) {
        this.view = view;
    }

    /**
     * Builds fresh params on every call, so the login token is read at request time; the ids pair
     * is sent even when it is empty.
     */
    private Observable<ApiResponse<List<GoodsBean>>> request(String route, String ids) {
        return ApiClient.onMainThread(ApiClient.getService(ApiClient.BASE_URL).getGoodsList(ApiParams.route(view.getActivityContext(), route, "ids", ids)));
    }

    @Override
    public void init() {
        view.getGoodsListView().setLayoutManager(new LinearLayoutManager(view.getActivityContext()));
        view.getGoodsListView().setAdapter(adapter);
        setManaging(false);
        view.getCollectManageLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setManaging(!managing);
            }
        });
        // This listener also fires when setManaging or showData unchecks a checked box in code, so
        // the adapter selection is cleared as if the user had tapped it; unchecking an already
        // unchecked box fires nothing.
        view.getCollectAllCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                adapter.selectAll(checked, false);
            }
        });
        view.getInvalidCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                adapter.selectAll(checked, true);
            }
        });
        view.getCollectDeleteLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSelected();
            }
        });
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh(70002);
            }
        });
        view.getNotLoginLayout().findViewById(R.id.btn_to_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing here reloads the list after login; the page updates only when refresh is
                // called again.
                view.getActivityContext().startActivity(new Intent(view.getActivityContext(), UserLoginActivity.class));
            }
        });
    }

    private void setManaging(boolean on) {
        managing = on;
        view.getCollectManageText().setText(on ? R.string.collect_manage_done : R.string.collect_manage);
        view.getAllCbxLayout().setVisibility(on ? View.VISIBLE : View.GONE);
        view.getInvalidCheckBoxLayout().setVisibility(on ? View.VISIBLE : View.GONE);
        view.getCollectDeleteLayout().setVisibility(on ? View.VISIBLE : View.GONE);
        // Unchecking both boxes on each mode switch fires their listeners if they were checked, so
        // a select-all from the previous mode is undone.
        view.getCollectAllCheckBox().setChecked(false);
        view.getInvalidCheckBox().setChecked(false);
        adapter.setSelectable(on);
    }

    @Override
    public void refresh(int mode) {
        // Login is checked on every refresh, so signing in or out between calls switches the
        // not-logged-in layout and the manage button.
        boolean loggedIn = LoginChecker.isLoggedIn(view.getActivityContext());
        view.getNotLoginLayout().setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        view.getCollectManageLayout().setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        // Stops any pull-to-refresh spinner first, including on the not-logged-in path that
        // returns before any request.
        view.getSwipeToLoadLayout().setRefreshing(false);
        if (!loggedIn) {
            return;
        }
        // Only mode 70002 shows the loading overlay; any other mode reloads with the overlay left
        // hidden until the reply hides it again.
        if (mode == 70002) {
            view.getLoadingMessageText().setText(R.string.loading);
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        view.getErrorReloadLayout().setVisibility(View.GONE);
        request("user/favorites", "").subscribe(new Action1<ApiResponse<List<GoodsBean>>>() {
            @Override
            public void call(ApiResponse<List<GoodsBean>> response) {
                view.getLoadingLayout().setVisibility(View.GONE);
                // A failed status or null data leaves the current list in place and shows the
                // reload view.
                if (response.isOk()) {
                    showData(response.getData());
                } else {
                    view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.error("FavoritePresenterImpl-refresh-->" + throwable);
                view.getLoadingLayout().setVisibility(View.GONE);
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            }
        });
    }

    /** 换上新列表：其中无选中项，两个选择框都不勾 */
    private void showData(List<GoodsBean> data) {
        adapter.setData(data);
        view.getCollectAllCheckBox().setChecked(false);
        view.getInvalidCheckBox().setChecked(false);
        showCounts();
    }

    /**
     * Counts invalid items by walking the adapter data, e.g. 5 favorites with 2 invalid ones show
     * 5 and 2.
     */
    private void showCounts() {
        int invalid = 0;
        for (GoodsBean goods : adapter.getData()) {
            invalid += goods.isInvalid() ? 1 : 0;
        }
        view.getCollectAllNumText().setText(String.valueOf(adapter.getItemCount()));
        view.getInvalidNumText().setText(String.valueOf(invalid));
    }

    private void deleteSelected() {
        final List<GoodsBean> chosen = new ArrayList<>(adapter.getSelected());
        if (chosen.isEmpty()) {
            return;
        }
        StringBuilder ids = new StringBuilder();
        for (GoodsBean goods : chosen) {
            // Joins ids with commas and no trailing comma, e.g. ids 12, 15 and 20 become 12,15,20.
            ids.append(ids.length() == 0 ? "" : ",").append(goods.getId());
        }
        // The reply's goods list becomes the shown list and counts; a non-ok reply does nothing
        // and an error only logs, so the list, selection and manage mode stay unchanged.
        request("user/favorite-delete", ids.toString()).subscribe(new Action1<ApiResponse<List<GoodsBean>>>() {
            @Override
            public void call(ApiResponse<List<GoodsBean>> response) {
                if (response.isOk()) {
                    showData(response.getData());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.error("FavoritePresenterImpl-delete-->" + throwable);
            }
        });
    }
}
