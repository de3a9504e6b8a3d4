/*
 * Part of the backend stand-in (see StubServer): content review (risk-control host, success "1"),
 * reports and feedback, the app's statistics logs and small account facts. This stand-in reviews nothing
 * itself: texts, pictures and stickers pass; only a member a family or room has muted is stopped
 * from speaking in its group. Reports and log lines are kept (Store.reports, Store.logs) for tests to
 * read. Message prices are the server's settings (free here).
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

final class ReviewApis {

    static final String[] LOGS = {"videochat", "screenclick", "batchscreen", "watchbroad", "startbroad", "photolog",
            "groupchat", "qt/batchpost", "qt/postclick", "qt/imgclk", "qt/video", "browsetime", "intoVoiceRoom",
            "auctionlog", "createVoiceRoom", "framelog", "connect"};

    private final Store store;

    ReviewApis(Routes routes, Store store) {
        this.store = store;
        for (String review : new String[]{"/riskcontrol/text/checkText", "/riskcontrol/text/examineText", "/riskcontrol/img/examineImg",
                "/riskcontrol/stickers/examineStickers", "/riskcontrol/audio/uploadAudio"}) {
            routes.on("1", review, this::examine);
        }
        for (String review : new String[]{"/riskcontrol/common/checkForwardBalance", "/riskcontrol/common/superAdminWithdrawMsg"}) {
            routes.on("1", review, call -> null);
        }
        routes.on("1", "/riskcontrol/common/checkForbiddenSpeech", this::mayspeak);
        routes.on("1", "/riskcontrol/common/getMessageGold", call -> new JSONObject()
                .put("publicChatHallTop", "0").put("commonChat", "0").put("familyGroupChat", "0"));
        routes.on("1", "/riskcontrol/common/specialAccount", call -> new JSONObject()
                .put("housekeeperAccountSuperRId", new JSONArray()).put("officialAccountId", new JSONArray())
                .put("housekeeperAccountBigRId", new JSONArray()));
        routes.on("0", "/index/inform/report", call -> report(call, "user"));
        routes.on("0", "/complain/index", call -> {
            report(call, "feedback");
            call.message = "反馈成功";
            return null;
        });
        routes.on("200", "/ugcqt/extension/v1/report-article", call -> report(call, "post"));
        routes.on("200", "/ugcqt/extension/v1/report-comment", call -> {
            report(call, "comment");
            return "true";
        });
        for (String log : LOGS) {
            routes.on("200", "/lightsweetlogs/" + log, this::log);
        }
        routes.on("0", "/record/record/record_log", this::log);
        routes.on("0", "/live-middle/live/reportTargetChannel", this::log);
        routes.on("0", "/index/robot/doAccost", this::location);
        routes.on("0", "/im/push/set_attr", call -> null);
        routes.on("0", "/shoutu/invite_info/invitecode_to_accid", call -> new JSONObject().put("accid", call.target("invitecode").accid));
    }

    /**
     * The check of a chat message before it goes to IM: riskLevel 100 sends it; 202 when the
     * addressee (toaccid) has blocked the sender; 102 when the text holds one of the server's
     * forbidden words (Store.forbiddenWords, empty at start; tests may add).
     */
    private Object examine(Call call) throws Exception {
        Store.User me = call.me();
        Store.User to = store.findUser(call.p("toaccid"));
        JSONObject data = new JSONObject().put("riskLevel", 100);
        if (me != null && to != null && to.blocked.contains(me.accid)) {
            return data.put("riskLevel", 202).put("msg", "对方已将你屏蔽");
        }
        String text = call.p("text") + " " + call.p("relationText");
        for (String word : store.forbiddenWords) {
            if (!word.isEmpty() && text.contains(word)) {
                return data.put("riskLevel", 102).put("msg", "消息包含违规内容");
            }
        }
        Pushes.remarkChecked(store, me, call);
        return data;
    }

    private Object mayspeak(Call call) throws Exception {
        Store.User me = call.user();
        String group = call.p("groupId");
        Store.Family family = store.family(group);
        Store.Room room = store.room(group.startsWith("room_") ? group.substring(5) : group);
        Store.ChatGroup chat = store.chatGroups.get(group);
        if (family != null && (family.muted.contains(me.accid) || family.blocked.contains(me.accid))
                || room != null && room.muted.contains(me.accid)
                || chat != null && chat.mutedNow(me.accid)) {
            throw Call.fail("2", "你已被禁言");
        }
        return null;
    }

    private Object report(Call call, String kind) throws Exception {
        JSONObject report = new JSONObject(call.params);
        report.put("kind", kind);
        Store.User me = call.me();
        report.put("reporter", me == null ? "" : me.accid);
        store.reports.add(report);
        call.message = "举报成功";
        return null;
    }

    private Object log(Call call) throws Exception {
        JSONObject line = new JSONObject(call.params);
        line.put("path", call.path);
        store.logs.add(line);
        return null;
    }

    private Object location(Call call) throws Exception {
        Store.User me = call.user();
        me.lng = call.p("lng");
        me.lat = call.p("lat");
        return null;
    }
}
