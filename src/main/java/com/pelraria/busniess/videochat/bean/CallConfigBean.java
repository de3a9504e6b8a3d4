/*
 * Call setup values: call and engine type, log code, receiver invite code, token, channel name and
 * two flags, read through getters after being filled.
 */
package com.pelraria.busniess.videochat.bean;

public class CallConfigBean {

    /**
     * These three fields, token, channelName and selfHandUp are public, so code may write them
     * directly and bypass the setters, and the getters return whatever was last written either
     * way. selfHandUp has no setter at all.
     */
    public String callType, engineType, logCode;
    private String receiverInviteCode;

    public String token, channelName;
    public boolean selfHandUp;//是否需要自己手动hang up
    /**
     * otherBusy has a getter but no setter, so it reads false unless something writes the private
     * field reflectively.
     */
    private boolean otherBusy;//对方正在忙

    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public String getEngineType() {
        return engineType;
    }

    public void setEngineType(String engineType) {
        this.engineType = engineType;
    }

    public String getReceiverInviteCode() {
        return receiverInviteCode;
    }

    public void setReceiverInviteCode(String receiverInviteCode) {
        this.receiverInviteCode = receiverInviteCode;
    }

    public String getLogCode() {
        return logCode;
    }

    public void setLogCode(String logCode) {
        this.logCode = logCode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public boolean isSelfHandUp() {
        return selfHandUp;
    }

    public boolean isOtherBusy() {
        return otherBusy;
    }
}
