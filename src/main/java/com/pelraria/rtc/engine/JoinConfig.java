/*
 * Carries the parameters that AgoraRtcEngine.joinChannel reads: token, channel name, optional
 * info, uid and client role. Fields left unset stay null, or 0 for uid.
 */
package com.pelraria.rtc.engine;

public class JoinConfig {
    private int uid;
    private String channelName;
    private String token;
    private String optionalInfo;
    /**
     * Defaults to 1 when setClientRole is never called; joinChannel passes this value to the
     * engine's setClientRole before joining.
     */
    private int clientRole = 1;

    public String getChannelName() {
        return channelName;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getOptionalInfo() {
        return optionalInfo;
    }

    public void setClientRole(int clientRole) {
        this.clientRole = clientRole;
    }

    public void setOptionalInfo(String optionalInfo) {
        this.optionalInfo = optionalInfo;
    }

    public int getUid() {
        return uid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getClientRole() {
        return clientRole;
    }

    public String getToken() {
        return token;
    }
}
