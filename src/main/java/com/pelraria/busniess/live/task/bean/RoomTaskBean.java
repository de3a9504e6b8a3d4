/*
 * Serializable model of one room task as mapped by Gson, carrying its type, progress target,
 * status and the id and token used to claim it; the constants give the type and status values the
 * task views compare against.
 */
package com.pelraria.busniess.live.task.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RoomTaskBean implements Serializable {

    /*
        1，观看
        2，超萌弹幕
        3，上麦
    */
    public static final int TYPE_WATCH = 1;
    public static final int TYPE_DANMU = 2;
    public static final int TYPE_SEAT = 3;
    /*
        1，正在进行的任务
        2，已经完成的任务
     */
    public static final int STATUS_ING = 1;
    public static final int STATUS_COMPLETE = 2;

    /**
     * Reward amount, kept as a string under the JSON key pop_gold; an empty value suppresses the
     * tip in TaskFloatView.
     */
    @SerializedName("pop_gold")
    private String gold;
    /**
     * Target whose unit depends on type: seconds to watch for TYPE_WATCH, messages to count for
     * TYPE_DANMU.
     */
    @SerializedName("req_num")
    private int reqNum;
    private int status;
    @SerializedName("task_id")
    private String taskId;
    private String token;
    private int type;

    public String getGold() {
        return gold;
    }

    public int getReqNum() {
        return reqNum;
    }

    public int getStatus() {
        return status;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getToken() {
        return token;
    }

    public int getType() {
        return type;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public void setReqNum(int reqNum) {
        this.reqNum = reqNum;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(int type) {
        this.type = type;
    }
}
