/*
 * Request parameters for a follow action, adding an anchor account id, room id, room batch and a
 * source code to the fields inherited from ReqParamsUserBean.
 */
package com.pelraria.busniess.friends.base.bean;

import com.pelraria.busniess.friends.base.constants.FriendsCodes;

import java.io.Serializable;

/**
 * 关注请求参数
 * */
public class ReqParamsFollowBean extends ReqParamsUserBean implements Serializable{

    private String anchorAccid;
    private String roomId;//直播间ID
    private String roomBatch;//直播批次号
    /**
     * Defaults to FriendsCodes.codeZero, "0", read when the bean is constructed; setSource
     * overrides it.
     */
    private String source = FriendsCodes.codeZero;

    public String getAnchorAccid() {
        return anchorAccid;
    }

    public String getRoomBatch() {
        return roomBatch;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getSource() {
        return source;
    }

    public void setAnchorAccid(String anchorAccid) {
        this.anchorAccid = anchorAccid;
    }

    public void setRoomBatch(String roomBatch) {
        this.roomBatch = roomBatch;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
