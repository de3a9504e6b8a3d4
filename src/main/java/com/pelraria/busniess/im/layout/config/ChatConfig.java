/*
 * Holds app-wide chat UI settings in one lazily created instance: the IM SDK configuration and the
 * conversation list style, set through chainable setters and read back through getters.
 */
package com.pelraria.busniess.im.layout.config;

import com.tencent.imsdk.TIMSdkConfig;

/**
 * UI对外配置参数
 */
public class ChatConfig {
    private TIMSdkConfig sdkConfig;
    private ConversationStyle style;
    private IconUrlConfig iconUrlConfig;
    private static ChatConfig instance;

    private ChatConfig(){

    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ChatConfig getInstance(){
        if(instance == null){
            instance = new ChatConfig();
        }
        return instance;
    }

    /**
     * Returns this so setters can be chained straight after getInstance().
     */
    public ChatConfig setStyle(final ConversationStyle style){
        this.style = style;
        return this;
    }

    public ChatConfig setSdkConfig(final TIMSdkConfig sdkConfig){
        this.sdkConfig = sdkConfig;
        return this;
    }

    public IconUrlConfig getIconUrlConfig() {
        return iconUrlConfig;
    }

    public ConversationStyle getStyle(){
        return style;
    }

    public TIMSdkConfig getSdkConfig(){
        return sdkConfig;
    }
}
