package com.xm.xmcommon.interfaces;

/**
 * One caller's answer to XMCommonManager.fetchAttributionInfo.
 */
public interface IAttributionInfoListener {

    void onResult(boolean success, String srcQid);
}
