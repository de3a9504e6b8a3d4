/*
 * Holds follow counts and a mutual status read from JSON. Each @SerializedName maps a snake_case
 * key onto an m-prefixed field, so the Java names can change freely while the JSON keys stay
 * fixed.
 */
package com.pelraria.busniess.mine.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Friend implements Serializable {
    /**
     * This is a boxed Long rather than a long. A key missing from the JSON leaves the field null,
     * and unboxing that into a long throws NullPointerException.
     */
    @SerializedName("followed_num")
    private Long mFollowedNum;

    @SerializedName("following_num")
    private Long mFollowingNum;

    @SerializedName("mutual_num")
    private Long mMutualNum;

    @SerializedName("mutual_status")
    private Long mMutualStatus;

    public Long getFollowedNum() {
        return mFollowedNum;
    }

    public void setFollowedNum(Long followedNum) {
        mFollowedNum = followedNum;
    }

    public Long getFollowingNum() {
        return mFollowingNum;
    }

    public void setFollowingNum(Long followingNum) {
        mFollowingNum = followingNum;
    }

    public Long getMutualNum() {
        return mMutualNum;
    }

    public void setMutualNum(Long mutualNum) {
        mMutualNum = mutualNum;
    }

    public Long getMutualStatus() {
        return mMutualStatus;
    }

    public void setMutualStatus(Long mutualStatus) {
        mMutualStatus = mutualStatus;
    }
}
