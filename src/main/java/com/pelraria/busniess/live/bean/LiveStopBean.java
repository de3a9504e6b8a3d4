/*
 * Holds a duration, fan and point increments, a viewer count and the host's avatar and nickname,
 * each as a String that is set and read unchanged. Because the numbers arrive as text, the caller
 * shows or parses a value such as duration; this class neither formats nor converts it. Any field
 * left unset reads as null.
 */
package com.pelraria.busniess.live.bean;

import java.io.Serializable;

public class LiveStopBean implements Serializable {
    private String duration;
    private String headImg;
    private String incFans;
    private String incomePoints;
    private String nickName;
    private String viewerNum;

    public String getDuration() {
        return duration;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getIncFans() {
        return incFans;
    }

    public String getIncomePoints() {
        return incomePoints;
    }

    public String getNickName() {
        return nickName;
    }

    public String getViewerNum() {
        return viewerNum;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setIncFans(String incFans) {
        this.incFans = incFans;
    }

    public void setIncomePoints(String incomePoints) {
        this.incomePoints = incomePoints;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setViewerNum(String viewerNum) {
        this.viewerNum = viewerNum;
    }
}
