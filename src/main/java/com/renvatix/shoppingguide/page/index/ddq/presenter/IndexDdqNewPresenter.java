package com.renvatix.shoppingguide.page.index.ddq.presenter;

/**
 * 咚咚抢 Presenter
 */
public interface IndexDdqNewPresenter {

    /** 加载场次 */
    void loadData();
}
