/*
 * Holds the data for creating a chat room: group name, video room cover and live id, family type,
 * and a list of FamilyLiveInfo entries. Each entry describes one live room with its owner profile,
 * visibility and lock flags, counters and a list of ChatRoomConditionBean requirements. The four
 * top-level strings start as empty strings, so their getters return "" rather than null until set.
 * The list starts as null. FamilyLiveInfo is a non-static inner class, so entries must be created
 * through an outer instance and each one keeps a reference to it.
 */
package com.pelraria.busniess.chatroom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 获取聊天室创建所需的信息
 */
public class ChatRoomCreateInfoBean implements Serializable {

    /**
     * The empty-string start value only covers the time before a setter runs; setGroupName(null)
     * stores null. The same holds for the three strings below.
     */
    private String groupName = "";

    private String videoRoomCover = "";


    private String videoRoomLiveId = "";

    private String familyType = "";

    /**
     * Null until setFamilyLiveInfos is called. The getter returns this same list object, so
     * callers share it.
     */
    private List<FamilyLiveInfo> familyLiveInfos;

    /**
     * Create entries with outer.new FamilyLiveInfo(). The boolean fields are named isMember,
     * isPublic and so on, but their setters are setMember, setPublic and similar, and the getters
     * are isMember(), isPublic() and isLocked().
     */
    public class FamilyLiveInfo implements Serializable {

        private String liveId;

        private boolean isMember;

        private boolean isPublic;

        private String title;

        private String cover;

        public String getOwnerAccid() {
            return ownerAccid;
        }

        private String ownerAccid;

        private String nickName;

        private String headImg;

        private boolean isLocked;

        private boolean isHot;

        private boolean isRecommend;

        /**
         * followCount and userLevel are plain ints, so they read 0 when never set.
         */
        private int followCount;

        private int userLevel;

        /**
         * The requirements for this room. Each entry pairs a toast with an enough flag. Null until
         * setConditions is called.
         */
        private List<ChatRoomConditionBean> conditions;

        public List<ChatRoomConditionBean> getConditions() {
            return conditions;
        }

        public void setUserLevel(int userLevel) {
            this.userLevel = userLevel;
        }

        public void setLiveId(String liveId) {
            this.liveId = liveId;
        }

        public void setConditions(List<ChatRoomConditionBean> conditions) {
            this.conditions = conditions;
        }

        public void setMember(boolean member) {
            isMember = member;
        }

        public String getLiveId() {
            return liveId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPublic(boolean aPublic) {
            isPublic = aPublic;
        }

        public void setFollowCount(int followCount) {
            this.followCount = followCount;
        }

        public int getUserLevel() {
            return userLevel;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setLocked(boolean locked) {
            isLocked = locked;
        }

        public int getFollowCount() {
            return followCount;
        }

        public void setOwnerAccid(String ownerAccid) {
            this.ownerAccid = ownerAccid;
        }

        public void setHot(boolean hot) {
            isHot = hot;
        }

        public String getCover() {
            return cover;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setRecommend(boolean recommend) {
            isRecommend = recommend;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public boolean isMember() {
            return isMember;
        }

        public boolean isPublic() {
            return isPublic;
        }

        public boolean isLocked() {
            return isLocked;
        }
    }


    public List<FamilyLiveInfo> getFamilyLiveInfos() {
        return familyLiveInfos;
    }

    public String getFamilyType() {
        return familyType;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getVideoRoomCover() {
        return videoRoomCover;
    }

    public String getVideoRoomLiveId() {
        return videoRoomLiveId;
    }


    public void setFamilyLiveInfos(List<FamilyLiveInfo> familyLiveInfos) {
        this.familyLiveInfos = familyLiveInfos;
    }

    public void setFamilyType(String familyType) {
        this.familyType = familyType;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setVideoRoomCover(String videoRoomCover) {
        this.videoRoomCover = videoRoomCover;
    }

    public void setVideoRoomLiveId(String videoRoomLiveId) {
        this.videoRoomLiveId = videoRoomLiveId;
    }
}
