package com.pelraria.busniess.maindialog.bean;

/**
 * One task of the female novice guide, parsed from the task list.
 */
public class TaskFemaleGuideBean {

    private String id;
    private String title;
    private String type;
    private String num;
    private String coin;
    private String integral;
    private String sort;
    private String status;
    private String money;
    private boolean firstUnfinishedTask;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public boolean isFirstUnfinishedTask() {
        return firstUnfinishedTask;
    }

    public void setFirstUnfinishedTask(boolean firstUnfinishedTask) {
        this.firstUnfinishedTask = firstUnfinishedTask;
    }
}
