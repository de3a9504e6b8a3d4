/*
 * Holds one skill order and builds it from a server JSON object through parserOrderBean. The
 * parser copies each field and turns the server's expiry into a countdown deadline on the device's
 * boot clock. Status, page type and view type are plain ints matched against the constants below.
 * The parser never fills pageType, viewType or viewTypeTitle, so a caller sets those after parsing
 * when it needs them.
 */
package com.pelraria.busniess.im.bean;

import android.os.SystemClock;

import java.io.Serializable;

import org.json.JSONObject;

public class PlayGameOrderBean implements Serializable {

    /**
     * These values are compared with the int read from the JSON key status. A missing key reads as
     * 0, which is ORDER_WAIT_ACCEPT.
     */
    public static final int ORDER_WAIT_ACCEPT = 0; //待接单
    public static final int ORDER_REFUND_ING = 1; //退款中
    public static final int ORDER_ING = 2; //进行中
    public static final int ORDER_REFUNDED = 3; //已退款
    public static final int ORDER_COMPLETED = 4; //已完成
    public static final int ORDER_CANCEL = 5; //已取消

    /**
     * pageType starts at 0, so an order that is never given a page type counts as PAGE_TYPE_PAY.
     */
    public static final int PAGE_TYPE_PAY = 0;

    public static final int PAGE_TYPE_MAKE_MONET = 1;

    /**
     * viewType also defaults to 0, so every bean is VIEW_TYPE_NORMAL until set otherwise.
     * viewTypeTitle is the text that goes with VIEW_TYPE_TITLE.
     */
    public static final int VIEW_TYPE_NORMAL = 0;
    public static final int VIEW_TYPE_TITLE = 1;
    private String skillId;
    private String skillName;
    private String skillNum;
    private String skillPicture;
    private String takerAccid;
    private String orderId;
    private String lumpSum;
    private String unit;
    private String unitPrice;
    private long expiredAt; //失效时间，单位为毫秒
    private long currentTime; //当前时间，单位为毫秒
    /**
     * Deadline on the SystemClock.elapsedRealtime clock, not wall time. Compare it only with
     * elapsedRealtime, and only within the same boot, because that clock restarts at boot.
     */
    private long orderEndTime;
    /**
     * Wall-clock time of construction. It is on a different clock from orderEndTime, so the two
     * cannot be subtracted from each other.
     */
    private long localInsertTime;
    private int orderStatus;
    private long createdAt;
    private String accId;
    private String nickName;
    private String remark;
    private String incomeUnit;
    private String refundOrderId;
    private String takerNickName;
    private String takerInviteCode;
    private String inviteCode;
    private String bouns;
    private String acceptNum;
    private int pageType;
    private int viewType;
    private String viewTypeTitle;

    /**
     * Stamps every new bean, parsed or built by hand, with System.currentTimeMillis.
     */
    public PlayGameOrderBean(){
        setLocalInsertTime(System.currentTimeMillis());
    }

