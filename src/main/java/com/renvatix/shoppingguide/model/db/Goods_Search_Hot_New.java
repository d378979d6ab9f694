/*
 * Serializable hot-word record whose name and assign values are exposed through getters only, with
 * no setters.
 */
package com.renvatix.shoppingguide.model.db;

import java.io.Serializable;

/**
 * 搜索热词，assign 为 1 的是推荐词
 */
public class Goods_Search_Hot_New implements Serializable {

    private String name;
    private int assign;

    public String getName() {
        return name;
    }

    public int getAssign() {
        return assign;
    }
}
