/*
 * Saves a friend remark when the title bar's right button is tapped. A non-empty remark is first
 * sent, with the friend's details, through FriendsApi.sendVerifyMessage, and is saved only from
 * SettingRemarkSaveCallback on success. An empty remark goes straight to saveRemark.
 */
package com.pelraria.busniess.mine.view.activity;

import android.text.TextUtils;

import com.pelraria.busniess.friends.base.FriendsApi;
import com.pelraria.common.view.widget.TitleBar;

import org.json.JSONObject;

/**
 * 功能：设置备注点击事件
 */
class SettingRemarkRightButtonListener implements TitleBar.OnRightBtnClickListener {

    final SettingRemarkActivity activity;
    /**
     * tokenId, accid, sex and nickname are fixed at construction and packed into the JSON payload;
     * tokenId is also the value passed to saveRemark.
     */
    final String tokenId;
    final String accid;
    final String sex;
    final String nickname;

    SettingRemarkRightButtonListener(SettingRemarkActivity roof,
                                            String tokenId, String accid, String sex, String nickname) {
        activity = roof;
        this.tokenId = tokenId;
        this.accid = accid;
        this.sex = sex;
        this.nickname = nickname;
    }

    @Override
    public void onClick() {
        String remark = activity.remarkEditText.getText().toString();
        if (!TextUtils.isEmpty(remark)) {

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("tokenId", tokenId);
                jsonObject.put("accid",accid);
                jsonObject.put("sex",sex);
                jsonObject.put("nickname",nickname);
            } catch (Exception e) {
                e.printStackTrace();
            }

            FriendsApi.sendVerifyMessage("2", activity.remarkEditText.getText().toString(),
                    jsonObject.toString(), new SettingRemarkSaveCallback(SettingRemarkRightButtonListener.this));
        } else {
            // Empty input skips the verify request and calls saveRemark directly with the empty
            // text.
            activity.saveRemark(tokenId, activity.remarkEditText.getText().toString());
        }
    }
}
