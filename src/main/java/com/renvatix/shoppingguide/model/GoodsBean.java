package com.renvatix.shoppingguide.model;

/**
 * 商品
 */
public class GoodsBean {

    private String id;
    private String title;
    private String price;
    private String pic;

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
}
