/*
 * Serializable round entry with a round value and its display text, listed by ApiService's
 * round-list request.
 */
package com.renvatix.shoppingguide.model;

import java.io.Serializable;

/**
 * 咚咚抢场次：场次与显示文字
 */
public class RushBuyRoundBean implements Serializable {

    private String round;
    private String round_show;

    public String getRound() {
        return round;
    }

    public String getRound_show() {
        return round_show;
    }
}
