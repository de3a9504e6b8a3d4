package com.pelraria.busniess.family.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One family task as the task list reply gives it (field names are the reply's keys), or a
 * section header row the task page inserts (category set, task_type marking the row kind).
 * go_where tells where the task's button leads; status is the claim state.
 */
public class FamilyTaskBean implements Serializable {

    private String id;
    private String pid;
    private String title;
    private String des;
    private String icon;
    private String url;
    private int go_where;
    private int status;
    private int task_type;
    private String category;
    private List<Reward> reward_info;
    /** Set by the task page on the last row of a section: no divider under it. */
    private boolean hideLine;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getGo_where() {
        return go_where;
    }

    public void setGo_where(int go_where) {
        this.go_where = go_where;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTask_type() {
        return task_type;
    }

    public void setTask_type(int task_type) {
        this.task_type = task_type;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public List<Reward> getReward_info() {
        return reward_info;
    }

    public void setReward_info(List<Reward> reward_info) {
        this.reward_info = reward_info;
    }

    public boolean isHideLine() {
        return hideLine;
    }

    public void setHideLine(boolean hideLine) {
        this.hideLine = hideLine;
    }

    /** A reward of a task: its icon, name and count. */
    public static class Reward implements Serializable {

        private String icon;
        private String name;
        private String num;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
