/*
 * Builds a page of matched users from a match-list reply and hands it, with the reply's callback
 * key, to a CpUserListCallback. Only code "1" counts as success here, not the "0" the sibling
 * listeners check. Each list entry becomes a CpUserInfo with its album, profile fields and batch
 * data, and every entry is tagged with the same batch id and the "cp_page" point type. When a
 * callback is set it is called once per reply, even after a failure, with whatever was collected.
 */
package com.pelraria.game.api;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.card.entity.CpUserInfo;
import com.pelraria.busniess.mine.userprofile.UserProfileBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class CpUserListListener implements ResponseListener {

    final CpUserListCallback callback;
    CpUserListListener(CpUserListCallback callback){
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        // These defaults are what gets reported when the code is not "1", data is missing or
        // parsing fails: an empty key and an empty list.
        String key = "";
        List<CpUserInfo> users = new ArrayList<>();
        try {
            // Without a callback nothing could receive the result, so parsing is skipped; this
            // return also skips the final onUsers call.
            if (callback == null) {
                return;
            }
            JSONObject json = new JSONObject(response);
            String code = json.optString("code");
            if (TextUtils.equals(code, "1")) {
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    key = data.optString("callback");
                    // Read once from data and copied onto every user below, so all users on a page
                    // share the same batch id.
                    String respbatchid = data.optString("respbatchid");
                    JSONArray array = data.optJSONArray("list");

                    if (array != null) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject item = array.optJSONObject(i);
                            CpUserInfo info = new CpUserInfo();
                            info.setAccid(item.optString("accid"));
                            info.setUserAlbumSize(item.optString("userAlbumSize"));
                            JSONArray albumList = item.optJSONArray("userAlbumList");
                            // Users without an album array never get setUserAlbumList called, so
                            // they keep whatever album list CpUserInfo starts with.
                            if (albumList != null) {
                                List<UserProfileBean.UserAlbumListBean> beans = new ArrayList<>();
                                for (int j = 0; j < albumList.length(); j++) {
                                    UserProfileBean.UserAlbumListBean bean = new UserProfileBean.UserAlbumListBean();
                                    JSONObject albumObj = albumList.optJSONObject(j);
                                    bean.setImageURL(albumObj.optString("imageURL"));
                                    bean.setImageId(albumObj.optString("imageId"));
                                    beans.add(bean);
                                }
                                info.setUserAlbumList(beans);
                            }
                            info.setPlace(item.optString("place"));
                            info.setAuthStatus(item.optString("authStatus"));
                            info.setNickName(item.optString("nickName"));
                            info.setAge(item.optString("age"));
                            info.setJob(item.optString("job"));
                            info.setInviteCode(item.optString("invitecode"));
                            info.setHeadImg(item.optString("headImg"));
                            info.setSex(item.optString("sex"));
                            info.setRespattr(item.optString("respattr"));
                            info.setHeight(item.optString("height"));
                            info.setId(item.optString("id"));

                            info.setBatchidx(item.optString("batchidx"));
                            info.setBatchpgnum(item.optString("batchpgnum"));
                            info.setRespbatchid(respbatchid);

                            info.setPointIdType("cp_page");
                            users.add(info);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A failure part way through, such as a null list entry, keeps the users already
            // added: with three entries and a null third, onUsers gets the key and the first two.
            e.printStackTrace();
        }
        callback.onUsers(key, users);
    }
}
