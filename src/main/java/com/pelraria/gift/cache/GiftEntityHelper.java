/*
 * Builds GiftEntity objects from server JSON, lays out where gift files live on disk, and forwards
 * lookups to the GiftManager singleton. parseGiftEntity is used by the list callbacks to turn
 * every array entry into an entity. The path helpers pick a storage directory and name each
 * special-icon file by gift id and version timestamp.
 */
package com.pelraria.gift.cache;

import com.pelraria.app.AppGlobals;
import com.pelraria.busniess.gift.entity.GiftComponent;
import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.common.drawable.ApkFileChecker;
import com.pelraria.common.drawable.StringUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Helper methods for {@link GiftEntity}: JSON parsing, filesystem layout, and
 * forwarders to {@link GiftManager}.
 */
public class GiftEntityHelper {

    /**
     * Looks the gift up by id in the GiftManager cache; the other lookup, getCachedGift, uses
     * getGiftByGiftId instead.
     */
    public static GiftEntity getGiftById(String id) {
        return GiftManager.getInstance().getGiftById(id);
    }

    /**
     * Missing string keys become "" and missing numbers become 0, because only opt getters are
     * used. A null item throws at the first call, which callers catch.
     */
    public static GiftEntity parseGiftEntity(JSONObject item) {
        GiftEntity entity = new GiftEntity();
        entity.setCommodityId(item.optString("commodityId"));
        entity.setCommodityName(item.optString("commodityName"));
        entity.setGiftId(item.optString("gift_id"));
        entity.setcPrice(item.optString("cPrice"));
        entity.setdPrice(item.optString("dPrice"));
        entity.setDiscount(item.optString("discount"));
        entity.setPayType(item.optInt("payType"));
        entity.setPrice(item.optString("price"));
        entity.setItemName(item.optString("item_name"));
        entity.setGiftCategory(item.optString("gift_category"));
        entity.setGiftLevel(item.optString("gift_level"));
        entity.setStaticIcon(item.optString("static_icon"));
        entity.setZipPath(item.optString("zip_icon"));
        entity.setAnimationIcon(item.optString("animation_icon"));
        entity.setTagBg(item.optString("click_bgimg_url"));
        entity.setSpecialIcon(item.optString("special_icon"));
        entity.setIsAnimation(item.optString("is_animation"));
        entity.setIsDoubleClick(item.optString("is_double_click"));
        entity.setDoubleLife(item.optLong("double_life"));
        entity.setIsComponent(item.optString("is_component"));
        entity.setGiftTag(item.optString("gift_tag"));
        entity.setGiftStatus(item.optInt("gift_status"));
        entity.setIsSvgaOn(item.optInt("is_svga_on"));
        // This value is overwritten at the later validity_day read, so "validity_day" wins, even
        // when it is absent and reads as "".
        entity.setValidityDay(item.optString("valid_days"));
        entity.setVersionTimestamp(item.optLong("version_timestamp"));
        entity.setTextPrice(item.optString("text_price"));
        entity.setAppleProductId(item.optString("appleProductId"));
        entity.setDefaultIndexComponents(item.optString("index_components"));
        entity.setGiftTagColor(item.optString("gift_tag_color"));
        entity.setScreenshotBg(item.optString("screenshot_bg"));
        entity.setAnimationBgm(item.optString("animation_bgm"));
        entity.setTextRemark(item.optString("text_remark"));
        entity.setSvgBigAnimUrl(item.optString("svga_special_icon"));
        entity.setSvgZipPath(item.optString("svga_zip_icon"));
        entity.setIsFastSend(item.optString("is_fast_send"));
        entity.setPeriod(item.optString("period"));
        entity.setTitleType(item.optString("title_type"));
        entity.setMethodId(item.optString("method_id"));
        entity.setColor(item.optString("color"));
        entity.setTextBg(item.optString("text_bg"));
        entity.setInfo_url(item.optString("info_url"));
        entity.setIs_long_press(item.optInt("is_long_press"));
        entity.setLong_press_url(item.optString("long_press_url"));
        entity.setLong_press_content(item.optString("long_press_content"));

        // hot_card is optional; without it the three hot fields are simply not set on the entity.
        JSONObject hotObj = item.optJSONObject("hot_card");
        if (hotObj != null) {
            entity.setHotValue(hotObj.optString("hot_value"));
            entity.setScreenMsg(hotObj.optString("screen_msg"));
            entity.setEffectText(hotObj.optString("effect_text"));
        }

        List<GiftComponent> fastSendList = new ArrayList<>();
        JSONArray fastSendArray = item.optJSONArray("gift_fast_send");
        if (fastSendArray != null) {
            for (int i = 0; i < fastSendArray.length(); i++) {
                JSONObject component = fastSendArray.optJSONObject(i);
                if (component != null) {
                    GiftComponent gc = new GiftComponent();
                    String cId = component.optString("id");
                    String cName = component.optString("name");
                    String cNum = component.optString("num");
                    // A component is kept only when id, name and num are all non-blank, so an
                    // entry without "num" is dropped.
                    if (!StringUtils2.isBlank(cId) && !StringUtils2.isBlank(cName) && !StringUtils2.isBlank(cNum)) {
                        gc.setId(cId);
                        gc.setName(cName);
                        gc.setNum(cNum);
                        fastSendList.add(gc);
                    }
                }
            }
        }
        // An empty list is set even when the array is missing, so the field is never left
        // unassigned by this parser.
        entity.setGiftFastSend(fastSendList);

        entity.setGiftBanner(item.optString("gift_banner"));
        entity.setGiftBannerUrl(item.optString("gift_banner_url"));
        entity.setCanUse(item.optInt("can_use"));
        entity.setUseDate(item.optString("use_date"));
        entity.setGmGiftId(item.optString("gm_gift_id"));
        entity.setIsPackage(item.optInt("is_package"));
        entity.setLostDate(item.optString("lost_date"));
        entity.setLostDateText(item.optString("lost_date_text"));
        entity.setValidityDay(item.optString("validity_day"));
        entity.setPackageNum(item.optInt("num"));
        entity.setType(item.optString("type"));
        entity.setGiftType(item.optInt("gift_type"));

        List<GiftComponent> componentList = new ArrayList<>();
        // isFastSend is checked after every field above has been set. A fast-send gift gets
        // is_component forced to "0" and an empty component list, whatever gift_components
        // contains.
        if (entity.isFastSend()) {
            entity.setIsComponent("0");
        } else {
            JSONArray array = item.optJSONArray("gift_components");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject component = array.optJSONObject(i);
                    if (component != null) {
                        GiftComponent gc = new GiftComponent();
                        String cId = component.optString("id");
                        String cName = component.optString("name");
                        String cNum = component.optString("num");
                        if (!StringUtils2.isBlank(cId) && !StringUtils2.isBlank(cName) && !StringUtils2.isBlank(cNum)) {
                            gc.setId(cId);
                            gc.setName(cName);
                            gc.setNum(cNum);
                            componentList.add(gc);
                        }
                    }
                }
            }
        }
        // An empty list is set when the gift is fast-send or gift_components is missing.
        entity.setGiftComponents(componentList);
        return entity;
    }

    /**
     * The external "gift" directory is used only if it already exists. Otherwise it falls back to
     * files/gift in internal storage, creating it when needed.
     */
    public static String getGiftDirectory() {
        if (ApkFileChecker.hasExternalStorage()) {
            File dir = AppGlobals.getApplication().getExternalFilesDir("gift");
            if (dir != null && dir.exists()) {
                return dir.getAbsolutePath();
            }
        }
        File file = new File(AppGlobals.getApplication().getFilesDir() + File.separator + "gift");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * The commodity id is preferred and the gift id used when it is blank. For example, commodity
     * "", gift id "12", version 5, not SVGA → <dir>/gift_12/12_special_icon_5.png. Including the
     * version means a new version gets a new file.
     */
    public static String getSpecialIconPath(GiftEntity entity) {
        String giftId = StringUtils2.isBlank(entity.getCommodityId())
                ? entity.getGiftId()
                : entity.getCommodityId();
        return getGiftDirectory() + File.separator
                + "gift_" + giftId + File.separator
                + giftId + "_special_icon_" + entity.getVersionTimestamp()
                + (entity.isSvga() ? ".svga" : ".png");
    }

    public static GiftEntity getCachedGift(String giftId) {
        return GiftManager.getInstance().getGiftByGiftId(giftId);
    }

    /**
     * Returns "" when the cache has no entry. The icon comes from the cached entity, not from the
     * argument.
     */
    public static String getStaticIconUrl(GiftEntity entity) {
        String giftId = StringUtils2.isBlank(entity.getCommodityId())
                ? entity.getGiftId()
                : entity.getCommodityId();
        GiftEntity gift = getGiftById(giftId);
        return gift != null ? gift.getStaticIcon() : "";
    }
}
