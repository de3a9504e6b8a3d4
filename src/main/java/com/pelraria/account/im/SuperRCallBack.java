/*
 * Receives the SuperR update result and ignores both success and failure.
 */
package com.pelraria.account.im;

import com.tencent.imsdk.TIMCallBack;

final class SuperRCallBack implements TIMCallBack {

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError(int code, String desc) {

    }

}
