/*
 * Reads one polling-config JSON object and applies each recognised top-level key as a side effect.
 * Most values are written into SharedPrefsHelper; skin, web-glow, tips, face-list and
 * living-switch data go to their managers instead. The private static helpers either read a flag
 * or text from a nested object or re-parse a nested value passed as a string, and each catches its
 * own exceptions. Keys missing from the input leave stored values as they were, except
 * "family_nav_switch", "default_navigation_bar" and "payment_label", which then write a default.
 * Once every key has been handled, parse dispatches event 15 and returns the PollingConfigInfo it
 * created on entry.
 */
package com.pelraria.polling.config;

import android.text.TextUtils;

import com.pelraria.biz.live.manager.LiveSwitchManager;
import com.pelraria.biz.tips.config.TipsContentManager;
import com.pelraria.biz.web.config.WebGlowConfig;
import com.pelraria.busniess.im.face.SeriesFaceManager;
import com.pelraria.busniess.polling.bean.PollingConfigInfo;
import com.pelraria.skin.SkinManager;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.prefs.SharedPrefsHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 轮询配置的解析类
 */
public class PollingConfigParser {

    /**
     * Returns the "onoff" flag of a nested switch object, or false when the key is absent or
     * cannot be read as a boolean. A null argument throws NullPointerException, which is caught,
     * so false results. Callers can therefore pass the result of optJSONObject unchecked: a
     * non-object value counts as switched off.
     */
    private static boolean isSwitchOn(JSONObject jo) {
        try {
            return jo.optBoolean("onoff");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the "txt" field of a nested object, or "" when it is missing. A null argument is
     * caught the same way as in isSwitchOn and also gives "".
     */
    private static String getPopupText(JSONObject jo) {
        try {
            return jo.optString("txt");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // 保存提现弹框的配置信息
    private static void saveCashPopup(String json) {
        try {
            // The argument is the text that parse got from optString on "cash_popup". If that
            // value was not a JSON object, this constructor throws, the catch below swallows it,
            // nothing is stored and parse carries on with the next key.
            JSONObject jo = new JSONObject(json);
            // optInt gives 0 when "android_height" is missing, so an object without it still
            // overwrites the stored height with 0.
            int android_height = jo.optInt("android_height");
            SharedPrefsHelper.putInt2("polling_cash_popup", android_height);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Glide 内存缓存配置
    private static void saveGlideCacheConfig(String json) {
        try {
            // Re-parses the "dev_key" text. A parse failure is caught here, so it never stops
            // parse.
            JSONObject jo = new JSONObject(json);
            int glide_memory_cache_screen = jo.optInt("glide_memory_cache_screen");
            // The flag is read from "audio_room_webp_cache_onoff" but stored below under
            // "audio_room_webp_cache_all_onoff". Readers must use the stored name.
            boolean audio_room_webp_cache_all_onoff = jo.optBoolean("audio_room_webp_cache_onoff");
            // Both values are written even when their fields are absent, as 0 and false.
            SharedPrefsHelper.putInt2("glide_memory_cache_screen", glide_memory_cache_screen);
            SharedPrefsHelper.putBoolean2("audio_room_webp_cache_all_onoff", audio_room_webp_cache_all_onoff);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores three SVGA cache settings from the "float_screen_cache" text. A missing field still
     * writes its default: false for the two flags and 0 for "cache_nums". For example,
     * {"onoff":true,"cache_nums":20} stores true, false and 20. Text that is not an object is
     * caught here and stores nothing.
     */
    private static void saveSvgaCacheConfig(String value) {
        try {
            JSONObject jsonObject = new JSONObject(value);
            boolean svga_float_msg_memory_cache_onoff = jsonObject.optBoolean("onoff");
            boolean svga_clear_float_msg_memory_cache_onoff = jsonObject.optBoolean("is_clear");
            long svga_float_msg_memory_cache_num = jsonObject.optLong("cache_nums");
            SharedPrefsHelper.putBoolean2("svga_float_msg_memory_cache_onoff", svga_float_msg_memory_cache_onoff);
            SharedPrefsHelper.putBoolean2("svga_clear_float_msg_memory_cache_onoff", svga_clear_float_msg_memory_cache_onoff);
            SharedPrefsHelper.putLong2("svga_float_msg_memory_cache_num", svga_float_msg_memory_cache_num);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the invite-friend switch and its two level thresholds from the "invite_friend_switch"
     * text. Missing "level" or "charmLevel" fields store 0, and a missing "onoff" stores false.
     * The preference names keep the "onff" spelling, so readers must use them exactly.
     */
    private static void saveInviteFriendConfig(String value) {
        try {
            JSONObject jsonObject = new JSONObject(value);
            boolean onoff = jsonObject.optBoolean("onoff");
            SharedPrefsHelper.putInt2("polling_invite_friend_index_onff", jsonObject.optInt("level", 0));
            SharedPrefsHelper.putInt2("polling_invite_friend_charmLevel_onff", jsonObject.optInt("charmLevel", 0));
            SharedPrefsHelper.putBoolean2("polling_invite_friend_onff", onoff);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies each known top-level key as a side effect, mostly into SharedPrefsHelper, and returns a new
     * PollingConfigInfo. Everything runs in one try block, so the first exception stops the
     * remaining keys and skips the event at the end. Writes made before the exception stay.
     */
    public PollingConfigInfo parse(String json) {
        // Created before the try block, so the same instance is returned whether parsing finishes,
        // stops part way or never starts.
        PollingConfigInfo pollingConfigInfo = new PollingConfigInfo();
        try {
            // Input that is not a JSON object throws here. Nothing is then written and no event is
            // sent.
            JSONObject js = new JSONObject(json);

            if (js.has("app_skin_conf")) {//设置app皮肤数据
                // optJSONArray gives null when the value is not an array, and that null is passed
                // on to updateConfig as it is.
                JSONArray ja = js.optJSONArray("app_skin_conf");
                SkinManager.getInstance().updateConfig(ja);
            }
            if (js.has("app_skin_switch")) {//设置当前对应的app皮肤
                // optString turns any non-string value into its string form, so a nested object
                // would be stored as its JSON text.
                String app_skin_switch = js.optString("app_skin_switch");
                SharedPrefsHelper.putString3("polling_app_theme_config", app_skin_switch);
            }

            //Glide 内存缓存配置
            if (js.has("dev_key")) {
                // The value is a nested object, and optString hands its JSON text to the helper,
                // which parses it again. Any failure stays inside the helper.
                String dev_key = js.optString("dev_key");
                saveGlideCacheConfig(dev_key);
            }

            if (js.has("float_screen_cache")) { //浮层礼物动画内存缓存
                String float_screen_cache = js.optString("float_screen_cache");
                // Same string hand-off as "dev_key": saveSvgaCacheConfig parses the text and
                // catches its own errors.
                saveSvgaCacheConfig(float_screen_cache);
            }

            // 域名校验
            if (js.has("protocol_validates_domain")) {
                String protocol_validates_domain = js.optString("protocol_validates_domain");
                SharedPrefsHelper.putString3("polling_protocol_validates_domain", protocol_validates_domain);
            }

            if (js.has("bottom_nav_bar_switch")) { //底部导航栏显示隐藏
                JSONObject jo = js.optJSONObject("bottom_nav_bar_switch");
                // Because isSwitchOn treats a non-object as off, this key and the other
                // isSwitchOn-only switches below overwrite the stored flag with false when the
                // value is malformed. The keys that check jo != null instead keep the old value.
                SharedPrefsHelper.putBoolean2("polling_community_onff", isSwitchOn(jo));
            }

            if (js.has("badge_switch")) { //徽章开关配置
                JSONObject jo = js.optJSONObject("badge_switch");
                SharedPrefsHelper.putBoolean2("polling_badge_switch", isSwitchOn(jo));
            }

            if (js.has("lock_message_switch")) {//锁定消息开关配置
                JSONObject jo = js.optJSONObject("lock_message_switch");
                SharedPrefsHelper.putBoolean2("polling_lock_message_switch", isSwitchOn(jo));
            }

            if (js.has("web_glow")) { //网页光效配置
                JSONObject jo = js.optJSONObject("web_glow");
                // The object is passed on without a null check, so a non-object value reaches
                // WebGlowConfig.save as null.
                WebGlowConfig.save(jo);
            }

            if (js.has("video_switch")) { //视频直播开关配置
                JSONObject jo = js.optJSONObject("video_switch");
                SharedPrefsHelper.putBoolean2("polling_video_switch", isSwitchOn(jo));
            }
            if (js.has("audio_switch")) { //音频直播开关配置
                JSONObject jo = js.optJSONObject("audio_switch");
                SharedPrefsHelper.putBoolean2("polling_audio_switch", isSwitchOn(jo));
            }
            if (js.has("chatroom_switch")) { //聊天房开关配置
                JSONObject jo = js.optJSONObject("chatroom_switch");
                SharedPrefsHelper.putBoolean2("polling_chat_room_switch", isSwitchOn(jo));
            }
            if (js.has("flower_switch")) { //送花开关配置
                JSONObject jo = js.optJSONObject("flower_switch");
                SharedPrefsHelper.putBoolean2("polling_flower_switch", isSwitchOn(jo));
            }
            if (js.has("couple_switch")) { //情侣房开关
                JSONObject jo = js.optJSONObject("couple_switch");
                SharedPrefsHelper.putBoolean2("polling_couple_switch", isSwitchOn(jo));
            }
            if (js.has("market_push_diy")) { //CP活动类型
                JSONObject jo = js.optJSONObject("market_push_diy");
                // A value that is not an object is ignored, which keeps the previous type.
                if (jo != null) {
                    SharedPrefsHelper.putString3("polling_cp_activity_type", jo.optString("type"));
                }
            }

            if (js.has("cash_popup")) {// 提现弹框的配置信息
                String cashPopup = js.optString("cash_popup");
                saveCashPopup(cashPopup);
            }

            //自定义输入文字提示的显隐
            if (js.has("make_friends_tips_switch")) {
                JSONObject jo = js.optJSONObject("make_friends_tips_switch");
                boolean onOff = isSwitchOn(jo);
                SharedPrefsHelper.putBoolean2("polling_make_friends_tips_switch", onOff);
                // The text is stored only when the switch is on, and it is cleared otherwise. For
                // example, {"onoff":true,"txt":"hi"} stores true and "hi", while
                // {"onoff":false,"txt":"hi"} stores false and "". The object is fetched a second
                // time here, but it is the same value as jo.
                SharedPrefsHelper.putString3("polling_make_friends_tips", onOff ? getPopupText(js.optJSONObject("make_friends_tips_switch")) : "");
            }
            if (js.has("lunar_new_year_count_down_switch")) { //新春直播间倒计时开关
                JSONObject jo = js.optJSONObject("lunar_new_year_count_down_switch");
                SharedPrefsHelper.putBoolean2("polling_lunar_new_year_count_down_switch", isSwitchOn(jo));
            }
            if (js.has("lunar_new_year_count_down_time")) { //新春直播间倒计时时间
                JSONObject jo = js.optJSONObject("lunar_new_year_count_down_time");
                if (jo != null) {
                    // optLong gives 0 when "datetime" is missing, so an object without it resets
                    // the stored countdown time to 0.
                    SharedPrefsHelper.putLong2("polling_lunar_new_year_count_down_time", jo.optLong("datetime"));
                }
            }
            if (js.has("tips_content")) { //提醒内容或跳转配置
                JSONObject jo = js.optJSONObject("tips_content");
                if (jo != null) {
                    TipsContentManager.getInstance().setTipsContent(jo);
                }
            }
            if (js.has("scene_word")) {
                String scene_word = js.optString("scene_word");
                // Stored as given, so an empty string here does replace the previous keyword,
                // unlike the "live_fast_words" keys below.
                SharedPrefsHelper.putString3("polling_keyword", scene_word);
            }
            if (js.has("common_word")) {//常用语接口请求配置
                JSONObject jo = js.optJSONObject("common_word");
                // A non-object value is treated as an empty url, here and for "fight_image" and
                // "chat_room_v2".
                String url = jo != null ? jo.optString("url") : "";
                // An empty or missing url leaves the faces SeriesFaceManager loaded before unchanged.
                if (!TextUtils.isEmpty(url)) {
                    SeriesFaceManager.getInstance().loadWordFaces(url);
                }
            }
            if (js.has("fight_image")) {//斗图接口请求配置
                JSONObject jo = js.optJSONObject("fight_image");
                String url = jo != null ? jo.optString("url") : "";
                if (!TextUtils.isEmpty(url)) {
                    SeriesFaceManager.getInstance().loadLabelFaces(url);
                }
            }
            if (js.has("chat_room_v2")) {//聊天房接口请求配置
                JSONObject jo = js.optJSONObject("chat_room_v2");
                String url = jo != null ? jo.optString("url") : "";
                if (!TextUtils.isEmpty(url)) {
                    SeriesFaceManager.getInstance().loadChatroomFaces(url);
                }
            }
            if (js.has("games_setting_cloud")) {
                String games_setting_cloud = js.optString("games_setting_cloud");
                SharedPrefsHelper.putString3("polling_games_setting_cloud", games_setting_cloud);
            }
            if (js.has("register_pro_new_user")) {
                JSONObject jo = js.optJSONObject("register_pro_new_user");
                if (jo != null) {
                    // The bind-phone type is kept only while the switch is on. For example,
                    // {"onoff":true,"type":"2"} stores "2", and {"onoff":false} stores "". A value
                    // that is not an object changes nothing. "register_pro_old_user" follows the
                    // same rule with its own preference.
                    boolean onoff = jo.optBoolean("onoff");
                    if (onoff) {
                        SharedPrefsHelper.putString3("polling_bind_phone_config_new", jo.optString("type"));
                    } else {
                        SharedPrefsHelper.putString3("polling_bind_phone_config_new", "");
                    }
                }
            }
            // 所有主流的刷新时间
            if (js.has("main_refresh_time")) {
                JSONObject jo = js.optJSONObject("main_refresh_time");
                if (jo != null) {
                    // A missing "time" stores 0 explicitly; a value that is not an object leaves
                    // the old refresh time. "family_refresh_time" below works the same way.
                    SharedPrefsHelper.putLong2("polling_main_stream_refresh_time", jo.optLong("time", 0));
                }
            }
            // 所有家族的刷新时间
            if (js.has("family_refresh_time")) {
                JSONObject jo = js.optJSONObject("family_refresh_time");
                if (jo != null) {
                    SharedPrefsHelper.putLong2("polling_family_stream_refresh_time", jo.optLong("time", 0));
                }
            }
            if (js.has("main_tab_name")) {
                JSONObject jo = js.optJSONObject("main_tab_name");
                if (jo != null) {
                    // Only the nested "tab_v1" object is read. If it is absent, all five tab
                    // preferences keep their old values. If it is present, each missing name field
                    // stores "" and a missing "onoff" stores false.
                    JSONObject jv1 = jo.optJSONObject("tab_v1");
                    if (jv1 != null) {
                        SharedPrefsHelper.putString3("polling_main_tab1_man_name", jv1.optString("tab1_1"));
                        SharedPrefsHelper.putString3("polling_main_tab2_man_name", jv1.optString("tab2_1"));
                        SharedPrefsHelper.putBoolean2("polling_main_woman_tab2_onOff", jv1.optBoolean("onoff"));
                        SharedPrefsHelper.putString3("polling_main_tab1_woman_name", jv1.optString("tab1_2"));
                        SharedPrefsHelper.putString3("polling_main_tab2_woman_name", jv1.optString("tab2_2"));
                    }
                }
            }


            // 话题开关配置
            if (js.has("community_topic")) {
                // Same rule as the other isSwitchOn keys: a malformed value turns the topic switch
                // off.
                boolean onoff = isSwitchOn(js.optJSONObject("community_topic"));
                SharedPrefsHelper.putBoolean2("polling_dynamic_topic_switch", onoff);
            }

            // 直播类型标签显示配置
            if (js.has("live_type_switch")) {
                JSONObject jo = js.optJSONObject("live_type_switch");
                if (jo != null) {
                    // The flag and the display name are written together, but only when the value
                    // is an object. A missing "name" stores "". The face, video and voice label
                    // keys below repeat this pattern.
                    SharedPrefsHelper.putBoolean2("polling_live_type_switch_on_off", jo.optBoolean("onoff"));
                    SharedPrefsHelper.putString3("polling_live_type_switch_name", jo.optString("name"));
                }
            }

            // 视频类型标签显示配置
            if (js.has("video_type_switch")) {
                JSONObject jo = js.optJSONObject("video_type_switch");
                if (jo != null) {
                    SharedPrefsHelper.putBoolean2("polling_video_type_switch_on_off", jo.optBoolean("onoff"));
                    SharedPrefsHelper.putString3("polling_video_type_switch_name", jo.optString("name"));
                }
            }

            // 人脸检测标签显示配置
            if (js.has("face_name_switch")) {
                JSONObject jo = js.optJSONObject("face_name_switch");
                if (jo != null) {
                    SharedPrefsHelper.putBoolean2("polling_face_name_switch_on_off", jo.optBoolean("onoff"));
                    SharedPrefsHelper.putString3("polling_face_name_switch_name", jo.optString("name"));
                }
            }

            // 视频验证标签显示配置
            if (js.has("video_name_switch")) {
                JSONObject jo = js.optJSONObject("video_name_switch");
                if (jo != null) {
                    SharedPrefsHelper.putBoolean2("polling_video_name_switch_on_off", jo.optBoolean("onoff"));
                    SharedPrefsHelper.putString3("polling_video_name_switch_name", jo.optString("name"));
                }
            }

            // 语音验证标签显示配置
            if (js.has("voice_name_switch")) {
                JSONObject jo = js.optJSONObject("voice_name_switch");
                if (jo != null) {
                    SharedPrefsHelper.putBoolean2("polling_voice_name_switch_on_off", jo.optBoolean("onoff"));
                    SharedPrefsHelper.putString3("polling_voice_name_switch_name", jo.optString("name"));
                }
            }

            // 直播频道切换配置
            if (js.has("new_living_channel_switch")) {
                JSONObject jo = js.optJSONObject("new_living_channel_switch");
                if (jo != null) {
                    // Stores the "info" field as text. A missing field writes "", while a
                    // non-object value writes nothing. "chat_channel_switch" behaves the same.
                    SharedPrefsHelper.putString3("polling_new_living_channel_switch", jo.optString("info"));
                }
            }

            // 聊天频道切换配置
            if (js.has("chat_channel_switch")) {
                JSONObject jo = js.optJSONObject("chat_channel_switch");
                if (jo != null) {
                    SharedPrefsHelper.putString3("polling_chat_channel_switch", jo.optString("info"));
                }
            }

            if (js.has("register_pro_old_user")) {
                JSONObject jo = js.optJSONObject("register_pro_old_user");
                if (jo != null) {
                    boolean onoff = jo.optBoolean("onoff");
                    if (onoff) {
                        SharedPrefsHelper.putString3("polling_bind_phone_config_old", jo.optString("type"));
                    } else {
                        SharedPrefsHelper.putString3("polling_bind_phone_config_old", "");
                    }
                }
            }
            if (js.has("red_best_wishes")) {
                String red_best_wishes = js.optString("red_best_wishes");
                SharedPrefsHelper.putString3("polling_red_best_wishes", red_best_wishes);
            }
            if (js.has("reg_province")) {
                JSONObject jo = js.optJSONObject("reg_province");
                if (jo != null) {
                    // The flag comes from "icon_onoff" rather than the "onoff" field that the
                    // other switch objects use.
                    SharedPrefsHelper.putBoolean2("polling_reg_province_switch_on_off", jo.optBoolean("icon_onoff"));
                    SharedPrefsHelper.putString3("polling_reg_province_values", jo.optString("info"));
                }
            }

            if (js.has("invite_friend_switch")) {
                String invite_friend_switch = js.optString("invite_friend_switch");
                // Passes the raw text to saveInviteFriendConfig, which parses it again and writes
                // all three invite values.
                saveInviteFriendConfig(invite_friend_switch);
            }

            if (js.has("pk_switch")) {
                JSONObject jo = js.optJSONObject("pk_switch");
                if (jo != null) {
                    // This and the other pk and recommend switches only overwrite their flag when
                    // the value is an object. A missing "onoff" inside it stores false.
                    SharedPrefsHelper.putBoolean2("polling_live_pk_switch_on_off", jo.optBoolean("onoff"));
                }
            }

            if (js.has("pk_family_switch")) {
                JSONObject jo = js.optJSONObject("pk_family_switch");
                if (jo != null) {
                    SharedPrefsHelper.putBoolean2("polling_pk_family_switch_on_off", jo.optBoolean("onoff"));
                }
            }

            // 语音PK
            if (js.has("pk_voice_switch")) {
                JSONObject jo = js.optJSONObject("pk_voice_switch");
                if (jo != null) {
                    SharedPrefsHelper.putBoolean2("polling_pk_voice_switch_on_off", jo.optBoolean("onoff"));
                }
            }

            if (js.has("recommend_family_switch")) {
                JSONObject jo = js.optJSONObject("recommend_family_switch");
                if (jo != null) {
                    SharedPrefsHelper.putBoolean2("polling_family_recommend_switch_on_off", jo.optBoolean("onoff"));
                }
            }

            if (js.has("red_envelope")) {
                String red_envelope = js.optString("red_envelope");
                SharedPrefsHelper.putString3("polling_room_red_packet", red_envelope);
            }

            if (js.has("dialog_h5_hardware_switch")) {
                JSONObject jo = js.optJSONObject("dialog_h5_hardware_switch");
                if (jo != null) {
                    SharedPrefsHelper.putBoolean2("polling_dialog_h5_hardware_switch_on_off", jo.optBoolean("onoff"));
                }
            }

            if (js.has("party_icon")) {
                JSONObject jo = js.optJSONObject("party_icon");
                // The switch flag is written even for a non-object value, which stores false, but
                // the icon url is updated only when an object is present.
                SharedPrefsHelper.putBoolean2("polling_live_tab_webp_switch", isSwitchOn(jo));
                if (jo != null) {
                    SharedPrefsHelper.putString3("polling_live_tab_webp_url", jo.optString("icon"));
                }
            }

            if (js.has("model_free_switch")) {
                JSONObject jo = js.optJSONObject("model_free_switch");
                if (jo != null) {
                    SharedPrefsHelper.putBoolean2("polling_model_free_switch_on_off", jo.optBoolean("onoff"));
                }
            }

            if (js.has("living_switch")) {
                JSONObject jo = js.optJSONObject("living_switch");
                if (jo != null) {
                    // This goes straight to LiveSwitchManager rather than SharedPrefsHelper. A missing
                    // "onoff" passes false.
                    LiveSwitchManager.getInstance().setLivingEnabled(jo.optBoolean("onoff"));
                }
            }

            if (js.has("live_fast_words")) {
                String live_fast_words = js.optString("live_fast_words");
                // An empty value is skipped, so the quick messages stored earlier survive an empty
                // or blank config entry. The two single-chat variants below follow the same rule.
                if (!TextUtils.isEmpty(live_fast_words)) {
                    SharedPrefsHelper.putString3("polling_room_quick_msg", live_fast_words);
                }
            }
            if (js.has("week_rank_switch")) { //周星榜开关
                JSONObject jo = js.optJSONObject("week_rank_switch");
                SharedPrefsHelper.putBoolean2("polling_week_rank_switch", isSwitchOn(jo));
            }

            if (js.has("live_fast_words_man")) {
                // Read from "live_fast_words_man" but stored under
                // "polling_single_chat_quick_man_msg". The local variable name repeats the room
                // key's name.
                String live_fast_words = js.optString("live_fast_words_man");
                if (!TextUtils.isEmpty(live_fast_words)) {
                    SharedPrefsHelper.putString3("polling_single_chat_quick_man_msg", live_fast_words);
                }
            }
            if (js.has("live_fast_words_master")) {
                String live_fast_words_master = js.optString("live_fast_words_master");
                if (!TextUtils.isEmpty(live_fast_words_master)) {
                    SharedPrefsHelper.putString3("polling_single_chat_quick_msg_master", live_fast_words_master);
                }
            }

            if (js.has("ktv_switch")) { //音乐开关
                JSONObject ktv_switch = js.optJSONObject("ktv_switch");
                SharedPrefsHelper.putBoolean2("polling_ktv_switch", isSwitchOn(ktv_switch));
            }
            if (js.has("ktv_effect_switch")) { //音乐音效开关
                JSONObject ktv_effect_switch = js.optJSONObject("ktv_effect_switch");
                SharedPrefsHelper.putBoolean2("polling_ktv_effect_switch", isSwitchOn(ktv_effect_switch));
            }
            if (js.has("auction_mode_switch")) { //拍卖模式配置
                JSONObject auction_mode_switch = js.optJSONObject("auction_mode_switch");
                if (auction_mode_switch != null) {
                    // The live type is kept as text. A missing field stores "", and a non-object
                    // value leaves the old setting. "relation_auction_mode_switch" below does the
                    // same.
                    SharedPrefsHelper.putString3("polling_auction_mode_switch", auction_mode_switch.optString("liveType"));
                }
            }

            if (js.has("relation_auction_mode_switch")) {
                JSONObject relation_auction_mode_switch_obj = js.optJSONObject("relation_auction_mode_switch");
                if (relation_auction_mode_switch_obj != null) {
                    SharedPrefsHelper.putString3("polling_relation_auction_mode_switch", relation_auction_mode_switch_obj.optString("liveType"));
                }
            }

            if (js.has("apprentice_task_switch")) { //徒弟任务
                JSONObject apprentice_task_switch = js.optJSONObject("apprentice_task_switch");
                if (apprentice_task_switch != null) {
                    // The "site" field is stored as text. As with the other site keys, a
                    // non-object value leaves the stored site untouched.
                    SharedPrefsHelper.putString3("polling_pupil_task_switch", apprentice_task_switch.optString("site"));
                }
            }
            if (js.has("market_put_entrance")) {
                String market_put_entrance = js.optString("market_put_entrance");
                SharedPrefsHelper.putString3("polling_market_put_entrance", market_put_entrance);
            }
            if (js.has("cornucopia_switch")) {
                JSONObject jo = js.optJSONObject("cornucopia_switch");
                if (jo != null) {
                    SharedPrefsHelper.putString3("polling_teasure_bowl_site", jo.optString("site"));
                }
            }
            JSONObject familyNav;
            // The assignment inside the condition runs only when the key exists, because &&
            // short-circuits. If the key is missing or is not an object, the else branch clears
            // the site to "" instead of keeping the old one.
            if (js.has("family_nav_switch") && (familyNav = js.optJSONObject("family_nav_switch")) != null) {//家族导航显示位置
                SharedPrefsHelper.putString3("polling_family_nav_switch_site", familyNav.optString("site"));
            } else {
                SharedPrefsHelper.putString3("polling_family_nav_switch_site", "");
            }
            if (js.has("family_task_switch")) {//直播间家族任务h5地址拼接参数
                String family_task_switch = js.optString("family_task_switch");
                SharedPrefsHelper.putString3("polling_family_task_h5", family_task_switch);
            }
            if (js.has("family_index_switch")) {//开启后，在首页顶部显示家族
                JSONObject jo = js.optJSONObject("family_index_switch");
                SharedPrefsHelper.putBoolean2("polling_main_top_family_onff", isSwitchOn(jo));
            }
            if (js.has("red_rain_switch")) {//红包雨开关
                JSONObject jo = js.optJSONObject("red_rain_switch");
                SharedPrefsHelper.putBoolean2("polling_room_coin_rain_switch", isSwitchOn(jo));
            }

            if (js.has("heartbeat_mode_switch")) {//心动时刻
                JSONObject jo = js.optJSONObject("heartbeat_mode_switch");
                boolean isOn_off = isSwitchOn(jo);
                // If isSwitchOn returned true, jo cannot be null, so the dereference below is
                // reached only with a real object.
                if (isOn_off) {
                    JSONArray site = jo.optJSONArray("site");
                    // When the switch is on but "site" is missing, not an array or empty, nothing
                    // is written and the previous site list stays.
                    if (site != null && site.length() > 0) {
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < site.length(); i++) {
                            builder.append(site.optString(i));
                            if (i != site.length() - 1) {
                                // A comma goes between entries but not after the last one. For
                                // example, ["a","b","c"] is stored as "a,b,c".
                                builder.append(",");
                            }
                        }
                        SharedPrefsHelper.putString3("polling_heartbeat_mode_switch", builder.toString());
                    }
                } else {
                    // This branch covers both an explicit off and a value that is not an object,
                    // since isSwitchOn returns false for both. Either way the list is cleared.
                    SharedPrefsHelper.putString3("polling_heartbeat_mode_switch", "");
                }

            }

            // 相亲模式
            if (js.has("blind_date_switch")) {
                JSONObject jo = js.optJSONObject("blind_date_switch");
                boolean isOn_off = isSwitchOn(jo);
                if (isOn_off) {
                    // When the switch is on, "liveTypes" is stored as text; any off or malformed
                    // value clears it to "". The two burst-mode keys below follow the same on/off
                    // rule with their "site" field.
                    SharedPrefsHelper.putString3("polling_blind_date", jo.optString("liveTypes"));
                } else {
                    SharedPrefsHelper.putString3("polling_blind_date", "");
                }

            }

            if (js.has("voice_burst_mode_switch")) { //声音爆灯
                JSONObject jo = js.optJSONObject("voice_burst_mode_switch");
                boolean isOn_off = isSwitchOn(jo);
                if (isOn_off) {
                    SharedPrefsHelper.putString3("polling_voice_burst_mode_switch", jo.optString("site"));
                } else {
                    SharedPrefsHelper.putString3("polling_voice_burst_mode_switch", "");
                }
            }
            if (js.has("video_burst_mode_switch")) {//视频爆灯
                JSONObject jo = js.optJSONObject("video_burst_mode_switch");
                boolean isOn_off = isSwitchOn(jo);
                if (isOn_off) {
                    SharedPrefsHelper.putString3("polling_video_burst_mode_switch", jo.optString("site"));
                } else {
                    SharedPrefsHelper.putString3("polling_video_burst_mode_switch", "");
                }
            }
            if (js.has("default_navigation_bar")) {//默认选择底部导航
                JSONObject jo = js.optJSONObject("default_navigation_bar");
                if (jo != null) {
                    // The value 1 is used both when the object lacks "site" and, in the else
                    // branch, when the key is missing altogether. A non-object value writes
                    // nothing and keeps the previous choice.
                    SharedPrefsHelper.putInt2("polling_default_navigation_bar", jo.optInt("site", 1));
                }
            } else {
                SharedPrefsHelper.putInt2("polling_default_navigation_bar", 1);
            }

            if (js.has("payment_label")) {
                // The "" fallback only applies to a JSON null or absent value. When the key is
                // missing, the else branch clears the label.
                SharedPrefsHelper.putString3("polling_key_payment_label", js.optString("payment_label", ""));
            } else {
                SharedPrefsHelper.putString3("polling_key_payment_label", "");
            }

            if (js.has("private_letter_switch")) {
                // Stored as text, with no structure check. A nested object would be kept as its
                // JSON text.
                SharedPrefsHelper.putString3("polling_private_letter_switch", js.optString("private_letter_switch"));
            }

            if (js.has("goddess_system_switch")) {
                //女神成长体系配置
                JSONObject jo = js.optJSONObject("goddess_system_switch");
                // The flag is written for any value, including false for a non-object, but the
                // charm-level threshold changes only when an object is present. A missing
                // "charmLevel" stores 0. "girl_user_task_switch" below follows the same rule.
                SharedPrefsHelper.putBoolean2("polling_woman_onff", isSwitchOn(jo));
                if (jo != null) {
                    SharedPrefsHelper.putInt2("polling_woman_charmLevel_onff", jo.optInt("charmLevel", 0));
                }
            }

            if (js.has("girl_user_task_switch")) {
                //女生成长任务入口配置
                JSONObject jo = js.optJSONObject("girl_user_task_switch");
                SharedPrefsHelper.putBoolean2("polling_growing_up_onff", isSwitchOn(jo));
                if (jo != null) {
                    SharedPrefsHelper.putInt2("polling_growing_up_charmLevel_onff", jo.optInt("charmLevel", 0));
                }
            }

            // Dispatched only after every write above has been issued. Any exception earlier in
            // the block skips it.
            EventDispatcher.getInstance().sendEvent(15);
        } catch (Exception e) {
            // Only printed, so the caller gets the same return value whether or not parsing
            // finished.
            e.printStackTrace();
        }
        return pollingConfigInfo;
    }
}
