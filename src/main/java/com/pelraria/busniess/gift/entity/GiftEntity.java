/*
 * Holds one gift record as Gson builds it from JSON, with @SerializedName tying snake_case keys to
 * fields and unannotated fields matched by their Java names, and it is Serializable so it can be
 * passed whole. Most getters return the raw field, but a few swap zero, blank or "1" values for
 * defaults. The is-style predicates build on those getters and StringUtils2 helpers to classify a
 * gift (backpack, big, SVGA, blind box, fast send, component). Equality and hashing depend only on
 * commodityId, so counts, icons and the checked flag can change without changing which gift an
 * instance equals.
 */
package com.pelraria.busniess.gift.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.pelraria.common.drawable.StringUtils2;

import java.io.Serializable;
import java.util.List;

public class GiftEntity implements Serializable {

    //普通礼物
    public static final int ORDINARY_GIFT = 1;
    //搭讪礼物
    public static final int ACCOST_GIFT = 2;
    //人人直播（视频）
    public static final int VIDEO_GIFT = 3;
    //人人直播（声音）
    public static final int AUDIO_GIFT = 4;
    //守护礼物
    public static final int GUARDIAN_GIFT = 5;
    //直播间礼物
    public static final int LIVE_GIFT = 6;
    //视频家族秀场
    public static final int VIDEO_RANDOM_GIFT = 9;
    //声音家族秀场
    public static final int AUDIO_RANDOM_GIFT = 10;
    // 首次引导小黑点赠送礼物
    public static final int FIRST_GUIDE_GIFT_GIVE = 8;

    private static final int DEFAULT_COMBO = 3;
    /**
     * Fallback that getSleepTime returns when StringUtils2.isBlank reports sleep_time blank; it is
     * a String because the JSON field is a String.
     */
    private static final String DEFAULT_RED_PACKAGE_SLEEP_MINUTES_TIME = "3";

    public static final String TYPE_GAME_FLOWER = "1";//鲜花

    //消息通知中群聊礼物
    public static final int IM_GROUP_GIFT = 12;
    public static final int IM_GROUP_FAMILY_GIFT = 13;
    //聊天室的语音礼物
    public static final int IM_CHAT_ROOM_AUDIO_GIFT = 14;
    public static final int IM_CHAT_ROOM_VIDEO_GIFT = 15;
    public static final int IM_CHAT_ROOM_AUDIO_PARTY_GIFT = 16;
    public static final int IM_CHAT_ROOM_AUDIO_OFFICIAL_GIFT = 17;
    public static final int IM_GROUP_FAMILY_OFFICIAL_GIFT = 18;
    public static final int IM_AUDIO_ROOM_RADIO_GIFT = 19;
    public static final int IM_VIDEO_ROOM_FAMILY_GIFT = 20;
    public static final int IM_VIDEO_ROOM_FAMILY_OFFICIAL_GIFT = 21;

    //热度礼物（上屏公告）
    public static final String GIFT_HOT_ON_SCREEN_MSG = "1";
    public static final String GIFT_SAKURA_LOVE = "12";

    // 礼物类型
    public static final int GIF_TYPE_BACKPACK = 1;  //背包礼物
    public static final int GIF_TYPE_NOBLE = 3;
    // 礼物等级
    public static final String GIF_LEVEL_TITLE = "9"; // 称号礼物
    public static final String GIF_LEVEL_BLIND_BOX = "6"; // 盲盒
    public static final String GIF_LEVEL_RED_PACKAGE = "7"; // 锦鲤福袋
    public static final String GIF_LEVEL_LUCK = "8"; // 幸运
    public static final String GIF_LEVEL_TIPS = "12";   //新盲盒礼物，聊天页面文案不一样
    public static final String GIF_LEVEL_HEAT = "11";
    public static final String GIF_TYPE_CUSTOM_TITLE = "2"; // 称号礼物


    /**
     * Public, so a direct read bypasses getGiftNum and can still see 0 where the getter reports 1.
     */
    public int giftNum;

    private String commodityId;

    @SerializedName("gift_id")
    private String giftId;

    @SerializedName("gm_gift_id")
    private String gmGiftId;


    private int payType;

    private String price;


    private String cPrice;

    private String dPrice;


    private String type;

