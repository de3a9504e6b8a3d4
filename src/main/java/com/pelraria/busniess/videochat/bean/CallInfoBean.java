/*
 * Plain holder of call details for both sides: account ids, an access token, per-side log codes,
 * invite values, a source type in two fields, and coin and integral amounts. Every field is a
 * String, and its getters and setters are interleaved rather than grouped by field.
 */
package com.pelraria.busniess.videochat.bean;

public class CallInfoBean {
    private String receiverAccid;
    private String agoraToken;
    private String callerAccid;
    private String receiveLogCode;
    private String invite;
    /**
     * lessCoin and addIntegral are kept as strings, so arithmetic needs a numeric parse by the
     * caller, and a parse such as Integer.parseInt or Double.parseDouble throws on null or
     * non-numeric text.
     */
    private String lessCoin;
    /**
     * callerInviteCode has a setter and no getter, so through accessors it can be written but not
     * read back.
     */
    private String callerInviteCode;
    private String callerLogCode;
    /**
     * newFromType and fromType are independent fields, and setting one leaves the other unchanged.
     */
    private String newFromType;
    private String fromType;
    private String addIntegral;

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public String getAddIntegral() {
        return addIntegral;
    }

    public void setAddIntegral(String addIntegral) {
        this.addIntegral = addIntegral;
    }

    public String getCallerLogCode() {
        return callerLogCode;
    }

    public void setCallerLogCode(String callerLogCode) {
        this.callerLogCode = callerLogCode;
    }

    public String getNewFromType() {
        return newFromType;
    }

    public void setNewFromType(String newFromType) {
        this.newFromType = newFromType;
    }

    public String getLessCoin() {
        return lessCoin;
    }

    public void setLessCoin(String lessCoin) {
        this.lessCoin = lessCoin;
    }

    public String getInvite() {
        return invite;
    }

    public void setCallerInviteCode(String callerInviteCode) {
        this.callerInviteCode = callerInviteCode;
    }

    public String getReceiveLogCode() {
        return receiveLogCode;
    }

    public void setInvite(String invite) {
        this.invite = invite;
    }

    public String getReceiverAccid() {
        return receiverAccid;
    }

    public void setReceiveLogCode(String receiveLogCode) {
        this.receiveLogCode = receiveLogCode;
    }

    public String getAgoraToken() {
        return agoraToken;
    }

    public void setReceiverAccid(String receiverAccid) {
        this.receiverAccid = receiverAccid;
    }

    public String getCallerAccid() {
        return callerAccid;
    }

    public void setAgoraToken(String agoraToken) {
        this.agoraToken = agoraToken;
    }

    public void setCallerAccid(String callerAccid) {
        this.callerAccid = callerAccid;
    }
}
