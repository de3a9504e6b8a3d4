/*
 * Turns server-polled settings stored in shared preferences under "polling_" keys into typed
 * answers: feature switches, refresh intervals with a floor, a cash popup value with a fallback,
 * and beans or lists parsed from JSON strings. Every method is static and reads its value through
 * SharedPrefsHelper when it is called, so this class keeps no state of its own. Several switches
 * combine a stored flag with the user's stored charm or wealth level checked against a stored
 * threshold. JSON readers give an empty list, or a null bean, when nothing is stored, and print
 * parse errors instead of throwing them.
 */
package com.pelraria.feature.polling.config;

import android.text.TextUtils;

import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.domain.DomainManager;
import com.pelraria.busniess.family.bean.FamilyTagBean;
import com.pelraria.busniess.live.bean.LiveTabBean;
import com.pelraria.busniess.polling.bean.PaymentLabelBean;
import com.pelraria.busniess.randommach.bean.MarketEntranceBean;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.cloud.setup.JuvenileModeHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 轮询相关配置获取工具
 */
public class PollingConfig {
    /**
     * Preference keys for the polled values; every key here starts with "polling_", which keeps
     * them apart from plain keys such as "charmLevel" read below.
     */
    private static final String KEY_FAMILY_NAV_SWITCH_SITE = "polling_family_nav_switch_site";
    private static final String KEY_MARKET_PUT_ENTRANCE = "polling_market_put_entrance";
    private static final String KEY_MAIN_STREAM_REFRESH_TIME = "polling_main_stream_refresh_time";
    private static final String KEY_FAMILY_STREAM_REFRESH_TIME = "polling_family_stream_refresh_time";
    private static final String KEY_FAMILY_RECOMMEND_SWITCH_ON_OFF = "polling_family_recommend_switch_on_off";
    private static final String KEY_MAIN_TOP_FAMILY_ONFF = "polling_main_top_family_onff";
    private static final String KEY_CHAT_CHANNEL_SWITCH = "polling_chat_channel_switch";
    private static final String KEY_COMMUNITY_ONFF = "polling_community_onff";
    private static final String KEY_PK_FAMILY_SWITCH_ON_OFF = "polling_pk_family_switch_on_off";
    private static final String KEY_CASH_POPUP = "polling_cash_popup";
    private static final String KEY_KTV_SWITCH = "polling_ktv_switch";
    private static final String KEY_KTV_EFFECT_SWITCH = "polling_ktv_effect_switch";
    private static final String KEY_PK_VOICE_SWITCH_ON_OFF = "polling_pk_voice_switch_on_off";
    private static final String KEY_WOMAN_ONFF = "polling_woman_onff";
    private static final String KEY_WOMAN_CHARMLEVEL_ONFF = "polling_woman_charmLevel_onff";
    private static final String KEY_BADGE_SWITCH = "polling_badge_switch";
    private static final String KEY_LOCK_MESSAGE_SWITCH = "polling_lock_message_switch";
    private static final String KEY_KEY_PAYMENT_LABEL = "polling_key_payment_label";
    private static final String KEY_INVITE_FRIEND_ONFF = "polling_invite_friend_onff";
    private static final String KEY_INVITE_FRIEND_INDEX_ONFF = "polling_invite_friend_index_onff";
    private static final String KEY_INVITE_FRIEND_CHARMLEVEL_ONFF = "polling_invite_friend_charmLevel_onff";
    private static final String KEY_LIVE_ONFF = "polling_live_onff";
    private static final String KEY_LIVE_PK_SWITCH_ON_OFF = "polling_live_pk_switch_on_off";
    private static final String KEY_NEW_LIVING_CHANNEL_SWITCH = "polling_new_living_channel_switch";
    private static final String KEY_GROWING_UP_ONFF = "polling_growing_up_onff";
    private static final String KEY_GROWING_UP_CHARMLEVEL_ONFF = "polling_growing_up_charmLevel_onff";

    /**
     * ktv是否开关
     */
    public static boolean isKtvOn() {
        // A missing key reads as false, so the feature stays off until a polled value is stored;
        // every plain switch in this class uses that same false default.
        return SharedPrefsHelper.getBoolean2(KEY_KTV_SWITCH, false);
    }

    /**
     * ktv特效是否开启
     */
    public static boolean isKtvEffectOn() {
        return SharedPrefsHelper.getBoolean2(KEY_KTV_EFFECT_SWITCH, false);
    }

    /**
     * 获取pk语音开关
     */
    public static boolean isPkVoiceSwitchOn() {
        return SharedPrefsHelper.getBoolean2(KEY_PK_VOICE_SWITCH_ON_OFF, false);
    }

    /**
     * 获取pk家族开关
     */
    public static boolean isPkFamilySwitchOn() {
        return SharedPrefsHelper.getBoolean2(KEY_PK_FAMILY_SWITCH_ON_OFF, false);
    }

    /**
     * 社区是否开关
     */
    public static boolean isCommunitySwitchOn() {
        return SharedPrefsHelper.getBoolean2(KEY_COMMUNITY_ONFF, false);
    }

