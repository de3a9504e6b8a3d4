package com.tencent.tauth;

/** Stand-in for the QQ open SDK (IUiListener): the outcome of a QQ login, share or query. */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
