/*
 * Pairs an int index with a list of LiveInfo entries; the list starts as an empty ArrayList, and
 * both accessors pass the stored list itself, so edits are shared.
 */
package com.pelraria.busniess.live.bean;

import java.util.ArrayList;
import java.util.List;

public class LiveInfoHolder {

    private int index;
    private List<LiveInfo> infoList = new ArrayList<>();

    public List<LiveInfo> getInfoList() {
        return infoList;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setInfoList(List<LiveInfo> infoList) {
        this.infoList = infoList;
    }

    public int getIndex() {
        return index;
    }
}
