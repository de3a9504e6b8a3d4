/*
 * Groups the pack catalogue into two lists of AirdropsBean, luxury_bags and super_bags, each
 * exposed through a plain getter and setter with no null or empty handling.
 */
package com.pelraria.busniess.airdrops.bean;

import java.io.Serializable;
import java.util.List;

public class AirdropsConfigBean implements Serializable {

    private List<AirdropsBean> luxury_bags;
    private List<AirdropsBean> super_bags;

    public List<AirdropsBean> getLuxury_bags() {
        return luxury_bags;
    }

    public List<AirdropsBean> getSuper_bags() {
        return super_bags;
    }

    public void setLuxury_bags(List<AirdropsBean> luxury_bags) {
        this.luxury_bags = luxury_bags;
    }

    public void setSuper_bags(List<AirdropsBean> super_bags) {
        this.super_bags = super_bags;
    }
}
