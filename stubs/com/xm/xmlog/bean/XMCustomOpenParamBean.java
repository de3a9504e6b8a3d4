// Part of the stand-in for the XM common and log SDK (com.xm), which no registry serves.
package com.xm.xmlog.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * Extra values that the app adds to its own open log.
 */
public class XMCustomOpenParamBean {

    private final Map<String, String> params = new HashMap<>();

    public Map<String, String> getParams() {
        return params;
    }
}
