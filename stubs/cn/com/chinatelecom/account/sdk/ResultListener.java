package cn.com.chinatelecom.account.sdk;

/** Stand-in for the China Telecom one-key login SDK (ResultListener): a JSON result {"result": code, "msg": text, "data": {...}}. */
public interface ResultListener {
    void onResult(String result);
}
