/*
 * Serializable data holder for a recommendation pop-up payload: an int popType, a list of head
 * image strings and one nested RecomandLiveVoBean describing a recommended live room. Every member
 * is a plain getter or setter with no checks, so fields stay null or 0 until set, and each setter
 * keeps the exact reference it is given.
 */
package com.pelraria.busniess.live.bean;

import java.io.Serializable;
import java.util.List;

public class ABRecommend implements Serializable {

    private RecomandLiveVoBean recomandLiveVo;
    private int popType;
    /**
     * Serializing this object succeeds only if the List put here is itself serializable, as
     * ArrayList is; a non-serializable List implementation makes Java serialization throw
     * NotSerializableException.
     */
    private List<String> headImgList;

    public List<String> getHeadImgList() {
        return headImgList;
    }

    public int getPopType() {
        return popType;
    }

    public RecomandLiveVoBean getRecomandLiveVo() {
        return recomandLiveVo;
    }

    public void setHeadImgList(List<String> headImgList) {
        this.headImgList = headImgList;
    }

    public void setPopType(int popType) {
        this.popType = popType;
    }

    public void setRecomandLiveVo(RecomandLiveVoBean recomandLiveVo) {
        this.recomandLiveVo = recomandLiveVo;
    }

    /**
     * Static nested class, so it can be created with new ABRecommend.RecomandLiveVoBean() without
     * an outer instance; it implements Serializable because an ABRecommend reaches it through the
     * recomandLiveVo field when serialized.
     */
    public static class RecomandLiveVoBean implements Serializable {

        private String title;
        private String cover;
        private String subLiveType;
        private String liveId;
        private String recomandLiveName;
        private int liveType;

        public String getCover() {
            return cover;
        }

        public String getLiveId() {
            return liveId;
        }

        public int getLiveType() {
            return liveType;
        }

        public String getRecomandLiveName() {
            return recomandLiveName;
        }

        public String getSubLiveType() {
            return subLiveType;
        }

        public String getTitle() {
            return title;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setLiveId(String liveId) {
            this.liveId = liveId;
        }

        public void setLiveType(int liveType) {
            this.liveType = liveType;
        }

        public void setRecomandLiveName(String recomandLiveName) {
            this.recomandLiveName = recomandLiveName;
        }

        public void setSubLiveType(String subLiveType) {
            this.subLiveType = subLiveType;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
