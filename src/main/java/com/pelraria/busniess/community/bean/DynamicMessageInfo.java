/*
 * Holds one interaction notice about a post, such as a like or a comment. It carries who acted,
 * the post and comment ids, the comment text, status codes and a publish time. All ids and codes
 * are Strings; publishTime is the only numeric field. The class has no logic; each method reads or
 * writes one field.
 */
package com.pelraria.busniess.community.bean;

import java.io.Serializable;

public class DynamicMessageInfo implements Serializable {

    /**
     * Meant for postStatus, whose field comment lists 4 and 5; these are Strings, so compare them
     * with equals.
     */
    public static final String STATUS_EXIST = "4";
    public static final String STATUS_DELETE = "5";
    /**
     * Values for msgType. TYPE_LOVE_STORY has the same text "4" as STATUS_EXIST, so which constant
     * applies depends on the field being compared, not on the value.
     */
    public static final String TYPE_PRAISE = "LIKEPOST";
    public static final String TYPE_LOVE_STORY = "4";
    public static final String TYPE_COMMENT = "COMMENT";


    private String headImage;//头像
    private String userId;//用户id
    private String username;//昵称
    private String commentUserType;//用户类型 0 普通用户 1 主播
    private String postId;//帖子id
    private String comment;//评论内容
    private String postStatus;//帖子状态：4 有效 5 关闭
    private String commentLevel;//评论等级
    private String commentId;//评论id
    private String secondCommentId;//二级评论id
    private String cover;//帖子封面
    /**
     * The only long field; its unit is not fixed by this class, so keep it consistent with the
     * source that fills it.
     */
    private long publishTime;
    private String commentStatus;//评论是否被删除
    private String msgType;//消息类型

    //第一层：原始评论人的userId
    //第二层：@评论人的userId
    private String commentOriginator;

    //自定义log标志，1 表示专栏
    private String specialColumn;

    /**
     * Free-form marker string; per the field comment, "1" marks a column post, and any other
     * value, or null, does not.
     */
    public void setSpecialColumn(String specialColumn) {
        this.specialColumn = specialColumn;
    }

    public String getSpecialColumn() {
        return specialColumn;
    }

    public String getSecondCommentId() {
        return secondCommentId;
    }

    public void setSecondCommentId(String secondCommentId) {
        this.secondCommentId = secondCommentId;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setCommentUserType(String commentUserType) {
        this.commentUserType = commentUserType;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setPostStatus(String postStatus) {
        this.postStatus = postStatus;
    }

    public void setCommentLevel(String commentLevel) {
        this.commentLevel = commentLevel;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCommentStatus(String commentStatus) {
        this.commentStatus = commentStatus;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getCommentUserType() {
        return commentUserType;
    }

    public String getPostId() {
        return postId;
    }

    public String getComment() {
        return comment;
    }

    public String getPostStatus() {
        return postStatus;
    }

    public String getCommentLevel() {
        return commentLevel;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getCover() {
        return cover;
    }

    public String getCommentStatus() {
        return commentStatus;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getCommentOriginator() {
        return commentOriginator;
    }

    public void setCommentOriginator(String commentOriginator) {
        this.commentOriginator = commentOriginator;
    }
}
