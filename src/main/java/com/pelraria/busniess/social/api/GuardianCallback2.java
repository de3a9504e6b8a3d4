/*
 * Turns a code "1" reply into a GuardianInfoBean that holds the total count and description as
 * strings, an optional top entry, and an optional guardians list, with each entry built by
 * RelationApi.parseGuardian. The bean goes to onGuardianInfo; another code or any exception during
 * parsing calls onEmpty, so a partly built bean is never delivered.
 */
package com.pelraria.busniess.social.api;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.mine.view.guardian.GuardianBean;
import com.pelraria.busniess.mine.view.guardian.GuardianInfoBean;
import com.pelraria.mine.service.callback.GuardianCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** 解析守护总数、描述、榜一与守护列表。code "1" 为成功。 */
final class GuardianCallback2 implements ResponseListener {
    final GuardianCallback callback;

    GuardianCallback2(GuardianCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject o = new JSONObject(response);
            if (TextUtils.equals("1", o.optString("code"))) {
                // data must be present: a null here throws on the next optString and ends in
                // onEmpty.
                JSONObject data = o.optJSONObject("data");

                GuardianInfoBean infoBean = new GuardianInfoBean();
                infoBean.setTotalNum(data.optString("totalNum"));
                infoBean.setGuardianDesc(data.optString("guardianDesc"));

                // With no topOne object setTopOne is not called, and the same holds for
                // setGuardians when the guardians array is missing.
                JSONObject topOneObject = data.optJSONObject("topOne");
                if (topOneObject != null) {
                    infoBean.setTopOne(RelationApi.parseGuardian(topOneObject));
                }

                JSONArray array = data.optJSONArray("guardians");
                if (array != null) {
                    List<GuardianBean> list = new ArrayList();
                    // Entries keep the array's order.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject json = array.optJSONObject(i);
                        list.add(RelationApi.parseGuardian(json));
                    }
                    infoBean.setGuardians(list);
                }

                if (callback != null)
                    callback.onGuardianInfo(infoBean);
            } else {
                if (callback != null)
                    callback.onEmpty();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null)
                callback.onEmpty();
        }
    }
}
