package com.xyz.qingtian.wxapi;

import android.os.Looper;

import com.pelraria.login.auth.WeChatLoginManager;
import com.pelraria.business.app.account.bean.LoginInfo;
import com.pelraria.login.callback.LoginInfoListener;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WeChat's callback page hands the answer to a login request back to the login screen's listener. */
@RunWith(RobolectricTestRunner.class)
public class WeChatEntryTest {

    @Test
    public void aRefusedOrCancelledAuthorisationReachesTheLoginListener() {
        List<String> got = new ArrayList<>();
        WeChatLoginManager.getInstance().requestWeChatAuth(new LoginInfoListener() {
            public void onVerifyResult(int apiType, int resultCode, String code, String loginTag, String message) {
                got.add(apiType + " " + resultCode + " " + loginTag);
            }

            public void onLoginInfoReady(LoginInfo loginInfo) {
                got.add("logged in");
            }
        });

        for (int errCode : new int[] {BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_AUTH_DENIED}) {
            WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = errCode;
            activity.onResp(resp);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.isFinishing());
        }

        assertEquals("[2 -3 -2, 2 -2 -4]", got.toString());
    }
}