    /**
     * Reads every field with the opt methods, so a missing key gives an empty string for text and
     * 0 for numbers instead of throwing. The object itself must not be null. Some JSON keys differ
     * from the field names: status fills orderStatus, accid fills accId, and pendingOrderNum fills
     * acceptNum.
     */
    public static PlayGameOrderBean parserOrderBean(JSONObject object) {
        PlayGameOrderBean skillListBean = new PlayGameOrderBean();
        skillListBean.setSkillId(object.optString("skillId"));
        skillListBean.setSkillName(object.optString("skillName"));
        skillListBean.setSkillNum(object.optString("skillNum"));
        skillListBean.setSkillPicture(object.optString("skillPicture"));

        skillListBean.setOrderId(object.optString("orderId"));
        skillListBean.setLumpSum(object.optString("lumpSum"));
        skillListBean.setUnit(object.optString("unit"));
        skillListBean.setUnitPrice(object.optString("unitPrice"));
        skillListBean.setExpiredAt(object.optLong("expiredAt"));
        skillListBean.setCurrentTime(object.optLong("currentTime"));
        skillListBean.setOrderStatus(object.optInt("status"));
        skillListBean.setAccId(object.optString("accid"));
        skillListBean.setCreatedAt(object.optLong("createdAt"));
        skillListBean.setRemark(object.optString("remark"));
        skillListBean.setTakerAccid(object.optString("takerAccid"));
        skillListBean.setNickName(object.optString("nickName"));
        skillListBean.setIncomeUnit(object.optString("incomeUnit"));

        //计算结束时间
        long leftCountDownTimes = skillListBean.getExpiredAt() - skillListBean.getCurrentTime();
        // An order already past its expiry gets 0 rather than a negative countdown.
        if (leftCountDownTimes < 0) {
            leftCountDownTimes = 0;
        }
        // With no server current time, the difference would be the whole expiredAt value. It is
        // forced to 0 instead, so the deadline falls at parse time.
        if (skillListBean.getCurrentTime() == 0) {
            leftCountDownTimes = 0;
        }
        // Anchors the countdown to the boot clock. With 60,000 ms left and elapsedRealtime at
        // 5,000,000, orderEndTime becomes 5,060,000 and stays correct even if the user changes the
        // wall clock.
        skillListBean.setOrderEndTime(SystemClock.elapsedRealtime() + leftCountDownTimes);
        skillListBean.setRefundOrderId(object.optString("refundOrderId"));

        skillListBean.setTakerNickName(object.optString("takerNickName"));
        skillListBean.setTakerInviteCode(object.optString("takerInviteCode"));

        skillListBean.setAccId(object.optString("accid"));
        skillListBean.setInviteCode(object.optString("inviteCode"));

        // Both values stay as received strings; no number parsing happens here.
        skillListBean.setBouns(object.optString("bouns"));
        skillListBean.setAcceptNum(object.optString("pendingOrderNum"));
        return skillListBean;
    }

    public String getAccId() {
        return accId;
    }

    public String getAcceptNum() {
        return acceptNum;
    }

    public String getBouns() {
        return bouns;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public long getExpiredAt() {
        return expiredAt;
    }

    public String getIncomeUnit() {
        return incomeUnit;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public long getLocalInsertTime() {
        return localInsertTime;
    }

    public String getLumpSum() {
        return lumpSum;
    }

    public String getNickName() {
        return nickName;
    }

    public long getOrderEndTime() {
        return orderEndTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getPageType() {
        return pageType;
    }

    public String getRefundOrderId() {
        return refundOrderId;
    }

    public String getRemark() {
        return remark;
    }

    public String getSkillId() {
        return skillId;
    }

    public String getSkillName() {
        return skillName;
    }

    public String getSkillNum() {
        return skillNum;
    }

    public String getSkillPicture() {
        return skillPicture;
    }

    public String getTakerAccid() {
        return takerAccid;
    }

    public String getTakerInviteCode() {
        return takerInviteCode;
    }

    public String getTakerNickName() {
        return takerNickName;
    }

    public String getUnit() {
        return unit;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public int getViewType() {
        return viewType;
    }

    public String getViewTypeTitle() {
        return viewTypeTitle;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public void setAcceptNum(String acceptNum) {
        this.acceptNum = acceptNum;
    }

    public void setBouns(String bouns) {
        this.bouns = bouns;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setExpiredAt(long expiredAt) {
        this.expiredAt = expiredAt;
    }

    public void setIncomeUnit(String incomeUnit) {
        this.incomeUnit = incomeUnit;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setLocalInsertTime(long localInsertTime) {
        this.localInsertTime = localInsertTime;
    }

    public void setLumpSum(String lumpSum) {
        this.lumpSum = lumpSum;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOrderEndTime(long orderEndTime) {
        this.orderEndTime = orderEndTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setRefundOrderId(String refundOrderId) {
        this.refundOrderId = refundOrderId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSkillId(String skillId) {
        this.skillId = skillId;
    }

    public void setSkillName(String skillName) {
        this.skillName = skillName;
    }

    public void setSkillNum(String skillNum) {
        this.skillNum = skillNum;
    }

    public void setSkillPicture(String skillPicture) {
        this.skillPicture = skillPicture;
    }

    public void setTakerAccid(String takerAccid) {
        this.takerAccid = takerAccid;
    }

    public void setTakerInviteCode(String takerInviteCode) {
        this.takerInviteCode = takerInviteCode;
    }

    public void setTakerNickName(String takerNickName) {
        this.takerNickName = takerNickName;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setViewTypeTitle(String viewTypeTitle) {
        this.viewTypeTitle = viewTypeTitle;
    }
}
