/*
 * Keeps lists of tip strings by tip kind and returns one at random on request, through a single
 * shared instance. loadTips fills the map from a JSON object whose arrays "type1" to "type8" go to
 * fixed keys. Each array that is present replaces the whole list for its key, and keys whose array
 * is absent keep their old list. getTip picks a random entry. For most known keys it then falls
 * back to a string resource when the pick is blank or nothing was loaded.
 */
package com.pelraria.chat.message;

import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class AutoReplyTips {
    private static AutoReplyTips instance = new AutoReplyTips();
    private static Random random = new Random();
    /**
     * Maps a tip kind such as "systemAutoAnchorTips" to the list from the most recent load that
     * carried it; lists are replaced, never merged.
     */
    private ConcurrentHashMap<String, List<String>> tipsMap = new ConcurrentHashMap<>();

    public static AutoReplyTips getInstance() {
        return instance;
    }

    public String getTip(String key) {
        String tip = "";
        try {
            List<String> list = this.tipsMap.get(key);
            // A missing or empty list leaves tip as "", which the switch below treats as blank.
            if (list != null && list.size() > 0) {
                // nextInt(size) yields an index from 0 to size-1, so a list of 3 gives each entry
                // an equal chance.
                tip = list.get(random.nextInt(list.size()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (key) {
            case "systemAutoAnchorTips":
                if (StringUtils2.isBlank(tip)) {
                    tip = ResourceUtils.getResourceString(R.string.im_str_facilitate_woman_new_tips);
                }
                return tip;
            case "systemAutoBeforeUserTips":
                if (StringUtils2.isBlank(tip)) {
                    tip = ResourceUtils.getResourceString(R.string.im_str_facilitate_woman_tips);
                }
                return tip;
            case "systemAutoAfterUserTips":
                if (StringUtils2.isBlank(tip)) {
                    tip = ResourceUtils.getResourceString(R.string.im_str_facilitate_man_tips);
                }
                return tip;
            case "senderAccostUserTips":
                if (StringUtils2.isBlank(tip)) {
                    tip = ResourceUtils.getResourceString(R.string.im_str_first_accost_default);
                }
                return tip;
            case "receiveAccostUserTips":
                if (StringUtils2.isBlank(tip)) {
                    tip = ResourceUtils.getResourceString(R.string.im_str_reply_first_accost);
                }
                return tip;
            case "senderOrdinaryTips":
                // When RelationCache.hasChatCard() is true this key always returns the free-chat
                // string, ignoring any loaded tips.
                if (RelationCache.hasChatCard()) {
                    return ResourceUtils.getResourceString(R.string.im_str_free_chat);
                }
                if (StringUtils2.isBlank(tip)) {
                    // The stored gold amount fills the format argument. A blank or missing value
                    // uses "5", and a stored "10" is formatted as "10".
                    String gold = SharedPrefsHelper.getString3("im_single_msg_gold", "");
                    tip = ResourceUtils.formatResourceString(R.string.im_str_first_accost,
                            new Object[]{StringUtils2.isBlank(gold) ? "5" : gold});
                }
                return tip;
            case "receiveOrdinaryTips":
                return StringUtils2.isBlank(tip) ? ResourceUtils.getResourceString(R.string.im_str_reply_first_old_accost) : tip;
            // Keys without a case, including "systemAutoAnchor_second_Tips" filled from "type8",
            // get no fallback and can return "".
            default:
                return tip;
        }
    }

    public void loadTips(JSONObject json) {
        // Only the type8 loop uses this counter; the other loops declare their own.
        int i = 0;
        try {
            // optJSONArray gives null when the key is missing or not an array, and then the
            // existing list for that key is left as it was.
            JSONArray optJSONArray = json.optJSONArray("type1");
            List<String> arrayList;
            if (optJSONArray != null) {
                arrayList = new ArrayList<>();
                for (int i2 = 0; i2 < optJSONArray.length(); i2++) {
                    // optString converts each element to text, so numbers are stored in their
                    // string form; blank entries stay in the list and getTip replaces them with
                    // its fallback.
                    arrayList.add(optJSONArray.optString(i2));
                }
                this.tipsMap.put("systemAutoAnchorTips", arrayList);
            }
            optJSONArray = json.optJSONArray("type2");
            if (optJSONArray != null) {
                arrayList = new ArrayList<>();
                for (int i3 = 0; i3 < optJSONArray.length(); i3++) {
                    arrayList.add(optJSONArray.optString(i3));
                }
                this.tipsMap.put("systemAutoBeforeUserTips", arrayList);
            }
            optJSONArray = json.optJSONArray("type3");
            if (optJSONArray != null) {
                arrayList = new ArrayList<>();
                for (int i4 = 0; i4 < optJSONArray.length(); i4++) {
                    arrayList.add(optJSONArray.optString(i4));
                }
                this.tipsMap.put("systemAutoAfterUserTips", arrayList);
            }
            optJSONArray = json.optJSONArray("type4");
            if (optJSONArray != null) {
                arrayList = new ArrayList<>();
                for (int i5 = 0; i5 < optJSONArray.length(); i5++) {
                    arrayList.add(optJSONArray.optString(i5));
                }
                this.tipsMap.put("senderAccostUserTips", arrayList);
            }
            optJSONArray = json.optJSONArray("type5");
            if (optJSONArray != null) {
                arrayList = new ArrayList<>();
                for (int i6 = 0; i6 < optJSONArray.length(); i6++) {
                    arrayList.add(optJSONArray.optString(i6));
                }
                this.tipsMap.put("receiveAccostUserTips", arrayList);
            }
            optJSONArray = json.optJSONArray("type6");
            if (optJSONArray != null) {
                arrayList = new ArrayList<>();
                for (int i7 = 0; i7 < optJSONArray.length(); i7++) {
                    arrayList.add(optJSONArray.optString(i7));
                }
                this.tipsMap.put("senderOrdinaryTips", arrayList);
            }
            optJSONArray = json.optJSONArray("type7");
            if (optJSONArray != null) {
                arrayList = new ArrayList<>();
                for (int i8 = 0; i8 < optJSONArray.length(); i8++) {
                    arrayList.add(optJSONArray.optString(i8));
                }
                this.tipsMap.put("receiveOrdinaryTips", arrayList);
            }
            optJSONArray = json.optJSONArray("type8");
            if (optJSONArray != null) {
                arrayList = new ArrayList<>();
                while (i < optJSONArray.length()) {
                    arrayList.add(optJSONArray.optString(i));
                    i++;
                }
                this.tipsMap.put("systemAutoAnchor_second_Tips", arrayList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
