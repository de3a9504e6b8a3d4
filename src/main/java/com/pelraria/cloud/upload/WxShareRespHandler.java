/*
 * Receives WeChat SDK responses for ShareInviteHelper. It reports code 0 only for a successful
 * response whose transaction equals the last one sent.
 */
package com.pelraria.cloud.upload;

import android.text.TextUtils;

import com.pelraria.busniess.nativeh5.view.activity.CommonH5Activity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

class WxShareRespHandler implements CommonH5Activity.ResultListener2 {

    final ShareInviteHelper owner;

    WxShareRespHandler(ShareInviteHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(BaseResp result) {
        // Non-zero error codes and unmatched transactions produce no report at all.
        if (result.errCode == 0) {
            if (TextUtils.equals(result.transaction, owner.shareTransaction)) {
                owner.notifyResult(0);
            }
        }
    }
}
