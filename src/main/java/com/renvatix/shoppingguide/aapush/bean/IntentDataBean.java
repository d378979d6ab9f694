/*
 * Serializable holder for a jump type and URL; both are set only in the constructor and then only
 * read.
 */
package com.renvatix.shoppingguide.aapush.bean;

import java.io.Serializable;

/**
 * 推送跳转数据：类型与链接
 */
public class IntentDataBean implements Serializable {

    private int type;
    private String url;

    public IntentDataBean(int type, String url) {
        this.type = type;
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
