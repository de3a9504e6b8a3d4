/*
 * Holds a live type, a list of TagsBean id/name pairs and a checkedId. Nothing here checks that
 * checkedId matches any tagId in the list, so a lookup by that id can find nothing, and an unset
 * list reads as null.
 */
package com.pelraria.busniess.live.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: java类作用描述 直播间标签
 */
public class LiveTagsBean implements Serializable {
    private String checkedId;
    private String liveType;
    private List<TagsBean> tags;

    /**
     * TagsBean is a static nested class, so it can be created without a LiveTagsBean instance and
     * serialized on its own.
     */
    public static class TagsBean implements Serializable {
        private String tagId;
        private String tagName;

        public String getTagId() {
            return tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagId(String tagId) {
            this.tagId = tagId;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }
    }

    public String getCheckedId() {
        return checkedId;
    }

    public String getLiveType() {
        return liveType;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public void setCheckedId(String checkedId) {
        this.checkedId = checkedId;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }
}
