/*
 * Holds one comment as a serializable data object: user and target-user ids and info, content,
 * time values, status and nesting level. It can also carry a preview of nested replies.
 * PreviewBean wraps that reply list and a size, and getSecondCommentList reaches through it for
 * the list. Replies are themselves CommentBean objects, so the structure can nest to any depth.
 */
package com.pelraria.busniess.community.bean;

import java.io.Serializable;
import java.util.List;

public class CommentBean implements Serializable {

    /**
     * 评论层级  - 原评论
     */
    public static final int LEVEL_0 = 0;
    /**
     * 评论层级  - 二级评论
     */
    public static final int LEVEL_1 = 1;
    /**
     * 评论层级  - 三级评论
     */
    public static final int LEVEL_2 = 2;

    private String actionObjectId;
    private String actionType;
    /**
     * Primitive fields such as this one read as 0 or false when the data never set them, so
     * callers cannot tell unset from zero.
     */
    private int age;
    private String appTypeId;
    private boolean auth;
    /**
     * 评论层级
     */
    private int commentLevel;
    private String content;
    private long cts;
    private String ctsStr;
    private String id;
    private String inviteCode;
    private String modifyUserId;
    private String originator;
    /**
     * Null when the comment carries no reply preview; getSecondCommentList then returns null.
     */
    private PreviewBean preview;
    private long publishTime;
    private int rdts;
    private String requestId;
    private String secondCommentId;
    private String sex;
    private int status;
    private String targetKey;
    private String targetUser;
    /**
     * The id fields and the info objects are set separately, and nothing here keeps them
     * consistent.
     */
    private UserInfoBean targetUserInfo;
    private String userId;
    private UserInfoBean userInfo;
    private int userType;

    public String getActionObjectId() {
        return this.actionObjectId;
    }

    public String getActionType() {
        return this.actionType;
    }

    public int getAge() {
        return this.age;
    }

    public String getAppTypeId() {
        return this.appTypeId;
    }

    /**
     * Meant to hold LEVEL_0, LEVEL_1 or LEVEL_2, but the setter accepts any int, so callers must
     * handle other values.
     */
    public int getCommentLevel() {
        return this.commentLevel;
    }

    public String getContent() {
        return this.content;
    }

    public long getCts() {
        return this.cts;
    }

    public String getCtsStr() {
        return this.ctsStr;
    }

    public String getId() {
        return this.id;
    }

    public String getInviteCode() {
        return this.inviteCode;
    }

    public String getModifyUserId() {
        return this.modifyUserId;
    }

    public String getOriginator() {
        return this.originator;
    }

    public PreviewBean getPreview() {
        return this.preview;
    }

    public long getPublishTime() {
        return this.publishTime;
    }

    public int getRdts() {
        return this.rdts;
    }

    public String getRequestId() {
        return this.requestId;
    }

    public String getSecondCommentId() {
        return this.secondCommentId;
    }

    /**
     * Gets the reply list by calling getPreview().getList(). If preview is null, the
     * NullPointerException is caught and the method returns null instead of throwing. A preview
     * whose list is null also gives null. Callers must therefore check for null as well as for an
     * empty list.
     */
    public List<CommentBean> getSecondCommentList() {
        List<CommentBean> list = null;

        try {
            list = this.getPreview().getList();
        } catch (Exception e) {
            // Any exception here is printed to standard error and not passed on, so list stays
            // null.
            e.printStackTrace();
        }

        return list;
    }

    public String getSex() {
        return this.sex;
    }

    public int getStatus() {
        return this.status;
    }

    public String getTargetKey() {
        return this.targetKey;
    }

    public String getTargetUser() {
        return this.targetUser;
    }

    public UserInfoBean getTargetUserInfo() {
        return this.targetUserInfo;
    }

    public String getUserId() {
        return this.userId;
    }

    public UserInfoBean getUserInfo() {
        return this.userInfo;
    }

    public int getUserType() {
        return this.userType;
    }

    public boolean isAuth() {
        return this.auth;
    }

    public void setActionObjectId(String actionObjectId) {
        this.actionObjectId = actionObjectId;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAppTypeId(String appTypeId) {
        this.appTypeId = appTypeId;
    }

    public void setAuth(boolean auth) {
        this.auth = auth;
    }

    public void setCommentLevel(int commentLevel) {
        this.commentLevel = commentLevel;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCts(long cts) {
        this.cts = cts;
    }

    public void setCtsStr(String ctsStr) {
        this.ctsStr = ctsStr;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setModifyUserId(String modifyUserId) {
        this.modifyUserId = modifyUserId;
    }

    public void setOriginator(String originator) {
        this.originator = originator;
    }

    public void setPreview(PreviewBean preview) {
        // Replacing the preview changes what getSecondCommentList returns. Passing null makes it
        // return null.
        this.preview = preview;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public void setRdts(int rdts) {
        this.rdts = rdts;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSecondCommentId(String secondCommentId) {
        this.secondCommentId = secondCommentId;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTargetKey(String targetKey) {
        this.targetKey = targetKey;
    }

    public void setTargetUser(String targetUser) {
        this.targetUser = targetUser;
    }

    public void setTargetUserInfo(UserInfoBean targetUserInfo) {
        this.targetUserInfo = targetUserInfo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * Wraps the nested replies of a comment. Size is stored apart from list, and nothing here
     * keeps it equal to list.size(), so a preview may report more replies than it carries.
     */
    public static class PreviewBean implements Serializable {
        private List<CommentBean> list;
        private int size;

        public List<CommentBean> getList() {
            return this.list;
        }

        public int getSize() {
            return this.size;
        }

        public void setList(List<CommentBean> list) {
            // The list is stored by reference, so later changes to the caller's list show through
            // getSecondCommentList.
            this.list = list;
        }

        public void setSize(int size) {
            this.size = size;
        }
    }
}
