/*
 * Part of the backend stand-in (see StubServer): messages the server sends over IM. The IM
 * stand-in (stubs/com/tencent/imsdk) holds the one IM session of this JVM, the app's; a message
 * reaches it through TIMManager.deliverFromServer when the session's user is one the message is
 * for (a member of the room, or the addressee). Room messages are custom elements of the room's
 * group {msgType 8, msgLiveType, roomId, ...}, as ChatRoomMessageListener reads them.
 */
package stubserver;

import java.nio.charset.StandardCharsets;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;

import org.json.JSONObject;

final class ImOut {

    private ImOut() {
    }

    /** The account logged in to this JVM's IM session, or null (also when there is no Android host, so no session). */
    private static Store.User sessionUser(Store store) {
        String identifier;
        try {
            identifier = TIMManager.getInstance().getLoginUser();
        } catch (LinkageError noSession) {
            return null;
        }
        return identifier == null || identifier.isEmpty() ? null : store.findUser(identifier);
    }

    /**
     * A room message from the actor to everyone in the room (to the managers only when
     * managersOnly); the actor's own session is skipped when skipActor, as the app has then
     * handled it itself.
     */
    static void toRoom(Store store, Store.Room room, Store.User actor, JSONObject message, boolean managersOnly, boolean skipActor) throws Exception {
        Store.User session = sessionUser(store);
        if (session == null || (skipActor && session == actor)) {
            return;
        }
        boolean member = room.audience.contains(session.accid) || room.owner.equals(session.accid);
        boolean manager = room.owner.equals(session.accid) || room.admins.contains(session.accid);
        if (!member || (managersOnly && !manager)) {
            return;
        }
        message.put("fromAccId", actor.accid);
        message.put("fromInviteCode", actor.inviteCode);
        message.put("fromNickName", actor.nickName);
        message.put("fromHeadImg", actor.headImg);
        deliver(TIMConversationType.Group, "room_" + room.id, actor, message);
    }

    /** A custom 1:1 message from one user to another, when the addressee is this JVM's session. */
    static void toUser(Store store, Store.User to, Store.User from, JSONObject message) throws Exception {
        if (sessionUser(store) != to) {
            return;
        }
        deliver(TIMConversationType.C2C, from.inviteCode, from, message);
    }

    /** The user signed in again (a new token): if this JVM's IM session is theirs, it is kicked off. */
    static void signedInElsewhere(Store store, Store.User user) {
        if (sessionUser(store) == user) {
            TIMManager.getInstance().kickOffline();
        }
    }

    private static void deliver(TIMConversationType type, String peer, Store.User from, JSONObject message) {
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(message.toString().getBytes(StandardCharsets.UTF_8));
        TIMMessage msg = new TIMMessage();
        msg.setSender(from.inviteCode);
        msg.addElement(elem);
        TIMUserProfile profile = new TIMUserProfile(from.inviteCode, from.nickName, from.headImg, "1".equals(from.sex) ? 1 : 2);
        TIMManager.getInstance().deliverFromServer(type, peer, msg, profile);
    }
}
