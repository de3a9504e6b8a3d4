/*
 * Process-wide store for the user's own family group and the official family groups. Its JSON
 * comes either from the network, through fetchGroupData and FamilyGroupHandler, or from the
 * preference cache through loadFromCache. parseGroupData rebuilds both and keeps the conversations
 * already attached to groups with the same name. updateConversation attaches newer conversations
 * later. isMyGroup, containsGroup and hasGroups read the current state, while getGroupList exposes
 * the live list itself.
 */
package com.pelraria.b.p.privacy;

import android.text.TextUtils;

import com.pelraria.app.UrlConfig;
import com.pelraria.callback.CompleteCallback;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.net.HttpClient;
import com.pelraria.busniess.im.modules.base.ConversationInfo;
import com.pelraria.busniess.main.bean.ConversationHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FamilyGroupManager {

    private static FamilyGroupManager instance;
    /**
     * A CopyOnWriteArrayList lets callers of getGroupList iterate while parseGroupData replaces
     * the contents.
     */
    private CopyOnWriteArrayList<ConversationHolder> groups = new CopyOnWriteArrayList<>();
    /**
     * Created once and changed in place, so a reference returned by getMyFamily reflects later
     * parses.
     */
    private ConversationHolder myFamily;

    private FamilyGroupManager() {
        myFamily = new ConversationHolder();
    }

    public static synchronized FamilyGroupManager getInstance() {
        if (instance == null) {
            instance = new FamilyGroupManager();
        }
        return instance;
    }

    /**
     * Holder fields are filled as the code maps them: name from "groupId", id from "groupHeadImg"
     * and avatar from "groupName". The name is the key every lookup compares against.
     */
    final void parseGroupData(String data) {
        try {
            JSONObject json = new JSONObject(data);
            JSONObject myDataJson = json.optJSONObject("myFamily");
            if (myDataJson != null) {
                myFamily.setName(myDataJson.optString("groupId"));
                myFamily.setId(myDataJson.optString("groupHeadImg"));
                myFamily.setAvatar(myDataJson.optString("groupName"));
            } else {
                // Clearing only the name is enough for hasMyFamily and isMyGroup to report no
                // family; id and avatar keep their previous values.
                myFamily.setName(null);
            }
            // Without an "officalFamilys" array the previous groups are left unchanged.
            JSONArray jsonArray = json.optJSONArray("officalFamilys");
            if (jsonArray != null) {
                List<ConversationHolder> list = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // getJSONObject throws on an entry that is not an object, which ends parsing
                    // before groups is replaced.
                    JSONObject item = jsonArray.getJSONObject(i);
                    ConversationHolder holder = new ConversationHolder();
                    list.add(holder);
                    holder.setName(item.optString("groupId"));
                    holder.setId(item.optString("groupHeadImg"));
                    holder.setAvatar(item.optString("groupName"));
                }
                // Conversations carry over by name, with the first match winning. A new "g1"
                // inherits the conversation of the old "g1" holder, and groups that were not in
                // the old list start without one.
                List<ConversationHolder> temp = new ArrayList<>();
                temp.addAll(groups);
                //有旧数据
                for (int i = 0; i < list.size(); i++) {
                    for (int j = 0; j < temp.size(); j++) {
                        if (TextUtils.equals(list.get(i).getName(), temp.get(j).getName())) {
                            list.get(i).setConversation(temp.get(j).getConversation());
                            break;
                        }
                    }
                }
                // The list is replaced only after the merge, so old conversations are read before
                // their holders are dropped.
                groups.clear();
                groups.addAll(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ConversationHolder getMyFamily() {
        return myFamily;
    }

    public void fetchGroupData(CompleteCallback<Boolean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "2");
        HttpClient.postJsonRequest(UrlConfig.myFamilyAndOfficialApi, params, new FamilyGroupHandler(this, callback));
    }

    /**
     * Matches the conversation id against the holder name and updates only the first match; ids
     * with no matching group are ignored.
     */
    public synchronized void updateConversation(ConversationInfo info) {
        for (int i = 0; i < groups.size(); i++) {
            ConversationHolder holder = groups.get(i);
            if (TextUtils.equals(info.getId(), holder.getName())) {
                holder.setConversation(info);
                break;
            }
        }
    }

    /**
     * Returns false whenever no family name is set, even if name is also empty.
     */
    public synchronized boolean isMyGroup(String name) {
        if (!TextUtils.isEmpty(myFamily.getName())) {
            return TextUtils.equals(name, myFamily.getName());
        }
        return false;
    }

    public CopyOnWriteArrayList<ConversationHolder> getGroupList() {
        return groups;
    }

    public synchronized boolean containsGroup(String name) {
        boolean contain = false;
        for (int i = 0; i < groups.size(); i++) {
            if (TextUtils.equals(name, groups.get(i).getName())) {
                contain = true;
                break;
            }
        }
        return contain;
    }

    /**
     * True when a family name is set or at least one official group is stored.
     */
    public boolean hasGroups() {
        if (hasMyFamily() || (groups != null && groups.size() > 0)) {
            return true;
        }
        return false;
    }

    public boolean hasMyFamily() {
        return !TextUtils.isEmpty(myFamily.getName());
    }

    /**
     * With nothing cached, the empty default makes the JSONObject constructor throw;
     * parseGroupData catches this, and the state stays as it was.
     */
    public void loadFromCache() {
        String data = SharedPrefsHelper.getString3("key_group_data", "");
        parseGroupData(data);
    }
}
