/*
 * Top-level category tab model; CategoryLevel1TabAdapter shows its title as the tab text.
 */
package com.renvatix.shoppingguide.page.index.category1.bean;

/**
 * 一级分类标签
 */
public class CategoryLevel1 {

    private String c_id;
    private String title;

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
