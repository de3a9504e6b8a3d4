/*
 * Serializable summary of a group's blind boxes: the total and how many remain unopened. The
 * setters accept any int, so nothing keeps unopened at or below total.
 */
package com.pelraria.busniess.gift.bean;

import java.io.Serializable;

public class GroupBlindBoxInfoBean implements Serializable {

    //总数
    private int total;
    //剩余
    private int unopened;

    public int getTotal() {
        return total;
    }

    public int getUnopened() {
        return unopened;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUnopened(int unopened) {
        this.unopened = unopened;
    }
}
