/*
 * Carries another user's updated profile after a rename: account id, invite code, nickname, head
 * image and head frame, held as a serializable bean with getters and setters.
 */
package com.pelraria.busniess.chatroom.bean;

import com.pelraria.busniess.mine.view.headframe.bean.HeadFrameListBean;

import java.io.Serializable;

/**
 * 获取别人改名变动返回参数
 */
public class NamingUserBean implements Serializable {
    private String accid;
    private String inviteCode;
    private String nickName;
    private String headImg;
    /**
     * Java serialization of this bean also writes headFrame, so a non-null frame must itself be
     * serializable for that to succeed.
     */
    private HeadFrameListBean headFrame;

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public HeadFrameListBean getHeadFrame() {
        return headFrame;
    }

    public void setHeadFrame(HeadFrameListBean headFrame) {
        this.headFrame = headFrame;
    }
}
