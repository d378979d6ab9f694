/*
 * Goods record with getters only; the favorites page joins ids into its comma-separated delete
 * request and counts the items whose invalid flag is set.
 */
package com.renvatix.shoppingguide.model;

/**
 * 商品
 */
public class GoodsBean {

    private String id;
    private String title;
    private String price;
    private String pic;
    private boolean invalid;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getPic() {
        return pic;
    }

    /** 收藏中已失效的商品 */
    public boolean isInvalid() {
        return invalid;
    }
}
