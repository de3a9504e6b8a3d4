/*
 * Plain holder for a family room's id, name, avatar, cover and banner images, url, time, end time,
 * location, label, extra and remark. Every value is an unparsed String. The class implements no
 * Serializable, so unlike several sibling beans it cannot pass through Java serialization.
 */
package com.pelraria.busniess.family.bean;

public class FamilyRoomInfo {
    /**
     * Kept as a String, so two ids must be compared with equals rather than ==.
     */
    private String id;
    private String name;
    private String avatar;
    private String cover;
    private String banner;
    private String url;
    /**
     * time and endTime are independent Strings; nothing here checks that either parses or that
     * endTime comes after time.
     */
    private String time;
    private String location;
    private String endTime;
    private String label;
    private String extra;
    private String remark;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBanner() {
        return banner;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getUrl() {
        return url;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getLocation() {
        return location;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTime() {
        return time;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLabel() {
        return label;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRemark() {
        return remark;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
