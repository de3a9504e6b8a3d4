/*
 * Converts a tag catalog reply into LiveTagsBean objects for a LiveTagsCallback. Code "200" with a
 * data array gives one bean per element, each holding checkedId, liveType and its own list of
 * TagsBean built from the nested tags array. Any other code, a missing data array or a parse
 * exception reaches onEmpty instead.
 */
package com.pelraria.b.m.parsers;

import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.live.bean.LiveTagsBean;
import com.pelraria.live.callback.LiveTagsCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class InviteCodeRoomCallback implements ResponseListener {
    final LiveTagsCallback listener;

    InviteCodeRoomCallback(LiveTagsCallback liveTagsListener) {
        this.listener = liveTagsListener;
    }

    @Override
    public void onSuccess(String jsonData) {
        try {
            JSONObject json = new JSONObject(jsonData);
            String code = json.optString("code");
            if ("200".equals(code)) {
                JSONArray jsonArray = json.optJSONArray("data");
                List<LiveTagsBean> tagsListData = new ArrayList();
                // Unlike the tags array below, a missing data array is not treated as empty:
                // control falls out of this block to onEmpty.
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        // A null element from optJSONObject throws on the next line, and the catch
                        // turns that into onEmpty.
                        LiveTagsBean liveTagsBeans = new LiveTagsBean();
                        liveTagsBeans.setCheckedId(jsonObject.optString("checkedId"));
                        liveTagsBeans.setLiveType(jsonObject.optString("liveType"));
                        JSONArray tags = jsonObject.optJSONArray("tags");
                        List<LiveTagsBean.TagsBean> tagsBeans = new ArrayList();
                        // A missing tags array leaves this bean with an empty tag list rather than
                        // failing.
                        if (tags != null) {
                            for (int j = 0; j < tags.length(); j++) {
                                JSONObject object = tags.optJSONObject(j);
                                LiveTagsBean.TagsBean tagsBean = new LiveTagsBean.TagsBean();
                                tagsBean.setTagId(object.optString("tagId"));
                                tagsBean.setTagName(object.optString("tagName"));
                                tagsBeans.add(tagsBean);
                            }
                        }
                        liveTagsBeans.setTags(tagsBeans);
                        tagsListData.add(liveTagsBeans);
                    }
                    // An empty data array also reaches here and delivers an empty list to
                    // onTagsLoaded.
                    if (this.listener != null) {
                        this.listener.onTagsLoaded(tagsListData);
                        return;
                    }
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.listener != null) {
            this.listener.onEmpty();
        }
    }
}
