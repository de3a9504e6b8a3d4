/*
 * Pairs a button tip with an integer code. Since equals is not overridden, two options are equal
 * only if they are the same object.
 */
package com.pelraria.busniess.friends.report.bean;

public class ReportOption {
    private String tip;
    private int code;

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
