/*
 * Mutable holder for one face-verification order. OrderCreateCallback fills orderNo and sign.
 * FaceVerifyTask reads name and idCard, writes orderNo twice (first from the signing reply, then
 * from the verification result) and finally writes faceId.
 */
package com.pelraria.faceauth.model;

public class OrderInfo {
    private String orderNo;
    private String idCard;
    private String name;
    private String sign;
    private String extra;
    private String faceId;

    public String getFaceId() {
        return faceId;
    }

    public void setFaceId(String faceId) {
        this.faceId = faceId;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idcard) {
        this.idCard = idcard;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
