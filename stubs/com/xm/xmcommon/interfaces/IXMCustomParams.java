// Part of the stand-in for the XM common and log SDK (com.xm), which no registry serves.
package com.xm.xmcommon.interfaces;

import java.util.Map;

/**
 * The app's user values that the SDK puts into its common parameters.
 */
public interface IXMCustomParams {

    String getAccid();

    String getBirthday();

    Map<String, String> getExtraUserInfoMap();

    String getLoginToken();

    String getMobile();

    String getMuid();

    String getPlatformId();

    String getRegisterTime();

    String getSex();

    String getUserType();

    boolean isVisitor();
}
