/*
 * One reward entry with a name, image URL and count; the group blind box callback passes lists of
 * these to the result dialog.
 */
package com.pelraria.busniess.gift.bean;

public class GiftRewardItemBean {

    private String name;

    private String imageUrl;

    /**
     * Count is a plain int with no range check on set.
     */
    private int count;

    public String getName() { return name; }

    public void setCount(int count) {
        this.count = count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
