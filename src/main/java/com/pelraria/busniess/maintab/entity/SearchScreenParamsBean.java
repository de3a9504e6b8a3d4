/*
 * Holds the filter choices of the search screen as one Serializable bean. The listeners of
 * SearchScreenActivity write single values (gender, certification status), option lists (age,
 * height, income, education, constellation) and province and city pairs into it, then call
 * saveParams. Setters keep the given reference, so later changes to a passed list show through.
 */
package com.pelraria.busniess.maintab.entity;

import java.io.Serializable;
import java.util.List;

public class SearchScreenParamsBean implements Serializable {
    /**
     * The two searchType values; a new bean starts as TYPE_SEARCH_NORMAL.
     */
    public static final String TYPE_SEARCH_NORMAL = "type_search_normal";
    public static final String TYPE_SEARCH_SCREEN = "type_search_screen";
    /**
     * Multi-choice fields hold the list confirmed in the dialog and stay null until a choice is
     * made.
     */
    private List<String> age;
    private String certificationStatus;
    private String condition;
    private List<String> constellation;
    private List<String> educational;
    private String gender;
    private List<String> height;
    /**
     * Hometown and place are each stored as separate province and city strings from the location
     * picker.
     */
    private String hometownCity;
    private String hometownProvince;
    private List<String> income;
    private List<String> job;
    private String placeCity;
    private String placeProvince;
    /**
     * Position entries, each a LocationBean with its own place list and province.
     */
    private List<LocationBean> pos;
    private String searchType;

    public SearchScreenParamsBean() {
        this.searchType = TYPE_SEARCH_NORMAL;
    }

    public List<String> getAge() {
        return this.age;
    }

    public String getCertificationStatus() {
        return this.certificationStatus;
    }

    public String getCondition() {
        return this.condition;
    }

    public List<String> getConstellation() {
        return this.constellation;
    }

    public List<String> getEducational() {
        return this.educational;
    }

    public String getGender() {
        return this.gender;
    }

    public List<String> getHeight() {
        return this.height;
    }

    public String getHometownCity() {
        return this.hometownCity;
    }

    public String getHometownProvince() {
        return this.hometownProvince;
    }

    public List<String> getIncome() {
        return this.income;
    }

    public List<String> getJob() {
        return this.job;
    }

    public String getPlaceCity() {
        return this.placeCity;
    }

    public String getPlaceProvince() {
        return this.placeProvince;
    }

    public List<LocationBean> getPos() {
        return this.pos;
    }

    public String getSearchType() {
        return this.searchType;
    }

    /**
     * Set by list-select code 5 with the confirmed options.
     */
    public void setAge(List<String> age) {
        this.age = age;
    }

    public void setCertificationStatus(String certificationStatus) {
        this.certificationStatus = certificationStatus;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setConstellation(List<String> constellation) {
        this.constellation = constellation;
    }

    public void setEducational(List<String> educational) {
        this.educational = educational;
    }

    /**
     * Set by wheel code 1 with the chosen text.
     */
    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeight(List<String> height) {
        this.height = height;
    }

    public void setHometownCity(String hometownCity) {
        this.hometownCity = hometownCity;
    }

    public void setHometownProvince(String hometownProvince) {
        this.hometownProvince = hometownProvince;
    }

    public void setIncome(List<String> income) {
        this.income = income;
    }

    public void setJob(List<String> job) {
        this.job = job;
    }

    /**
     * Receives the city from location code 3; setPlaceProvince takes the province.
     */
    public void setPlaceCity(String placeCity) {
        this.placeCity = placeCity;
    }

    public void setPlaceProvince(String placeProvince) {
        this.placeProvince = placeProvince;
    }

    public void setPos(List<LocationBean> pos) {
        this.pos = pos;
    }

    /**
     * Any string is stored as given; the two constants are the only values defined in this class.
     */
    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }
}