    /**
     * Only the value 1 makes isCanUseGift true; 0 or any other number counts as unusable.
     */
    @SerializedName("can_use")
    private int canUse;

    private String commodityName;

    private String screenMsg;

    /**
     * String flag that isBigGift runs through StringUtils2.toInt, where only a result of 1 marks a
     * big gift.
     */
    @SerializedName("is_animation")
    private String isAnimation;

    /**
     * Int flag; isSvga treats 1 as SVGA even when svgBigAnimUrl is blank or has another extension.
     */
    @SerializedName("is_svga_on")
    private int isSvgaOn;

    @SerializedName("validity_day")
    private String validityDay;

    /**
     * Read from svga_special_icon; a non-blank value alone makes isBigGift true, and isSvga also
     * checks whether it ends with .svga.
     */
    @SerializedName("svga_special_icon")
    private String svgBigAnimUrl;

    @SerializedName("svga_zip_icon")
    private String svgZipPath;

    private String period;

    // 双击连送间隔时间定义(默认3s)
    @SerializedName("double_life")
    private long doubleLife;

    @SerializedName("animation_bgm")
    private String animationBgm;

    @SerializedName("zip_icon")
    private String zipPath;

    /**
     * getGiftUrl prefers this over staticIcon whenever it is not blank.
     */
    @SerializedName("animation_icon")
    private String animationIcon;

    @SerializedName("static_icon")
    private String staticIcon;

    @SerializedName("special_icon")
    private String specialIcon;

    @SerializedName("text_remark")
    private String textRemark;

    @SerializedName("text_price")
    private String textPrice;

    /**
     * Loaded from the JSON key click_bgimg_url, not from a key named after the field.
     */
    @SerializedName("click_bgimg_url")
    private String tagBg;

    private String textBg;

    /**
     * Gson fills it only from a key named isChecked; equals and hashCode ignore it, so flipping it
     * keeps the gift equal to its copies.
     */
    private boolean isChecked;

    private String hotValue;

    @SerializedName("is_double_click")
    private String isDoubleClick;

    @SerializedName("gift_status")
    private int giftStatus;

    @SerializedName("gift_category")
    private String giftCategory;

    /**
     * Starts at -1 because Gson runs the implicit no-argument constructor, so the initializer
     * survives when the JSON lacks press_anime_index; fields without such an initializer keep 0 or
     * null.
     */
    public int press_anime_index = -1;
    public int is_long_press;
    public String long_press_content;
    public String long_press_url;
    public String info_url;

    @SerializedName("gift_tag")
    private String giftTag;

    @SerializedName("gift_tag_color")
    private String giftTagColor;

    @SerializedName("lost_date")
    private String lostDate;

    @SerializedName("use_date")
    private String useDate;

    @SerializedName("lost_date_text")
    private String lostDateText;

    @SerializedName("gift_banner")
    private String giftBanner;
    @SerializedName("notice_min_gold")
    private String noticeMinGold;

    @SerializedName("gift_banner_url")
    private String giftBannerUrl;

    @SerializedName("is_component")
    private String isComponent;

    @SerializedName("gift_components")
    private List<GiftComponent> giftComponents;

    /**
     * String flag that isFastSend() compares to "1", the value of TYPE_GAME_FLOWER, and only for
     * gifts that are not backpack gifts.
     */
    @SerializedName("is_fast_send")
    private String isFastSend;

    @SerializedName("gift_fast_send")
    private List<GiftComponent> giftFastSend;

    @SerializedName("index_components")
    private String defaultIndexComponents;

    /**
     * The left_num/right_num and left_gold/right_gold bounds arrive as Strings and are stored
     * unparsed, so callers convert them and must handle null.
     */
    @SerializedName("left_num")
    private String minNum;

    @SerializedName("right_num")
    private String maxNum;

    @SerializedName("left_gold")
    private String minGold;

    @SerializedName("right_gold")
    private String maxGold;

    /**
     * Int flag; isBackpackGift treats 1 as a backpack gift, which also forces isFastSend to false.
     */
    @SerializedName("is_package")
    private int isPackage;

    @SerializedName("version_timestamp")
    private long versionTimestamp;

    @SerializedName("num")
    private int packageNum;

    public String svgaTextColor;
    public String svgaText;
    public int svgaTextSize;

