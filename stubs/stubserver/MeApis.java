/*
 * Part of the backend stand-in (see StubServer): the caller's own profile media and settings on
 * the login host (success "0"): album pictures (uploaded files), the voice signature and the
 * texts offered to read for it, the real-person picture, privacy switches, the live-protocol
 * consent, account appeals; and a user's gift wall (the gifts they received).
 */
package stubserver;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class MeApis {

    /** The short texts offered for recording a voice signature. */
    static final String[] READING = {"你好呀，很高兴在这里遇见你。", "今天的天空很蓝，适合出去走走。", "如果你也喜欢音乐，我们一起聊聊吧。"};

    private final Store store;

    MeApis(Routes routes, Store store) {
        this.store = store;
        routes.on("0", "/user_info/Upload_info/upload_photo_album", this::addPhoto);
        routes.on("0", "/user_info/user_info/del_xiangce", this::deletePhotos);
        routes.on("0", "/user_info/Upload_info/upload_yuyin_sign", this::voiceSign);
        routes.on("0", "/user_info/copywriting/all", call -> reading());
        routes.on("0", "/user_info/Upload_info/upload_video_info", this::video);
        routes.on("0", "/user_info/user_info/add_real_picture", this::realPicture);
        routes.on("0", "/index/im/setPrivateSwitch", this::privateSwitch);
        routes.on("0", "/index/im/guardSwitch", call -> toggle(call, "guard"));
        routes.on("0", "/index/im/giftwallSwitch", call -> toggle(call, "giftwall"));
        routes.on("0", "/index/im/wealthGlamourSwitch", call -> toggle(call, "wealthGlamour"));
        routes.on("0", "/index/im/barrageSwitch", call -> toggle(call, "barrage"));
        routes.on("0", "/user_info/Read_agreement/agreement", call -> agreement(call, true));
        routes.on("0", "/user_info/Read_agreement/agreement_status", call -> agreement(call, false));
        routes.on("0", "/login/main_login/account_appeal", this::appeal);
        routes.on("0", "/wallet/user_status/index", this::appealStatus);
        routes.on("0", "/index/index/giftWall", this::giftWall);
        routes.on("0", "/index/im/getAvCopyWrite", this::copyWrite);
        routes.on("0", "/push-api/report/callback", call -> null);
    }

    /** Ready-made chat phrases everyone has, beside each user's own. */
    static final String[] PHRASES = {"你好呀", "在干嘛呢？", "很高兴认识你", "可以交个朋友吗？"};

    /**
     * The chat texts: the caller's own quick messages (post_own_talk adds one, del_talk_id
     * removes one) and the ready-made ones; no official banner and no level resources to load.
     */
    private Object copyWrite(Call call) throws Exception {
        Store.User me = call.user();
        JSONObject data = new JSONObject();
        if (!call.p("post_own_talk").trim().isEmpty()) {
            String id = store.newId();
            me.quickMessages.put(id, call.p("post_own_talk").trim());
            data.put("id", Integer.parseInt(id));
        }
        if (!call.p("del_talk_id").isEmpty()) {
            me.quickMessages.remove(call.p("del_talk_id"));
        }
        JSONArray own = new JSONArray();
        for (Map.Entry<String, String> talk : me.quickMessages.entrySet()) {
            own.put(new JSONObject().put("id", talk.getKey()).put("text", talk.getValue()).put("created_at", ""));
        }
        data.put("im_own_talk_list", own);
        data.put("im_sys_talk_list", new JSONArray(PHRASES));
        data.put("text2", "");
        data.put("im_banner_conf", new JSONObject().put("type", -1));
        JSONObject none = new JSONObject().put("version_id", 0).put("url", "").put("md5", "");
        data.put("caifu", none);
        data.put("meili", new JSONObject(none.toString()));
        return data;
    }

    private Object addPhoto(Call call) throws Exception {
        Store.User me = call.user();
        String url = call.any("img_url", "url");
        if (url.isEmpty()) {
            throw Call.fail("1", "请选择图片");
        }
        me.photos.add(url);
        return new JSONObject().put("url", url).put("imageId", String.valueOf(me.photos.size() - 1));
    }

    /** Removes the album pictures named by imageIds (their positions, comma separated). */
    private Object deletePhotos(Call call) throws Exception {
        Store.User me = call.user();
        java.util.List<String> keep = new java.util.ArrayList<>(me.photos);
        for (String id : call.p("imageIds").replace("[", "").replace("]", "").replace("\"", "").split(",")) {
            try {
                int index = Integer.parseInt(id.trim());
                if (index >= 0 && index < me.photos.size()) {
                    keep.remove(me.photos.get(index));
                }
            } catch (NumberFormatException e) {
                keep.remove(id.trim());
            }
        }
        me.photos.clear();
        me.photos.addAll(keep);
        return null;
    }

    private Object voiceSign(Call call) throws Exception {
        Store.User me = call.user();
        me.voiceSign = call.p("yuyin_url");
        me.voiceSeconds = call.p("voiceDuration").isEmpty() ? "0" : call.p("voiceDuration");
        return new JSONObject().put("url", me.voiceSign);
    }

    private Object reading() throws Exception {
        JSONArray list = new JSONArray();
        for (int i = 0; i < READING.length; i++) {
            list.put(new JSONObject().put("id", String.valueOf(i + 1)).put("content", READING[i]).put("text", READING[i]));
        }
        return list;
    }

    private Object video(Call call) throws Exception {
        Store.User me = call.user();
        me.extra.put("videoUrl", call.p("videoUrl"));
        me.extra.put("videoCover", call.p("videoCover"));
        return new JSONObject().put("videoUrl", call.p("videoUrl"));
    }

    /** The real-person picture: kept, and the check counts as done. */
    private Object realPicture(Call call) throws Exception {
        Store.User me = call.user();
        if (call.p("real_picture").isEmpty()) {
            throw Call.fail("-1", "请上传照片");
        }
        me.own.put("realPicture", call.p("real_picture"));
        me.realPersonStatus = "1";
        return null;
    }

    /** switch_type names the switch, islock "1" turns it on. */
    private Object privateSwitch(Call call) throws Exception {
        Store.User me = call.user();
        me.switches.put(call.p("switch_type").isEmpty() ? "privateMsg" : call.p("switch_type"), call.p("islock"));
        call.message = "设置成功";
        return null;
    }

    private Object toggle(Call call, String name) throws Exception {
        Store.User me = call.user();
        String value = call.any("switch", "status", "onoff", "type");
        me.switches.put(name, value.isEmpty() ? ("1".equals(me.switches.get(name)) ? "0" : "1") : value);
        return new JSONObject().put("status", me.switches.get(name));
    }

    private Object agreement(Call call, boolean agree) throws Exception {
        Store.User me = call.user();
        if (agree) {
            me.switches.put("liveProtocol", "1");
        }
        return new JSONObject().put("status", "1".equals(me.switches.get("liveProtocol")) ? "1" : "0");
    }

    private Object appeal(Call call) throws Exception {
        Store.User me = call.user();
        if (call.p("appeal_info").trim().isEmpty()) {
            throw Call.fail("1", "请填写申诉内容");
        }
        me.own.put("appeal", call.p("appeal_info"));
        call.message = "申诉已提交";
        return null;
    }

    /** state 1: the account is restricted and may appeal (a test sets User.extra "restricted" = "1"). */
    private Object appealStatus(Call call) throws Exception {
        Store.User me = call.user();
        return new JSONObject().put("status", me.own.containsKey("appeal") ? "1" : "0").put("appeal_info",
                me.own.containsKey("appeal") ? me.own.get("appeal") : "")
                .put("state", "1".equals(me.extra.get("restricted")) ? 1 : 0);
    }

    /** The gifts the user received, how many of each. */
    private Object giftWall(Call call) throws Exception {
        Store.User user = call.target("to_accid", "accid");
        JSONArray list = new JSONArray();
        for (Map.Entry<String, Integer> received : user.received.entrySet()) {
            Store.Gift gift = store.gifts.get(received.getKey());
            if (gift != null) {
                JSONObject item = EconomyApis.giftJson(gift);
                item.put("num", received.getValue());
                item.put("count", received.getValue());
                list.put(item);
            }
        }
        return new JSONObject().put("list", list).put("total", user.received.size());
    }
}
