/*
 * Builds a list of UserSkillBean from data.skills in a code "1" reply and passes it to onSkills in
 * array order; another code or an exception calls onFailure.
 */
package com.pelraria.busniess.social.api;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.mine.bean.UserSkillBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** 技能列表。code "1" 为成功，data.skills 为数组。 */
final class UserSkillCallbackX implements ResponseListener {
    final com.pelraria.mine.service.callback.UserSkillCallback callback;

    UserSkillCallbackX(com.pelraria.mine.service.callback.UserSkillCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject o = new JSONObject(response);
            if (TextUtils.equals("1", o.optString("code"))) {
                // A missing data object makes the next call throw, which ends in onFailure.
                JSONObject data = o.optJSONObject("data");
                JSONArray skillsArray = data.optJSONArray("skills");
                // If skills is missing, neither onSkills nor onFailure is called for this reply.
                if (skillsArray != null) {
                    List<UserSkillBean> skillBeanList = new ArrayList();
                    for (int i = 0; i < skillsArray.length(); i++) {
                        // A non-object element gives null here, so the setters below throw and the
                        // whole reply is reported through onFailure instead of that entry being
                        // skipped.
                        JSONObject json = skillsArray.optJSONObject(i);
                        UserSkillBean userSkillBean = new UserSkillBean();
                        userSkillBean.setId(json.optString("id"));
                        userSkillBean.setName(json.optString("name"));
                        userSkillBean.setPicture(json.optString("picture"));
                        userSkillBean.setSort(json.optInt("sort"));
                        // unitPrice and unit stay strings; sort is the only numeric field and
                        // reads as 0 when absent.
                        userSkillBean.setUnitPrice(json.optString("unitPrice"));
                        userSkillBean.setUnit(json.optString("unit"));
                        skillBeanList.add(userSkillBean);
                    }
                    if (callback != null)
                        callback.onSkills(skillBeanList);
                }
            } else {
                if (callback != null)
                    callback.onFailure();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null)
                callback.onFailure();
        }
    }
}
