/*
 * Handles the reply to QQLoginActivity.requestUnionId: it stores the union id on the activity and
 * then starts the profile request, whose UserInfoListener completes the login. A null reply, a
 * reply that can't be read, or an error reports code 3.
 */
package com.pelraria.busniess.thirdplatform.view.activity;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class QQUnionIdListener   implements IUiListener{
    final QQLoginActivity activity;
    QQUnionIdListener(QQLoginActivity activity){
        this.activity =activity;
    }
    @Override
    public void onComplete(Object o) {
        if(o!=null){
            try {
                // A non-JSON reply fails the cast, and a missing unionid makes getString throw;
                // both cases reach the catch and report code 3.
                JSONObject jsonObject =(JSONObject)o;
                activity.unionId =jsonObject.getString("unionid");
                UserInfo userInfo =new UserInfo(activity,activity.tencent.getQQToken());
                userInfo.getUserInfo(activity.new UserInfoListener());
            }catch (Exception exception){
                activity.notifyResult(3, "", "UnionId获取失败");
            }

        } else{
            activity.notifyResult(3, "", "UnionId获取失败");

        }

    }



    @Override
    public void onError(UiError uiError) {
        activity.notifyResult(3, "", "UnionId获取失败");
    }

    @Override
    public void onCancel() {

    }
}
