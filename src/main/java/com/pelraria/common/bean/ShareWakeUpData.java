package com.pelraria.common.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * The parameters of a wake-up link (ShareInstall / scheme open): WakeUpRouter.handleWakeUp puts
 * one under "wake_data" in the bundle it hands on, MainActivity.dealIntent reads it back.
 */
public class ShareWakeUpData implements Serializable {

    private static final long serialVersionUID = 1L;

    private Map<String, String> paramsMap;

    public Map<String, String> getParamsMap() {
        return paramsMap;
    }

    public void setParamsMap(Map<String, String> paramsMap) {
        this.paramsMap = paramsMap;
    }
}
