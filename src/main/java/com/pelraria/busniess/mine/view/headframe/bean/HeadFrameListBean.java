/*
 * Serializable holder for one head frame entry: the image address to show and its expiry time,
 * both kept as raw strings with no parsing or checks and read and written through plain getters
 * and setters.
 */
package com.pelraria.busniess.mine.view.headframe.bean;

import java.io.Serializable;

public class HeadFrameListBean implements Serializable {

    /**
     * expireTime : 展示的过期时间
     * pic : 展示的图片地址
     */

    private String expireTime;
    private String pic;

    public String getExpireTime() {
        return expireTime;
    }

    public String getPic() {
        return pic;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
