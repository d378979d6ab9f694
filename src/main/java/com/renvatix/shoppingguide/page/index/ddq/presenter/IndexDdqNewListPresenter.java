package com.renvatix.shoppingguide.page.index.ddq.presenter;

/**
 * 咚咚抢场次商品列表 Presenter
 */
public interface IndexDdqNewListPresenter {

    /** 初始化列表、浮动按钮和重新加载 */
    void initData();

    /** 加载本场商品：70004 首次，70001 下拉刷新 */
    void requestData(int mode);

    /** 浮动按钮显示的当前位置 */
    void updateVisiblePosition(int position);
}
