package com.renvatix.shoppingguide.page.index.nine.presenter;

/**
 * 商品列表 Presenter
 */
public interface GatherPresenter {

    /** 初始化列表、浮动按钮和重新加载 */
    void loadInitial();

    /** 加载商品：70002 首次加载，70001 下拉刷新，70004 分页首次加载 */
    void loadData(int mode);
}
