package com.tencent.imsdk;

import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;
import com.tencent.imsdk.ext.group.TIMGroupMemberSucc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Tencent IM SDK (TIMGroupManager): the groups this session knows, their members and
 * info. A group is known once joined or once the backend stand-in delivers an event for it; its
 * info changes with the group tips that pass through the session.
 */
public class TIMGroupManager {
    private static final TIMGroupManager instance = new TIMGroupManager();

    private final Map<String, Group> groups = new HashMap<>();

    public static TIMGroupManager getInstance() {
        return instance;
    }

    /** Joins the logged-in user to the group; the group gets a Join tip from this user. */
    public void applyJoinGroup(String groupId, String reason, TIMCallBack callBack) {
        TIMManager manager = TIMManager.getInstance();
        String self = manager.getLoginUser();
        if (manager.getLoginStatus() != TIMManager.STATUS_LOGGED_IN) {
            manager.postError(callBack, 6014, "not logged in");
            return;
        }
        if (groupId == null || groupId.isEmpty()) {
            manager.postError(callBack, 10015, "invalid group id");
            return;
        }
        manager.postSuccess(callBack);
        tip(new TIMGroupTipsElem(TIMGroupTipsType.Join, groupId, self, null));
    }

    /** The logged-in user leaves the group; the group gets a Quit tip from this user. */
    public void quitGroup(String groupId, TIMCallBack callBack) {
        TIMManager manager = TIMManager.getInstance();
        String self = manager.getLoginUser();
        synchronized (this) {
            Group group = groups.get(groupId);
            if (group == null || !group.members.containsKey(self)) {
                manager.postError(callBack, 10007, "not a member of " + groupId);
                return;
            }
        }
        manager.postSuccess(callBack);
        tip(new TIMGroupTipsElem(TIMGroupTipsType.Quit, groupId, self, null));
    }

    private void tip(TIMGroupTipsElem elem) {
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        msg.setSender(elem.getOpUser());
        TIMManager.getInstance().deliverFromServer(TIMConversationType.Group, elem.getGroupId(), msg, null);
    }

    /** Applies a group tip that passes through the session to the group it names. */
    synchronized void apply(TIMGroupTipsElem elem) {
        Group group = groups.get(elem.getGroupId());
        if (group == null) {
            group = new Group(elem.getGroupId());
            groups.put(elem.getGroupId(), group);
        }
        String op = elem.getOpUser();
        switch (elem.getTipsType()) {
            case Join:
                group.members.put(op, new TIMGroupMemberInfo(op, ""));
                for (String user : elem.getChangedGroupMemberInfo().keySet()) {
                    group.members.put(user, elem.getChangedGroupMemberInfo().get(user));
                }
                break;
            case Quit:
                group.members.remove(op);
                break;
            case Kick:
                for (String user : elem.getChangedGroupMemberInfo().keySet()) {
                    group.members.remove(user);
                }
                break;
            default:
                break;
        }
        for (TIMGroupTipsElemGroupInfo info : elem.getGroupInfoList()) {
            switch (info.getType()) {
                case ModifyName:
                    group.name = info.getContent();
                    break;
                case ModifyNotification:
                    group.notification = info.getContent();
                    break;
                case ModifyFaceUrl:
                    group.faceUrl = info.getContent();
                    break;
                case ModifyOwner:
                    group.owner = info.getContent();
                    break;
                default:
                    break;
            }
        }
    }

    synchronized TIMGroupMemberInfo memberOf(String groupId, String user) {
        Group group = groups.get(groupId);
        return group != null ? group.members.get(user) : null;
    }

    /** The kept info of a group, or null when the group is not known. */
    public synchronized TIMGroupDetailInfo queryGroupInfo(String groupId) {
        Group group = groups.get(groupId);
        return group != null ? group.result() : null;
    }

    /**
     * Unknown groups are left out of the result with no entry for them; in the IM SDK each
     * requested group gets a result.
     */
    public void getGroupInfo(List<String> groupIds, TIMValueCallBack<List<TIMGroupDetailInfoResult>> callBack) {
        List<TIMGroupDetailInfoResult> result = new ArrayList<>();
        synchronized (this) {
            for (String id : groupIds) {
                Group group = groups.get(id);
                if (group != null) {
                    result.add(group.result());
                }
            }
        }
        TIMManager.getInstance().postValue(callBack, result);
    }

    /**
     * An unknown group gives an empty member list and a success callback here, where the IM SDK
     * reports an error.
     */
    public void getGroupMembers(String groupId, TIMValueCallBack<TIMGroupMemberSucc> callBack) {
        List<TIMGroupMemberInfo> members = new ArrayList<>();
        synchronized (this) {
            Group group = groups.get(groupId);
            if (group != null) {
                members.addAll(group.members.values());
            }
        }
        TIMManager.getInstance().postValue(callBack, new TIMGroupMemberSucc(members));
    }

    private static final class Group {
        final String id;
        String name = "";
        String owner = "";
        String notification = "";
        String faceUrl = "";
        final Map<String, TIMGroupMemberInfo> members = new LinkedHashMap<>();

        Group(String id) {
            this.id = id;
        }

        TIMGroupDetailInfoResult result() {
            // Group custom fields are always an empty map in this stub.
            return new TIMGroupDetailInfoResult(id, name, owner, notification, faceUrl, members.size(), new HashMap<String, byte[]>());
        }
    }
}
