/*
 * Name and tag pair, read through getters only; neither field has a setter.
 */
package com.renvatix.shoppingguide.model;

/**
 * 导航项或标签：名称与其商品标签
 */
public class NavBean {

    private String name;
    private String tag;

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }
}
