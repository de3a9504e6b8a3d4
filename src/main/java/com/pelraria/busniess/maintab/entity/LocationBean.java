/*
 * Serializable holder for one position filter entry, a list of place strings plus a province
 * string, kept in SearchScreenParamsBean's pos list.
 */
package com.pelraria.busniess.maintab.entity;

import java.io.Serializable;
import java.util.List;

public class LocationBean implements Serializable {
    private List<String> place;
    private String placeOfProvince;

    public List<String> getPlace() {
        return this.place;
    }

    public String getPlaceOfProvince() {
        return this.placeOfProvince;
    }

    public void setPlace(List<String> place) {
        this.place = place;
    }

    public void setPlaceOfProvince(String placeOfProvince) {
        this.placeOfProvince = placeOfProvince;
    }
}
