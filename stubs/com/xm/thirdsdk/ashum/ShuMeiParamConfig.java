// Part of the stand-in for the XM common and log SDK (com.xm), which no registry serves.
package com.xm.thirdsdk.ashum;

import java.util.Set;

/**
 * The app's ShuMei keys; host, excluded fields and channel are optional.
 */
public class ShuMeiParamConfig {

    private String organization;
    private String appid;
    private String publishKey;
    private String ainfoKey;
    private String host;
    private String channel;
    private Set<String> notCollect;

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPublishKey() {
        return publishKey;
    }

    public void setPublishKey(String publishKey) {
        this.publishKey = publishKey;
    }

    public String getAinfoKey() {
        return ainfoKey;
    }

    public void setAinfoKey(String ainfoKey) {
        this.ainfoKey = ainfoKey;
    }

    public String getHost() {
        return host;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public Set<String> getNotCollect() {
        return notCollect;
    }
}