    /**
     * 是否有底部导航的家族入口
     */
    public static boolean hasFamilyNavSite() {
        // Only presence counts: any non-empty stored string, whatever its content, makes this
        // true, and a missing key reads as "" and gives false.
        String site = SharedPrefsHelper.getString3(KEY_FAMILY_NAV_SWITCH_SITE, "");
        return !TextUtils.isEmpty(site);
    }

    /**
     * 是否开启家族推荐
     */
    public static boolean isFamilyRecommendOn() {
        return SharedPrefsHelper.getBoolean2(KEY_FAMILY_RECOMMEND_SWITCH_ON_OFF, false);
    }

    /**
     * 取畅聊频道标签
     */
    public static List<FamilyTagBean> getChatChannelTags() {
        // An empty default skips parsing, so callers get an empty, non-null list when no tags are
        // stored.
        String jsonRet = SharedPrefsHelper.getString3(KEY_CHAT_CHANNEL_SWITCH, "");
        List<FamilyTagBean> list = new ArrayList<FamilyTagBean>();
        if (!TextUtils.isEmpty(jsonRet)) {
            try {
                // Malformed JSON throws here and lands in the catch, so the method returns the
                // empty list instead of failing.
                JSONArray jsonArray = new JSONArray(jsonRet);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // A non-object element makes optJSONObject return null, the next call throws,
                    // and the catch ends the loop, keeping the entries already added.
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    FamilyTagBean bean = new FamilyTagBean();
                    // optString gives "" for a missing field, so the bean fields are empty strings
                    // rather than null.
                    bean.setId(jsonObject.optString("id"));
                    bean.setName(jsonObject.optString("name"));
                    bean.setSeq(jsonObject.optString("seq"));
                    bean.setLiveType(jsonObject.optString("liveType"));
                    bean.setTagId(jsonObject.optString("tagId"));
                    list.add(bean);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;

    }

    /**
     * woman开关是否开启（需满足魅力等级要求）
     */
    public static boolean isWomanSwitchOn() {
        // With no threshold stored the requirement is 0, and a missing charm level reads as "0",
        // so the level check passes by default.
        int requireCharmLevel = SharedPrefsHelper.getInt2(KEY_WOMAN_CHARMLEVEL_ONFF, 0);
        String charmLevel = SharedPrefsHelper.getString3("charmLevel", "0");
        // Both parts must hold; for example, switch on, threshold 5 and charmLevel "3" give false,
        // and charmLevel "5" gives true.
        return SharedPrefsHelper.getBoolean2(KEY_WOMAN_ONFF, false) && StringUtils2.toInt(charmLevel) >= requireCharmLevel;
    }


    /**
     * 取家族流刷新时间毫秒
     */
    public static long getFamilyStreamRefreshTime() {
        // The default is 5 × 60 × 1000 = 300000 ms, used when nothing valid is stored.
        long defaultTime = 5 * 60 * 1000;
        // Default 0 marks "not stored", so it falls into the first branch below.
        long time = SharedPrefsHelper.getLong2(KEY_FAMILY_STREAM_REFRESH_TIME, 0);
        if (time <= 0) {//没获取到
            time = defaultTime;
        } else if (time <= 60 * 1000) {//小于1分钟
            time = 60 * 1000;
        }
        return time;
    }

    /**
     * 取现金弹窗配置，未配置或非正数时返回452
     */
    public static int getCashPopup() {
        // Both a missing key and a stored value of 0 or less give 452; for example, a stored -1
        // returns 452 and a stored 10 returns 10.
        int popup = SharedPrefsHelper.getInt2(KEY_CASH_POPUP, 452);
        return popup > 0 ? popup : 452;
    }

    /**
     * 取市场投放入口数据
     */
    public static MarketEntranceBean getMarketEntrance() {

        //优先使用模式相关的入口数据，没有再取轮询配置
        String jsonRet = JuvenileModeHelper.getModeText();
        // A non-empty mode text takes priority, and the stored entrance is read only when the mode
        // text is empty.
        if (TextUtils.isEmpty(jsonRet)) {
            jsonRet = SharedPrefsHelper.getString3(KEY_MARKET_PUT_ENTRANCE, "");
        }
        // When neither source has text the method returns null, so callers must check for null.
        MarketEntranceBean bean = null;
        if (!TextUtils.isEmpty(jsonRet)) {
            try {
                // The bean is created before parsing, so malformed JSON returns a non-null bean
                // with no fields set, and a failure midway returns one that is partly filled.
                bean = new MarketEntranceBean();
                JSONObject jsonObject = new JSONObject(jsonRet);
                bean.setTitle(jsonObject.optString("title"));
                bean.setGId(jsonObject.optString("gId"));
                // Only the three URL fields (jump_url, image, guide_image) go through
                // replaceDomain; the text fields are stored as read.
                bean.setJump_url(DomainManager.getInstance().replaceDomain(jsonObject.optString("jump_url")));
                bean.setIs_guide(jsonObject.optString("is_guide"));
                bean.setTitle_2(jsonObject.optString("title_2"));
                bean.setImage(DomainManager.getInstance().replaceDomain(jsonObject.optString("image")));
                bean.setType(jsonObject.optString("type"));
                bean.setGuide_image(DomainManager.getInstance().replaceDomain(jsonObject.optString("guide_image")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bean;

    }


    /**
     * 取主流刷新时间毫秒
     */
    public static long getMainStreamRefreshTime() {
        // The same clamp as the family stream applies: missing or non-positive gives 300000 ms,
        // and at most one minute is raised to 60000 ms.
        long defaultTime = 5 * 60 * 1000;
        long time = SharedPrefsHelper.getLong2(KEY_MAIN_STREAM_REFRESH_TIME, 0);
        if (time <= 0) {//没获取到
            time = defaultTime;
        } else if (time <= 60 * 1000) {//小于1分钟
            time = 60 * 1000;
        }
        return time;
    }

    /**
     * 是否开启角标
     */
    public static boolean isBadgeSwitchOn() {
        return SharedPrefsHelper.getBoolean2(KEY_BADGE_SWITCH, false);
    }

    /**
     * 主页上方是否展示家族入口
     */
    public static boolean isMainTopFamilyOn() {
        return SharedPrefsHelper.getBoolean2(KEY_MAIN_TOP_FAMILY_ONFF, false);
    }

    /**
     * 是否锁屏通知
     */
    public static boolean isLockMessageSwitchOn() {
        return SharedPrefsHelper.getBoolean2(KEY_LOCK_MESSAGE_SWITCH, false);
    }

    /**
     * 支付标签列表
     */
    public static List<PaymentLabelBean> getPaymentLabels() {
        // Follows the same parse-and-swallow pattern as the chat channel tags, but reads only
        // "site" and "type".
        String jsonRet = SharedPrefsHelper.getString3(KEY_KEY_PAYMENT_LABEL, "");
        List<PaymentLabelBean> list = new ArrayList<PaymentLabelBean>();
        if (!TextUtils.isEmpty(jsonRet)) {
            try {
                JSONArray jsonArray = new JSONArray(jsonRet);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    PaymentLabelBean bean = new PaymentLabelBean();
                    bean.setSite(jsonObject.optString("site"));
                    bean.setType(jsonObject.optString("type"));
                    list.add(bean);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * 是否开启邀请好友
     */
    public static boolean isInviteFriendOn() {
        //财富等级或魅力等级满足其一即可
        int requireRichIndex = SharedPrefsHelper.getInt2(KEY_INVITE_FRIEND_INDEX_ONFF, 0);
        // Both thresholds default to 0, as do the missing wealth and charm levels, so each
        // comparison passes until a higher threshold is stored.
        int requireCharmLevel = SharedPrefsHelper.getInt2(KEY_INVITE_FRIEND_CHARMLEVEL_ONFF, 0);
        String richLevel = SharedPrefsHelper.getString3("wealthLevel", "0");
        String charmLevel = SharedPrefsHelper.getString3("charmLevel", "0");
        // Either level is enough; for example, wealth threshold 10, charm threshold 20,
        // wealthLevel "12" and charmLevel "5" give true as long as the switch is on.
        return SharedPrefsHelper.getBoolean2(KEY_INVITE_FRIEND_ONFF, false) && (StringUtils2.toInt(richLevel) >= requireRichIndex || StringUtils2.toInt(charmLevel) >= requireCharmLevel);
    }

    /**
     * 是否展示直播
     */
    public static boolean isLiveOn() {
        return SharedPrefsHelper.getBoolean2(KEY_LIVE_ONFF, false);
    }

    /**
     * 获取pk直播开关
     */
    public static boolean isLivePkSwitchOn() {
        return SharedPrefsHelper.getBoolean2(KEY_LIVE_PK_SWITCH_ON_OFF, false);
    }

    /**
     * 获取直播分类
     */
    public static List<LiveTabBean> getLiveTabs() {
        // Parsed like the chat channel tags, except that no "tagId" is read for live tabs.
        String jsonRet = SharedPrefsHelper.getString3(KEY_NEW_LIVING_CHANNEL_SWITCH, "");
        List<LiveTabBean> list = new ArrayList<LiveTabBean>();
        if (!TextUtils.isEmpty(jsonRet)) {
            try {
                JSONArray jsonArray = new JSONArray(jsonRet);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    LiveTabBean bean = new LiveTabBean();
                    bean.setId(jsonObject.optString("id"));
                    bean.setName(jsonObject.optString("name"));
                    bean.setSeq(jsonObject.optString("seq"));
                    bean.setLiveType(jsonObject.optString("liveType"));
                    list.add(bean);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }


    /**
     * 成长之路是否开启
     */
    public static boolean isGrowingUpOn() {
        int requireCharmLevel = SharedPrefsHelper.getInt2(KEY_GROWING_UP_CHARMLEVEL_ONFF, 0);
        String charmLevel = SharedPrefsHelper.getString3("charmLevel", "0");
        // Same rule as the woman switch, with its own flag and charm threshold keys.
        return SharedPrefsHelper.getBoolean2(KEY_GROWING_UP_ONFF, false) && StringUtils2.toInt(charmLevel) >= requireCharmLevel;
    }
}
