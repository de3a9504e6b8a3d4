/*
 * Holds a user's detail fields as strings: phone, nick name, accid, order id, status, type, tag,
 * age, remark and head image. Unlike the other beans in this package, it does not implement
 * Serializable, so it cannot be used where Java serialization is required.
 */
package com.pelraria.busniess.mine.bean;

public class UserDetailBean {

    private String phone;

    private String nickName;

    private String accid;

    /**
     * orderId and status sit beside the profile fields. Their setters are independent, so either
     * may be null.
     */
    private String orderId;

    private String status;

    private String type;

    private String tag;

    /**
     * age is a String, so it must be parsed before any numeric comparison. It may also be null or
     * non-numeric.
     */
    private String age;  // 年龄

    private String remark;

    private String headImg;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getStatus() {
        return status;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getRemark() {
        return remark;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }
}
