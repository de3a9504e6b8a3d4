// Part of the stand-in for the XM common and log SDK (com.xm), which no registry serves.
package com.xm.xmlog.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * An in-app activity event (name and values) for the activity log.
 */
public class XMActivityBean {

    private final Map<String, String> params = new HashMap<>();

    public Map<String, String> getParams() {
        return params;
    }
}
