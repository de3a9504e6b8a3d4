package com.unicom.xiaowo.account.shield;

/** Stand-in for the China Unicom one-key login SDK (ResultListener): a JSON result {"resultCode": code, "resultMsg": text, "resultData": ...}. */
public interface ResultListener {
    void onResult(String result);
}
