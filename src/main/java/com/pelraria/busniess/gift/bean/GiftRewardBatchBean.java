/*
 * Groups one batch's reward items under a batch id, together with a message. setRewardList stores
 * the given list itself, and getRewardList returns that same reference.
 */
package com.pelraria.busniess.gift.bean;

import java.util.List;

public class GiftRewardBatchBean {

    private String batchId;

    private String message;

    private List<GiftRewardItemBean> rewardList;

    public List<GiftRewardItemBean> getRewardList() {
        return rewardList;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRewardList(List<GiftRewardItemBean> rewardList) {
        this.rewardList = rewardList;
    }

    public String getBatchId() {
        return batchId;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }
}
