package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Tencent IM SDK (TIMFriendshipManager): the profiles this session knows (the
 * logged-in user's own, as the app set it, and senders handed in by the backend stand-in; the black
 * list is kept by the backend).
 */
public class TIMFriendshipManager {
    private static final TIMFriendshipManager instance = new TIMFriendshipManager();

    private final Map<String, TIMUserProfile> profiles = new HashMap<>();

    public static TIMFriendshipManager getInstance() {
        return instance;
    }

    synchronized void putProfile(TIMUserProfile profile) {
        profiles.put(profile.getIdentifier(), profile);
    }

    /** The profile kept for this user, or null when none is known. */
    public synchronized TIMUserProfile queryUserProfile(String identifier) {
        return profiles.get(identifier);
    }

    /** The kept profiles of these users; a user with none gets an empty profile. */
    public void getUsersProfile(List<String> identifiers, boolean forceUpdate, TIMValueCallBack<List<TIMUserProfile>> callBack) {
        List<TIMUserProfile> result = new ArrayList<>();
        synchronized (this) {
            for (String id : identifiers) {
                TIMUserProfile profile = profiles.get(id);
                result.add(profile != null ? profile : new TIMUserProfile(id, "", "", 0));
            }
        }
        TIMManager.getInstance().postValue(callBack, result);
    }

    /** Sets fields ("Tag_Profile_IM_Nick", "Tag_Profile_Custom_Age", ...) of the logged-in user's profile. */
    public void modifySelfProfile(HashMap<String, Object> fields, TIMCallBack callBack) {
        TIMManager manager = TIMManager.getInstance();
        String self = manager.getLoginUser();
        if (manager.getLoginStatus() != TIMManager.STATUS_LOGGED_IN) {
            manager.postError(callBack, 6014, "not logged in");
            return;
        }
        synchronized (this) {
            TIMUserProfile profile = profiles.get(self);
            if (profile == null) {
                profile = new TIMUserProfile(self, "", "", 0);
                profiles.put(self, profile);
            }
            for (Map.Entry<String, Object> field : fields.entrySet()) {
                profile.apply(field.getKey(), field.getValue());
            }
        }
        manager.postSuccess(callBack);
    }

    /** Takes the users off the black list; no list is kept here, so each of them is off it. */
    public void deleteBlackList(List<String> identifiers, TIMValueCallBack<List<String>> callBack) {
        TIMManager.getInstance().postValue(callBack, (List<String>) new ArrayList<>(identifiers));
    }
}
