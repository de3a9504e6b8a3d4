// Part of the stand-in for the ShareInstall SDK (install invitations, one-key login; com.sh.sdk.shareinstall), which no registry serves.
package com.sh.sdk.shareinstall.support.cache.api;

import android.content.Context;

import java.util.Map;

/**
 * Values the SDK's modules share: common request parameters, the app key and the device id.
 */
public interface IBaseCache {

    Map<String, String> getCommonParamsMap();

    String getAppKey(Context context);

    String getTrueImei(Context context);
}
