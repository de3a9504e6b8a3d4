/*
 * Forwards the SDK's profile-list success and error results unchanged to the wrapped callback; a
 * null delegate is allowed, and both results are then discarded.
 */
package com.pelraria.account.im;

import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

final class ValueCallBackDelegate implements TIMValueCallBack<List<TIMUserProfile>> {

    final TIMValueCallBack delegate;

    ValueCallBackDelegate(TIMValueCallBack back) {
        this.delegate = back;
    }


    @Override
    public void onSuccess(List<TIMUserProfile> imProfileList) {
        if (delegate != null) {
            delegate.onSuccess(imProfileList);
        }
    }

    @Override
    public void onError(int code, String desc) {
        if (delegate != null) {
            delegate.onError(code, desc);
        }
    }

}
