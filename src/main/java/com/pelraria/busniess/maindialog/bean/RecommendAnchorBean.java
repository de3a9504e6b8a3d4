/*
 * Carries one recommended user for the incoming-call style dialogs. The dialogs show headImg,
 * nickName and age. The click listeners turn inviteCode into the call channel name, accid into the
 * call token and callType into the call type string. It is a plain mutable holder with no checks,
 * and being Serializable lets it pass through Java serialization, for example as a Bundle extra.
 */
package com.pelraria.busniess.maindialog.bean;

import java.io.Serializable;

public class RecommendAnchorBean implements Serializable {
    private String inviteCode;  //对方邀请码
    private String headImg;     //头像url
    private String nickName;    //昵称
    /**
     * Age is a String that the dialogs put straight into a TextView, so whatever text arrives is
     * shown as is.
     */
    private String age;         //年龄
    private String gender;      //性别
    private String accid;       //IM账号
    private String liveId;      //直播间ID
    private int type;           //推荐类型

    /**
     * Defaults to CALL_TYPE_VIDEO, so a bean whose call type was never set starts a video call and
     * shows the video invite text; the dialogs and the countdown switch to voice only when this
     * equals 2.
     */
    private int callType = CALL_TYPE_VIDEO; //1=视频，2=语音

    public static final int TYPE1 = 1;
    public static final int TYPE2 = 2;
    public static final int TYPE3 = 3;
    public static final int TYPE4 = 4;
    public static final int TYPE5 = 5;
    public static final int TYPE6 = 6;


    public static final int CALL_TYPE_VIDEO = 1;
    public static final int CALL_TYPE_AUDIO = 2;


    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getType() {
        return type;
    }

    /**
     * Stores any int; nothing here checks it against TYPE1 to TYPE6.
     */
    public void setType(int type) {
        this.type = type;
    }
}
