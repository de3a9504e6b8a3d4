// Part of the stand-in for the XM common and log SDK (com.xm), which no registry serves.
package com.xm.xmcommon.interfaces;

/**
 * One caller's answer to XMCommonManager.fetchAttributionInfo.
 */
public interface IAttributionInfoListener {

    void onResult(boolean success, String srcQid);
}
