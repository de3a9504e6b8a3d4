package com.pelraria.busniess.chatroom.bean;

/**
 * A master-pupil relation between two users: its status, the master, the pupil and when it began.
 */
public class PupilRelationBean {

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
