/*
 * Adapts the SDK's profile-list result to a single-profile RequestCallback: success forwards only
 * the first profile, and nothing happens for a null callback, null list or empty list. Errors are
 * dropped, so the caller gets no call on failure.
 */
package com.pelraria.account.im;

import com.pelraria.callback.RequestCallback;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

final class ProfileFetchCallBack implements TIMValueCallBack<List<TIMUserProfile>> {

    final RequestCallback callback;

    ProfileFetchCallBack(RequestCallback callback) {
        this.callback = callback;
    }


    @Override
    public void onSuccess(List<TIMUserProfile> imProfileList) {
        if (callback != null && imProfileList != null && imProfileList.size() > 0) {
            TIMUserProfile imProfile = imProfileList.get(0);
            callback.onSuccess(imProfile);
        }
    }

    @Override
    public void onError(int code, String desc) {

    }

}
