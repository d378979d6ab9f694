package com.renvatix.shoppingguide.page.favorite.presenter;

/**
 * 收藏页 Presenter
 */
public interface FavoritePresenter {

    /** 初始化列表、管理、全选、失效选择、删除、重新加载和去登录 */
    void init();

    /** 加载收藏：70002 首次加载，70001 刷新 */
    void refresh(int mode);
}