    @SerializedName("method_id")
    private String methodId;

    /**
     * Raw level; read it through getGiftLevel, which turns "1" into an empty string before the
     * blind-box checks compare it.
     */
    @SerializedName("gift_level")
    private String giftLevel;

    private String appleProductId;

    @SerializedName("item_name")
    private String itemName;

    @SerializedName("gift_type")
    private int giftType;

    private String color;

    @SerializedName("title_type")
    private String titleType;

    private String effectText;

    @SerializedName("screenshot_bg")
    private String screenshotBg;

    private String discount;

    // 称号礼物定制字段
    public String titleGiftCustomName;

    public String titleGiftSign;

    @SerializedName("title1")
    private String redPackageTitle; // 福袋弹窗的标题、页面选中的榜单第一条的标题

    @SerializedName("title2")
    private String redPackageDesc; // 福袋弹窗的描述


    public int curGiftFastIndex;

    /**
     * Stored raw; getSleepTime swaps in the default when StringUtils2.isBlank reports it blank.
     */
    @SerializedName("sleep_time")
    private String sleepTime;

    /**
     * Two gifts are equal when their commodityId strings match, whatever their counts, icons or
     * checked state; for example, two entries with commodityId "42" compare equal even with
     * giftNum 1 and 10.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Compares exact classes rather than using instanceof, so a subclass instance never equals
        // a plain GiftEntity, which keeps equals symmetric.
        if (obj == null || obj.getClass() != GiftEntity.class) {
            return false;
        }

        GiftEntity p = (GiftEntity) obj;

        // A gift with a null commodityId is equal only to itself.
        return this.commodityId != null && this.commodityId.equals(p.commodityId);
    }

    /**
     * Agrees with equals by hashing only commodityId, with 0 for null; changing commodityId while
     * the object is in a HashSet or is a HashMap key leaves it in the wrong bucket.
     */
    @Override
    public int hashCode() {
        return commodityId == null ? 0 : commodityId.hashCode();
    }


    public String getAnimationBgm() {
        return animationBgm;
    }

    public String getAnimationIcon() {
        return animationIcon;
    }

    public String getAppleProductId() {
        return appleProductId;
    }

    public int getCanUse() {
        return canUse;
    }

