/*
 * Receives the results that the WeChat SDK delivers. onCreate and onNewIntent hand the intent to
 * the SDK's handleIntent, which calls back onReq or onResp. onResp routes by command type:
 * mini-program replies go to PlaceholderProvider, auth replies go into the token exchange, and
 * share replies go to EventDispatcher. The activity finishes after every response. A successful
 * auth starts a GET to the token URL, and AccessTokenCallback handles its reply. Auth outcomes
 * reach WeChatLoginManager only through the main-thread tasks posted by notifyResult and
 * notifyCancel, so these tasks may run after the activity has finished.
 */
package com.xyz.qingtian.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelraria.biz.login.auth.PlaceholderProvider;
import com.pelraria.common.drawable.ThreadUtils2;
import com.pelraria.app.UrlConfig;
import com.pelraria.app.module.core.init.AppConfig;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.net.HttpClient;
import com.pelraria.net.HttpRequest;
import com.pelraria.share.wechat.WeChatApi;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信分享 Entry 页面
 *
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Posting through the main handler keeps the WeChatLoginManager call on the main thread,
     * whatever thread calls this method.
     */
    final void notifyCancel() {
        ThreadUtils2.getMainHandler().post(new LoginCancelTask(this));
    }

    /**
     * action becomes AuthResultTask's type; resp may be null, which AuthResultTask reports with an
     * empty code and a fixed error text.
     */
    final void notifyResult(int action, BaseResp resp) {
        ThreadUtils2.getMainHandler().post(new AuthResultTask(this, resp, action));
    }

    /**
     * A null response is ignored; otherwise extMsg is handed directly to PlaceholderProvider.
     */
    private void handleMiniProgramResp(WXLaunchMiniProgram.Resp resp) {
        if (resp == null) {
            return;
        }
        String extmsg = resp.extMsg;
        PlaceholderProvider.getInstance().handleExtMsg(extmsg);
    }

    /**
     * Maps the SDK error code to an action. A null response or a user cancel reports 1; denial,
     * unsupported or send failure reports 2; success starts the token exchange; any other code
     * posts nothing.
     */
    private void handleAuthResp(SendAuth.Resp resp) {
        if (resp == null) {
            notifyResult(1, resp);
            return;
        }
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                //授权成功
                requestAccessToken(resp.code);
                break;
            //用户取消
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                notifyResult(1, resp);
                break;
            //用户拒绝授权、不支持或发送失败
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_UNSUPPORT:
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                notifyResult(2, resp);
                break;
            //其他
            default:
                break;
        }
    }

    public void requestAccessToken(String code) {

        // The URL is built by plain concatenation of the configured app id, the app secret and the
        // one-time code, and the code is inserted without URL encoding.
        String url = UrlConfig.wechatAccessTokenUrl + "?appid=" + AppConfig.appId + "&"
                + "secret=" + AppConfig.appSecret + "&"
                + "code=" + code + "&"
                + "grant_type=authorization_code";

        HttpRequest.Builder request = new HttpRequest.Builder();
        request.setUrl(url);
        request.setAddCommonParams(false);
        request.setMethodGet();
        // The reply is handled by AccessTokenCallback, which keeps a reference to this activity so
        // it can call notifyResult or notifyCancel later.
        HttpClient.send(request.build(), new AccessTokenCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //处理微信回调
        if (WeChatApi.getInstance(this).getApi() != null) {
            // getApi can return null, and then the intent is not handled and nothing calls finish,
            // so the activity stays open.
            WeChatApi.getInstance(this).getApi().handleIntent(getIntent(), this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including the finish that follows each onReq and onResp.
        PlaceholderProvider.getInstance().release();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must run before the handleIntent call, so that getIntent returns the new
        // intent and not the one the activity was created with.
        setIntent(intent);
        if (WeChatApi.getInstance(this).getApi() != null) {
            WeChatApi.getInstance(this).getApi().handleIntent(getIntent(), this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests from WeChat are not processed; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseReq) {
        try {
            // The casts depend on getType matching the response subclass. A ClassCastException, or
            // any other exception, ends in the catch block and is reported as action 1 with no
            // response.
            switch (baseReq.getType()) {
                case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM:
                    handleMiniProgramResp((WXLaunchMiniProgram.Resp) baseReq);
                    break;
                case ConstantsAPI.COMMAND_SENDAUTH:
                    handleAuthResp((SendAuth.Resp) baseReq);
                    break;
                case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                    // Share results are broadcast as event 134, with the raw response as the data.
                    EventDispatcher.getInstance().sendEventWithData(134, baseReq);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            notifyResult(1, null);
        }
        // Runs for every response type, so the activity closes while a token request may still be
        // in flight.
        finish();
    }
}
