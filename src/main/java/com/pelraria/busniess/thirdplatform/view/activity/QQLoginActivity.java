/*
 * Runs the QQ sign-in as a chain of Tencent callbacks. onCreate starts tencent.login with a
 * TokenListener, and onActivityResult passes the returned data back to that listener. The listener
 * stores the token and calls requestUnionId. Its QQUnionIdListener saves unionId and asks for the
 * profile through UserInfoListener, which builds the LoginInfo. Results reach QqLoginManager on
 * the main thread: code 1 for cancel, 2 for authorization or parse errors, and 3 for union id or
 * openid failures.
 */
package com.pelraria.busniess.thirdplatform.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelraria.business.app.account.bean.LoginInfo;
import com.pelraria.business.app.account.bean.Oauth2AccessToken;
import com.pelraria.common.drawable.ThreadUtils2;
import com.pelraria.b.qqlogin.QqLoginManager;
import com.pelraria.login.util.OauthTokenStore;
import com.tencent.connect.UnionInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class QQLoginActivity extends Activity {
    Tencent tencent;
    String unionId;
    private IUiListener loginListener =new TokenListener(this);


    /**
     * Relies on TokenListener having already set the access token and openid on tencent, because
     * UnionInfo is built from tencent.getQQToken().
     */
    final void requestUnionId(){
        IUiListener  listener =new QQUnionIdListener(this);
        UnionInfo unionInfo =new UnionInfo(QQLoginActivity.this,tencent.getQQToken());
        unionInfo.getUnionId(listener);
    }


    final void notifyResult(int code, String content, String key){
        ThreadUtils2.getMainHandler().post(new LoginResultTask(this, code, content, key));
    }
    private void notifyLoginSuccess(LoginInfo loginInfo ){
        ThreadUtils2.getMainHandler().post(new LoginInfoTask(this, loginInfo));

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Hands the result of the QQ authorization screen to loginListener; without this call the
        // flow never moves past login.
        Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // tencent comes from QqLoginManager and has to be set before any listener uses it.
        tencent = QqLoginManager.getInstance().getTencent();
        tencent.login(this, "all", loginListener);
    }

    class QQLoginUiListener implements IUiListener {
        @Override
        public void onCancel() {
            finish();
            notifyResult(1, "1", "取消");
        }

        @Override
        public void onComplete(Object response) {
            // A response that is not a JSONObject, or is an empty one, is reported as an
            // authorization error with code 2.
            if (response instanceof JSONObject ) {
                JSONObject json = (JSONObject) response;
                if (json.length() > 0) {
                    parseResponse(json);
                    return;
                }
            }

            finish();
            notifyResult(2, "", "授权出错");
        }

        // implemented by the subclasses
        protected void parseResponse(JSONObject response){
            // Unless a subclass overrides this method, throw null raises a NullPointerException.
            throw null;
        }
        @Override
        public void onError(UiError e) {
            finish();
            if (e != null) {
                notifyResult(2, e.errorCode + "", e.errorMessage);
            } else {
                notifyResult(2, "", "未知错误");
            }
        }
    }


    class UserInfoListener extends QQLoginUiListener {

        @Override
        protected void parseResponse(JSONObject jsonObject) {
            try {
                String imgUrl =jsonObject.optString("figureurl_qq_2");
                String nickName =jsonObject.optString("nickname");
                String genderStr =jsonObject.optString("gender");
                // Gender defaults to 2; "男" becomes 1 and "女" becomes 0.
                int gender = 2;
                if("男".equals(genderStr)){
                    gender =1;
                }else if("女".equals(genderStr)){
                    gender =0;
                }
                // Loads the token that TokenListener saved under id 3; LoginInfo is also built
                // with type 3.
                Oauth2AccessToken token = OauthTokenStore.loadToken(QQLoginActivity.this, 3);

                LoginInfo loginInfo = new LoginInfo(3,token,gender,nickName,"",imgUrl);
                loginInfo.setUnionid(unionId);
                if(TextUtils.isEmpty(loginInfo.getOpenId())){
                    notifyResult(3, "", "openid获取失败");
                }
                else{
                    notifyLoginSuccess(loginInfo);
                }
            }catch (Exception e){
                e.printStackTrace();
                notifyResult(2, "", "解析异常");
            }
            // finish runs after success and after failure, including the exception path.
            finish();
        }
    }
}
