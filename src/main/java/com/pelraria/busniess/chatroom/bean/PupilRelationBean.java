package com.pelraria.busniess.chatroom.bean;

import java.io.Serializable;

/**
 * The mentor relation between the user and a chat partner: its status ("1" while it holds), the
 * mentor, the pupil and when it began.
 */
public class PupilRelationBean implements Serializable {
    private String status;
    private String master;
    private String student;
    private String createTime;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMaster() {
        return master;
    }

    public void setMaster(String master) {
        this.master = master;
    }

    public void setStudent(String student) {
        this.student = student;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
