/*
 * Parses the master/pupil summary response into a PupilRelationInfo, with one Relation per entry
 * of the relation array, and passes it to a RequestCallback. Code "0" leads to onSuccess. Any
 * other code, or an exception during parsing, leads to onError(-1, "").
 */
package com.pelraria.busniess.social.api;

import android.text.TextUtils;

import com.pelraria.callback.RequestCallback;
import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.mine.bean.PupilRelationInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查询收徒信息接口回调
 */
final class PupilRelationCallback implements ResponseListener {
    /**
     * A raw RequestCallback that receives a PupilRelationInfo on success; it may be null.
     */
    final RequestCallback callback;

    PupilRelationCallback(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (TextUtils.equals("0", json.optString("code"))) {
                // If data is missing, the next line throws and the response is reported as an
                // error.
                JSONObject data = json.optJSONObject("data");
                PupilRelationInfo info = new PupilRelationInfo();
                info.setMasterLevel(data.optString("master_level"));
                info.setRelationNum(data.optString("relation_num"));
                JSONArray relationArray = data.optJSONArray("relation");
                // Without a relation array, setRelations is never called.
                if (relationArray != null) {
                    List<PupilRelationInfo.Relation> list = new ArrayList<>();
                    for (int i = 0; i < relationArray.length(); i++) {
                        JSONObject obj = relationArray.optJSONObject(i);
                        PupilRelationInfo.Relation relation = new PupilRelationInfo.Relation();
                        relation.setMasterType(obj.optString("master_type"));
                        // wellness_level is read as an int and is 0 when absent. The other fields
                        // are strings and are empty when absent.
                        relation.setWellnessLevel(obj.optInt("wellness_level"));
                        relation.setGuardianedCode(obj.optString("guardianed_code"));
                        // An entry with no user object throws and fails the whole response.
                        JSONObject user = obj.optJSONObject("user");
                        relation.setHeadImg(user.optString("headImg"));
                        relation.setNickName(user.optString("nickName"));
                        relation.setAccid(user.optString("accid"));
                        list.add(relation);
                    }
                    info.setRelations(list);
                }
                if (callback != null) {
                    callback.onSuccess(info);
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onError(-1, "");
        }
    }
}
