/*
 * Holds one splash ad as SplashAdLoader.parse fills it from the reply's data object: id, image and
 * jump URLs, open style, display time and interval.
 */
package com.pelraria.busniess.welcome.splashview.model;

/**
 * One splash ad from the open-screen config. showTime and interval are in seconds.
 */
public class SplashAd {

    private String id;
    private String imgUrl;
    private String jumpUrl;
    /**
     * "1" makes a tap on the ad open jumpUrl.
     */
    private String openStyle;
    /**
     * Seconds the ad stays on screen; parse puts 3 here when the reply has no usable showTime.
     */
    private int showTime;
    /**
     * Read as given; parse leaves 0 when the field is absent or not a number.
     */
    private int interval;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getOpenStyle() {
        return openStyle;
    }

    public void setOpenStyle(String openStyle) {
        this.openStyle = openStyle;
    }

    public int getShowTime() {
        return showTime;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }
}
