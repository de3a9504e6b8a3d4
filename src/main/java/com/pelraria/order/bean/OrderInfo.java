/*
 * Holds a title and a list of game orders; the getters return the stored references as set, which
 * are null before a setter runs.
 */
package com.pelraria.order.bean;

import com.pelraria.busniess.im.bean.PlayGameOrderBean;

import java.util.List;

public class OrderInfo {

    private String title;
    private List<PlayGameOrderBean> orders;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOrders(List<PlayGameOrderBean> orders) {
        this.orders = orders;
    }

    public List<PlayGameOrderBean> getOrders() {
        return orders;
    }
}