    public String getColor() {
        return color;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public String getDefaultIndexComponents() {
        return defaultIndexComponents;
    }

    public String getDiscount() {
        return discount;
    }

    /**
     * Substitutes 3 when double_life was missing or 0, so a stored 5 returns 5 and an absent key
     * returns 3; negative values pass through unchanged.
     */
    public long getDoubleLife() {
        return doubleLife == 0 ? 3 : doubleLife;
    }

    public String getEffectText() {
        return effectText;
    }

    public String getGiftBanner() {
        return giftBanner;
    }

    public String getGiftBannerUrl() {
        return giftBannerUrl;
    }

    public String getGiftCategory() {
        return giftCategory;
    }

    public List<GiftComponent> getGiftComponents() {
        return giftComponents;
    }

    public List<GiftComponent> getGiftFastSend() {
        return giftFastSend;
    }

    public String getGiftId() {
        return giftId;
    }

    /**
     * Maps "1" to "" and returns every other value, null included, as is; because the blind-box
     * checks call this getter, a level of "1" never matches a GIF_LEVEL constant.
     */
    public String getGiftLevel() {
        return TextUtils.equals(giftLevel, "1") ? "" : giftLevel;
    }

    /**
     * An unset count of 0 reads as 1, so a freshly parsed gift counts as one item; negative counts
     * are returned unchanged.
     */
    public int getGiftNum() {
        return giftNum == 0 ? 1 : giftNum;
    }

    public int getGiftStatus() {
        return giftStatus;
    }

    public String getGiftTag() {
        return giftTag;
    }

    public String getGiftTagColor() {
        return giftTagColor;
    }

    public int getGiftType() {
        return giftType;
    }

    /**
     * Title: getGiftUrl
     * Description:返回背包礼物动态图和静态图
     */
    public String getGiftUrl() {
        // Falls back to staticIcon only when animationIcon is blank, and that fallback can itself
        // be null when neither icon was sent.
        return StringUtils2.isBlank(getAnimationIcon()) ? getStaticIcon() : getAnimationIcon();
    }


    public String getGmGiftId() {
        return gmGiftId;
    }

    public String getHotValue() {
        return hotValue;
    }

    public String getInfo_url() {
        return info_url;
    }

    public String getIsAnimation() {
        return isAnimation;
    }

    public String getIsComponent() {
        return isComponent;
    }

    public String getIsDoubleClick() {
        return isDoubleClick;
    }

    public String getIsFastSend() {
        return isFastSend;
    }

    public int getIsPackage() {
        return isPackage;
    }

    public int getIsSvgaOn() {
        return isSvgaOn;
    }

    public String getItemName() {
        return itemName;
    }

    public String getLong_press_content() {
        return long_press_content;
    }

    public String getLong_press_url() {
        return long_press_url;
    }

    public String getLostDate() {
        return lostDate;
    }

    public String getLostDateText() {
        return lostDateText;
    }

    public String getMaxGold() {
        return maxGold;
    }

    public String getMaxNum() {
        return maxNum;
    }

    public String getMethodId() {
        return methodId;
    }

    public String getMinGold() {
        return minGold;
    }

    public String getMinNum() {
        return minNum;
    }

    public String getNoticeMinGold() {
        return noticeMinGold;
    }

    public int getPackageNum() {
        return packageNum;
    }

    public int getPayType() {
        return payType;
    }

    public String getPeriod() {
        return period;
    }

    public int getPress_anime_index() {
        return press_anime_index;
    }

    public String getPrice() {
        return price;
    }

    public String getRedPackageDesc() {
        return redPackageDesc;
    }

    public String getRedPackageTitle() {
        return redPackageTitle;
    }

    public String getScreenMsg() {
        return screenMsg;
    }

    public String getScreenshotBg() {
        return screenshotBg;
    }

    /**
     * Returns DEFAULT_RED_PACKAGE_SLEEP_MINUTES_TIME ("3") whenever
     * StringUtils2.isBlank(sleepTime) is true, otherwise the raw string, which is not checked to
     * be numeric.
     */
    public String getSleepTime() {
        return StringUtils2.isBlank(sleepTime) ? DEFAULT_RED_PACKAGE_SLEEP_MINUTES_TIME : sleepTime;
    }

    public String getSpecialIcon() {
        return specialIcon;
    }

    public String getStaticIcon() {
        return staticIcon;
    }

    public String getSvgBigAnimUrl() {
        return svgBigAnimUrl;
    }

    public String getSvgZipPath() {
        return svgZipPath;
    }

    public String getSvgaText() {
        return svgaText;
    }

    public String getSvgaTextColor() {
        return svgaTextColor;
    }

    public int getSvgaTextSize() {
        return svgaTextSize;
    }

    public String getTagBg() {
        return tagBg;
    }

    public String getTextBg() {
        return textBg;
    }

    public String getTextPrice() {
        return textPrice;
    }

    public String getTextRemark() {
        return textRemark;
    }

    public String getTitleType() {
        return titleType;
    }

    public String getType() {
        return type;
    }

    public String getUseDate() {
        return useDate;
    }

    public String getValidityDay() {
        return validityDay;
    }

    public long getVersionTimestamp() {
        return versionTimestamp;
    }

    public String getZipPath() {
        return zipPath;
    }

    public String getcPrice() {
        return cPrice;
    }

    public String getdPrice() {
        return dPrice;
    }


    // 是否是背包礼物
    public boolean isBackpackGift() {
        // Compares the int isPackage flag, routed through StringUtils2.toInt, with 1; isFastSend
        // depends on this result.
        return StringUtils2.toInt(getIsPackage()) == 1;
    }

    // 是否是大礼物
    public boolean isBigGift() {
        // Either condition alone is enough, e.g. isAnimation "0" with a non-blank
        // svga_special_icon URL still counts as a big gift.
        return StringUtils2.toInt(getIsAnimation()) == 1 || !StringUtils2.isBlank(getSvgBigAnimUrl());
    }

    // 是否连送礼物
    public boolean isGiftCombo() {
        // Returns true for every gift; no field is consulted.
        return true;
    }

    // 是否是svga的礼物
    public boolean isSvga() {
        // The blank check runs first so endsWith is never called on null; the suffix test is
        // case-sensitive, so a URL ending in .SVGA counts only when isSvgaOn is 1.
        return StringUtils2.toInt(getIsSvgaOn()) == 1 || (!StringUtils2.isBlank(getSvgBigAnimUrl()) && getSvgBigAnimUrl().endsWith(".svga"));
    }

    // 是否礼物可用
    public boolean isCanUseGift() {
        return canUse == 1;
    }

    // 是否盲盒
    public boolean isBlindBoxGift() {
        // Goes through getGiftLevel, so a raw level of "6" matches GIF_LEVEL_BLIND_BOX while "1"
        // and null do not.
        return TextUtils.equals(GIF_LEVEL_BLIND_BOX, getGiftLevel());
    }

    /**
     * Same pattern as isBlindBoxGift but against GIF_LEVEL_TIPS ("12"), so a gift matches at most
     * one of the two checks.
     */
    public boolean isBlindNewBoxGift() {
        return TextUtils.equals(GiftEntity.GIF_LEVEL_TIPS, getGiftLevel());
    }

    // 直接点击赠送（事件与选择礼物对话框中的赠送有所区别）
    public boolean isFastSend() {
        // Backpack gifts are excluded first, so isPackage 1 with is_fast_send "1" still returns
        // false; otherwise only the exact string "1" enables fast send.
        return !isBackpackGift() && TextUtils.equals(GiftEntity.TYPE_GAME_FLOWER, getIsFastSend());
    }

    /**
     * Title: isGiftComponent
     * Description:是否是组合礼物
     */
    public boolean isGiftComponent() {
        // Only the is_component flag is checked, so a gift can report true while giftComponents is
        // null or empty.
        return StringUtils2.toInt(getIsComponent()) == 1;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public int isIs_long_press() {
        return is_long_press;
    }

    public void setAnimationBgm(String animationBgm) {
        this.animationBgm = animationBgm;
    }

    /**
     * A blank value makes getGiftUrl fall back to staticIcon.
     */
    public void setAnimationIcon(String animationIcon) {
        this.animationIcon = animationIcon;
    }

    public void setAppleProductId(String appleProductId) {
        this.appleProductId = appleProductId;
    }

    public void setCanUse(int canUse) {
        this.canUse = canUse;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * Changes the gift's identity for equals and hashCode, so set it before placing the object in
     * hash-based collections.
     */
    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public void setDefaultIndexComponents(String defaultIndexComponents) {
        this.defaultIndexComponents = defaultIndexComponents;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /**
     * Storing 0 cannot be told apart from leaving it unset, because getDoubleLife reports 3 for
     * both.
     */
    public void setDoubleLife(long doubleLife) {
        this.doubleLife = doubleLife;
    }

    public void setEffectText(String effectText) {
        this.effectText = effectText;
    }

    public void setGiftBanner(String giftBanner) {
        this.giftBanner = giftBanner;
    }

    public void setGiftBannerUrl(String giftBannerUrl) {
        this.giftBannerUrl = giftBannerUrl;
    }

    public void setGiftCategory(String giftCategory) {
        this.giftCategory = giftCategory;
    }

    public void setGiftComponents(List<GiftComponent> giftComponents) {
        this.giftComponents = giftComponents;
    }

    public void setGiftFastSend(List<GiftComponent> giftFastSend) {
        this.giftFastSend = giftFastSend;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    /**
     * A stored "1" reads back as "" through getGiftLevel.
     */
    public void setGiftLevel(String giftLevel) {
        this.giftLevel = giftLevel;
    }

    /**
     * Storing 0 reads back as 1 through getGiftNum, though the public field keeps 0.
     */
    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public void setGiftStatus(int giftStatus) {
        this.giftStatus = giftStatus;
    }

    public void setGiftTag(String giftTag) {
        this.giftTag = giftTag;
    }

    public void setGiftTagColor(String giftTagColor) {
        this.giftTagColor = giftTagColor;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public void setGmGiftId(String gmGiftId) {
        this.gmGiftId = gmGiftId;
    }

    public void setHotValue(String hotValue) {
        this.hotValue = hotValue;
    }

    public void setInfo_url(String info_url) {
        this.info_url = info_url;
    }

    public void setIsAnimation(String isAnimation) {
        this.isAnimation = isAnimation;
    }

    public void setIsComponent(String isComponent) {
        this.isComponent = isComponent;
    }

    public void setIsDoubleClick(String isDoubleClick) {
        this.isDoubleClick = isDoubleClick;
    }

    public void setIsFastSend(String isFastSend) {
        this.isFastSend = isFastSend;
    }

    /**
     * Setting 1 makes isBackpackGift true and so forces isFastSend to false.
     */
    public void setIsPackage(int isPackage) {
        this.isPackage = isPackage;
    }

    public void setIsSvgaOn(int isSvgaOn) {
        this.isSvgaOn = isSvgaOn;
    }

    public void setIs_long_press(int is_long_press) {
        this.is_long_press = is_long_press;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setLong_press_content(String long_press_content) {
        this.long_press_content = long_press_content;
    }

    public void setLong_press_url(String long_press_url) {
        this.long_press_url = long_press_url;
    }

    public void setLostDate(String lostDate) {
        this.lostDate = lostDate;
    }

    public void setLostDateText(String lostDateText) {
        this.lostDateText = lostDateText;
    }

    public void setMaxGold(String maxGold) {
        this.maxGold = maxGold;
    }

    public void setMaxNum(String maxNum) {
        this.maxNum = maxNum;
    }

    public void setMethodId(String methodId) {
        this.methodId = methodId;
    }

    public void setMinGold(String minGold) {
        this.minGold = minGold;
    }

    public void setMinNum(String minNum) {
        this.minNum = minNum;
    }

    public void setNoticeMinGold(String noticeMinGold) {
        this.noticeMinGold = noticeMinGold;
    }

    public void setPackageNum(int packageNum) {
        this.packageNum = packageNum;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setPress_anime_index(int press_anime_index) {
        this.press_anime_index = press_anime_index;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRedPackageDesc(String redPackageDesc) {
        this.redPackageDesc = redPackageDesc;
    }

    public void setRedPackageTitle(String redPackageTitle) {
        this.redPackageTitle = redPackageTitle;
    }

    public void setScreenMsg(String screenMsg) {
        this.screenMsg = screenMsg;
    }

    public void setScreenshotBg(String screenshotBg) {
        this.screenshotBg = screenshotBg;
    }

    /**
     * Passing a value StringUtils2.isBlank treats as blank brings back the "3" default seen by
     * getSleepTime.
     */
    public void setSleepTime(String sleepTime) {
        this.sleepTime = sleepTime;
    }

    public void setSpecialIcon(String specialIcon) {
        this.specialIcon = specialIcon;
    }

    public void setStaticIcon(String staticIcon) {
        this.staticIcon = staticIcon;
    }

    /**
     * Any non-blank URL makes isBigGift true; a .svga suffix also makes isSvga true.
     */
    public void setSvgBigAnimUrl(String svgBigAnimUrl) {
        this.svgBigAnimUrl = svgBigAnimUrl;
    }

    public void setSvgZipPath(String svgZipPath) {
        this.svgZipPath = svgZipPath;
    }

    public void setSvgaText(String svgaText) {
        this.svgaText = svgaText;
    }

    public void setSvgaTextColor(String svgaTextColor) {
        this.svgaTextColor = svgaTextColor;
    }

    public void setSvgaTextSize(int svgaTextSize) {
        this.svgaTextSize = svgaTextSize;
    }

    public void setTagBg(String tagBg) {
        this.tagBg = tagBg;
    }

    public void setTextBg(String textBg) {
        this.textBg = textBg;
    }

    public void setTextPrice(String textPrice) {
        this.textPrice = textPrice;
    }

    public void setTextRemark(String textRemark) {
        this.textRemark = textRemark;
    }

    public void setTitleType(String titleType) {
        this.titleType = titleType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUseDate(String useDate) {
        this.useDate = useDate;
    }

    public void setValidityDay(String validityDay) {
        this.validityDay = validityDay;
    }

    public void setVersionTimestamp(long versionTimestamp) {
        this.versionTimestamp = versionTimestamp;
    }

    public void setZipPath(String zipPath) {
        this.zipPath = zipPath;
    }

    public void setcPrice(String cPrice) {
        this.cPrice = cPrice;
    }

    public void setdPrice(String dPrice) {
        this.dPrice = dPrice;
    }
}
