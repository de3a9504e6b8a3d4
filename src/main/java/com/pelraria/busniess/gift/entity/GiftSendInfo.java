/*
 * Holds the state of one gift send: display texts, prices and counts, the chosen gift and
 * listener, room and recipient ids, and a list of GiftSendItem entries, mostly behind plain
 * getters and setters. The class is Cloneable, and copy() returns a clone made by Object.clone.
 * The static toUserInfoList turns a GiftDisplayInfo into UserInfoEntity objects, one per id. That
 * GiftDisplayInfo carries comma-separated values at matching positions across several of its text
 * fields. The setters store the references they are given as they are, so maps and lists are
 * shared with the caller.
 */
package com.pelraria.busniess.gift.entity;

import com.google.gson.annotations.SerializedName;
import com.pelraria.busniess.maintab.entity.UserInfoEntity;
import com.pelraria.common.drawable.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GiftSendInfo implements Cloneable{
    //接收礼物列表
    private GiftDisplayInfo receivers;
    //标题
    public String title;
    //副标题描述
    private String subtitle;
    private String description;
    private HashMap<String,Integer> counts;
    private int countdown;
    private int comboCount;
    private int batchCount;
    /**
     * num is public and is also set through setNum; isSendable requires it to be above zero.
     */
    public int num;
    private HashMap<String,String> params;
    /**
     * price is public and set by setPrice; it is kept apart from singlePrice, and no code here
     * derives one from the other.
     */
    public int price;
    //礼物基本单价
    @SerializedName("single_price")
    private int singlePrice;
    //礼物单位
    public String unit;
    private boolean free;
    public HashMap<String, String> extras;
    public String icon;
    public String remark;
    public boolean selected;

    /**
     * type is public; isSendable treats only the value 1 as sendable.
     */
    public int type;

    public String tag;
    public String iconUrl;
    private String tip;


    private String source;
    private GiftSendUserInfo listener;
    private GiftEntity gift;
    private int position;
    /**
     * state starts at 1 and changes only through setState.
     */
    private int state = 1;
    public String thumbUrl;
    public String animUrl;
    private boolean dismissed;
    public String giftName;
    public boolean showing;
    private boolean enabled;
    private String roomId;
    private String recipientId;
    /**
     * items starts as an empty list, so getItems returns a non-null list until setItems is given
     * something else.
     */
    private List<GiftSendItem> items = new ArrayList<>();

    public String getRoomId() {
        return roomId;
    }

    public String getSource() {
        return source;
    }

    public int getNum() {
        return num;
    }

    public String getDescription() {
        return description;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTip() {
        return tip;
    }

    public boolean isFree() {
        return free;
    }

    public boolean isDismissed() {
        return dismissed;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isSendable(){
        // Both checks must hold: type 1 with num 0 gives false, and type 2 with num 5 also gives
        // false.
        return type == 1 && num > 0;
    }

    public boolean isShowing() {
        return showing;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns null, after printing the stack trace, if clone throws CloneNotSupportedException;
     * Object.clone throws that only for classes that do not implement Cloneable.
     */
    public GiftSendInfo copy(){
        GiftSendInfo copy = null;
        try {
            copy =  (GiftSendInfo)clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return copy;
    }

    /**
     * Builds one UserInfoEntity per comma-separated id in receivers.title, taking the invite code,
     * nickname and head image at the same index from subtitle, iconUrl and colorValue. A shorter
     * side list leaves the later users' field unset: title "a,b,c" with subtitle "x,y" gives three
     * users, and the third has no invite code. A null receivers or a blank title gives an empty
     * list.
     */
    public static List<UserInfoEntity> toUserInfoList(GiftDisplayInfo receivers) {
        List<UserInfoEntity> list = new ArrayList<>();
        if (receivers != null) {
            try {
                String accids = receivers.title;
                String invitecodes = receivers.subtitle;
                String nicknames = receivers.iconUrl;
                String headimgs = receivers.colorValue;
                String[] accidsList = null;
                String[] invitecodesList = null;
                String[] nicknamesList = null;
                String[] headimgsList = null;
                // A blank string leaves its array null, which the loop treats as no value at any
                // index; String.split also drops trailing empty strings, so "a,b," yields two ids.
                if (!StringUtils2.isBlank(accids)) {
                    accidsList = accids.split(",");
                }
                if (!StringUtils2.isBlank(invitecodes)) {
                    invitecodesList = invitecodes.split(",");
                }
                if (!StringUtils2.isBlank(nicknames)) {
                    nicknamesList = nicknames.split(",");
                }
                if (!StringUtils2.isBlank(headimgs)) {
                    headimgsList = headimgs.split(",");
                }
                if (accidsList != null) {
                    // Only the id array decides how many users are made; extra entries in the
                    // other arrays are ignored.
                    for (int i = 0; i < accidsList.length; i++) {
                        UserInfoEntity userinfo = new UserInfoEntity();
                        userinfo.setAccid(accidsList[i]);
                        if (invitecodesList != null && invitecodesList.length > i) {
                            userinfo.setInvitecode(invitecodesList[i]);
                        }
                        if (nicknamesList != null && nicknamesList.length > i) {
                            userinfo.setNickName(nicknamesList[i]);
                        }
                        if (headimgsList != null && headimgsList.length > i) {
                            userinfo.setHeadImg(headimgsList[i]);
                        }
                        list.add(userinfo);
                    }
                }
            } catch (Exception e) {
                // An exception ends the loop and prints its stack trace; the users added before it
                // are still returned.
                e.printStackTrace();
            }
        }
        return list;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setGift(GiftEntity gift) {
        this.gift = gift;
    }

    public void setListener(GiftSendUserInfo listener) {
        this.listener = listener;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setExtras(HashMap<String, String> extras) {
        this.extras = extras;
    }

    /**
     * The given list becomes the field itself, so later changes made by the caller show through
     * getItems.
     */
    public void setItems(List<GiftSendItem> items) {
        this.items = items;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setReceivers(GiftDisplayInfo receivers) {
        this.receivers = receivers;
    }

    public void setAnimUrl(String animUrl) {
        this.animUrl = animUrl;
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }

    public void setDismissed(boolean dismissed) {
        this.dismissed = dismissed;
    }

    public List<GiftSendItem> getItems() {
        return items;
    }

    public void setBatchCount(int batchCount) {
        this.batchCount = batchCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCounts(HashMap<String, Integer> counts) {
        this.counts = counts;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Plain Object.clone copies each field by value, so reference fields such as items, counts,
     * params, extras and gift point to the same objects in the copy and the source.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getAnimUrl() {
        return animUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public String getTitle() {
        return title;
    }

    public void setComboCount(int comboCount) {
        this.comboCount = comboCount;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public GiftEntity getGift() {
        return gift;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRecipientId(String recipientId) {
        this.recipientId = recipientId;
    }

    public String getTag() {
        return tag;
    }

    public void setSinglePrice(int singlePrice) {
        this.singlePrice = singlePrice;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getRemark() {
        return remark;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public HashMap<String, String> getExtras() {
        return extras;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public HashMap<String, Integer> getCounts() {
        return counts;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getState() {
        return state;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public GiftDisplayInfo getReceivers() {
        return receivers;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public GiftSendUserInfo getListener() {
        return listener;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getPosition() {
        return position;
    }

    public String getRecipientId() {
        return recipientId;
    }

    public int getBatchCount() {
        return batchCount;
    }

    public int getType() {
        return type;
    }

    public String getUnit() {
        return unit;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getIcon() {
        return icon;
    }

    public int getComboCount() {
        return comboCount;
    }

    public int getPrice() {
        return price;
    }

    public int getSinglePrice() {
        return singlePrice;
    }

    public int getCountdown() {
        return countdown;
    }
}
