/*
 * Binds one chat-room message row. bindMessage reads the sender's badges, identity and text from
 * the message's custom JSON into fields. updateLayoutDetails then turns those fields into icon
 * visibility and a first-line leading margin on msgText, so the text starts after the visible
 * badges. The margin wraps whatever text msgText holds, so subclasses set their final text first
 * and call refreshLayout or updateLayout after it. A long press rebuilds menuItems from the
 * message and the chat-room role, and a popup then lists their tags. Holders are recycled, so the
 * string fields are reassigned on each successful bind.
 */
package com.pelraria.busniess.chat.holder;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.gift.view.TitleGiftView;
import com.pelraria.busniess.im.component.MessageMenuPopup;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.common.view.widget.MediumBoldTextView;
import com.pelraria.game.callback.CallbackHolder;
import com.pelraria.mine.service.impl.LevelResourceCache;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.SuperDrawableResolver;
import com.pelraria.noble.resource.NobleResourceMapper;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.StringUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.common.drawable.ThreadUtils2;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ChatBaseMsgHolder extends RecyclerView.ViewHolder {
    /**
     * bindMessage sets this to "1" when the JSON has no value, so the level icon shows unless the
     * message carries "0".
     */
    protected String userLevel;
    protected String userFresh;
    protected String nobleLevel;
    protected String medalName;
    protected String medalColor;
    protected String medalBg;
    protected String medalUrl;
    protected String superRGrade;
    protected String superRSwitch;
    protected String nickName;
    protected String accId;
    protected String headImg;
    protected String headFrameUrl;

    protected ImageView userLevelIcon;
    protected ImageView userFreshIcon;
    protected ImageView nobleLevelIcon;
    protected TitleGiftView medalView;
    protected MediumBoldTextView msgText;
    protected LinearLayout userIconLayout;
    protected ImageView superRGradeIcon;

    /**
     * Rebuilt on every long press: role-specific entries come first, then everything in
     * commonMenuItems. Popup entries appear in this list's order.
     */
    protected List<CallbackHolder> menuItems = new ArrayList<>();
    /**
     * Entries shared by every message. They are appended after the role-specific ones on each
     * rebuild and stay in place between rebuilds.
     */
    protected List<CallbackHolder> commonMenuItems = new ArrayList<>();
    /**
     * Set from the latest bindMessage call before any JSON parsing, so it points at the new
     * message even when parsing then fails.
     */
    protected MessageInfo message;

    public ChatBaseMsgHolder(View itemView) {
        super(itemView);
        userIconLayout = itemView.findViewById(R.id.ll_user_icon);
        superRGradeIcon = itemView.findViewById(R.id.super_r_grade);
        nobleLevelIcon = itemView.findViewById(R.id.noble_level);
        userLevelIcon = itemView.findViewById(R.id.user_level);
        userFreshIcon = itemView.findViewById(R.id.user_fresh);
        medalView = itemView.findViewById(R.id.titleGiftView);
        msgText = itemView.findViewById(R.id.tvChatMsg);
        // A transparent highlight stops tapped spans in the message text from showing a colored
        // selection.
        msgText.setHighlightColor(ResourceUtils.getColor(R.color.transparent));
    }

    /**
     * Picks the width reserved for the medal tag from the title's char count: blank gives 0, 1 or
     * 2 chars give 45 dp, 3 chars give 52 dp, and 4 or more give 60 dp. For example, "ab" reserves
     * 45 dp converted to pixels.
     */
    private int measureMedalWidth(String title) {
        if (StringUtils2.isBlank(title)) {
            return 0;
        }
        switch (title.length()) {
            case 1: return DensityUtils.dpIntToPx(45);
            case 2: return DensityUtils.dpIntToPx(45);
            case 3: return DensityUtils.dpIntToPx(52);
            default: return DensityUtils.dpIntToPx(60);
        }
    }

    /**
     * Rebuilds menuItems for one message. Only a TIMCustomElem whose custom JSON has msgLiveType 1
     * or 6 can get the 撤回 entry, and only when ChatRoomState's getRole2 is "2", "3" or "5". Any
     * other element type, or a missing JSON, leaves msgLiveType at 0.
     */
    private void buildLongPressMenu(MessageInfo message) {
        if (message == null) return;

        List<CallbackHolder> userMenuItems = new ArrayList<>();
        TIMElem timElem = message.getTimElem();
        int msgLiveType = 0;
        JSONObject customJson = null;

        if (timElem instanceof TIMCustomElem) {
            customJson = message.getCustomJson();
            if (customJson != null) {
                msgLiveType = customJson.optInt("msgLiveType");
            }
        }

        if (msgLiveType == 1 || msgLiveType == 6) {
            String role = ChatRoomState.getInstance().getRole2();
            boolean isAdmin = TextUtils.equals("2", role) ||
                    TextUtils.equals("3", role) ||
                    TextUtils.equals("5", role);

            if (isAdmin) {
                CallbackHolder recallMenu = new CallbackHolder();
                recallMenu.setTag("撤回");

                // The callback is built on each press with this message and its parsed JSON, so
                // the entry refers to the message that was pressed.
                LiveMessageCallback callback = new LiveMessageCallback(this, message, customJson, msgLiveType);
                recallMenu.setCallback(callback);
                userMenuItems.add(recallMenu);
            }
        }

        // menuItems belongs to the holder and is reused by every press, so it is cleared before
        // refilling to keep entries from an earlier press from piling up.
        menuItems.clear();
        menuItems.addAll(userMenuItems);
        menuItems.addAll(commonMenuItems);
    }

    /**
     * Shows the long-press popup anchored at containerView, with one text per menuItems entry in
     * list order. Shows nothing when the rebuilt list is empty, for example a plain message with
     * no common entries.
     */
    public void showLongPressMenu(int position, MessageInfo message, View containerView) {
        buildLongPressMenu(message);
        if (menuItems.size() == 0) {
            return;
        }

        MessageMenuPopup actionMenu = new MessageMenuPopup(containerView.getContext());
        List<String> menuTexts = new ArrayList<>();
        for (CallbackHolder callback : menuItems) {
            menuTexts.add(callback.getTag());
        }

        ChatMsgItemListener itemListener = new ChatMsgItemListener(this, position, message);
        actionMenu.show(containerView, menuTexts, itemListener);

        // Five seconds after the popup shows, a HolderTaskRunnable holding this holder and the
        // popup runs on the main thread.
        ThreadUtils2.getMainHandler().postDelayed(new HolderTaskRunnable(this, actionMenu), 5000L);
    }

    /**
     * Fills the fields from the custom JSON and shows msg_text as is; subclasses usually replace
     * that text afterwards. accId, nickName and headImg fall back to fromAccId, fromNickName and
     * fromHeadImg when the first key is blank. A null custom JSON throws inside the try, so every
     * field keeps its value from the previous bind while message already points at the new one.
     */
    public void bindMessage(MessageInfo message, int position) {
        try {
            this.message = message;
            JSONObject customJson = message.getCustomJson();

            userLevel = customJson.optString("user_level");
            if (StringUtils2.isBlank(userLevel)) {
                userLevel = "1";
            }
            userFresh = customJson.optString("user_fresh");
            nobleLevel = customJson.optString("user_noble_level");
            medalName = customJson.optString("medal_name");
            medalColor = customJson.optString("medal_color");
            medalBg = customJson.optString("medal_bg");
            medalUrl = customJson.optString("medal_url");
            superRGrade = customJson.optString("super_r_grade");
            superRSwitch = customJson.optString("super_r_switch");

            accId = customJson.optString("accId");
            if (StringUtils2.isBlank(accId)) {
                accId = customJson.optString("fromAccId");
            }

            nickName = customJson.optString("nickName");
            if (StringUtils2.isBlank(nickName)) {
                nickName = customJson.optString("fromNickName");
            }

            headImg = customJson.optString("headImg");
            if (StringUtils2.isBlank(headImg)) {
                headImg = customJson.optString("fromHeadImg");
            }

            headFrameUrl = customJson.optString("from_head_frame_url");
            String text = customJson.optString("msg_text");
            msgText.setText(text);
            // The long-click listener is set again on every bind because the position and message
            // change when the holder is recycled.
            msgText.setOnLongClickListener(new ChatMsgLongClickListener(this, position, message));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as updateLayoutDetails with addMedalPadding true, which gives the narrow medal layout
     * plus the leading margin.
     */
    public void updateLayout(boolean hasExtraSpace) {
        updateLayoutDetails(hasExtraSpace, true);
    }

    /**
     * Shows each badge that applies and adds its width to totalPadding: super R grade 44 dp, noble
     * level 44 dp, user level 36 dp, fresh tag 60 dp. Example: noble "3", level "5" and medal
     * "abc" with no other badges give a margin of 52 + 44 + 36 = 132 dp. With addMedalPadding
     * false, the icons are still updated but msgText is left unchanged.
     */
    public void updateLayoutDetails(boolean hasExtraSpace, boolean addMedalPadding) {
        int totalPadding = 0;

        // Hidden when super_r_switch is "1" or the grade is blank or "0". Any other grade string
        // is resolved to a drawable.
        if (TextUtils.equals("1", superRSwitch) || StringUtils2.isBlank(superRGrade) || TextUtils.equals(superRGrade, "0")) {
            superRGradeIcon.setVisibility(View.GONE);
        } else {
            superRGradeIcon.setVisibility(View.VISIBLE);
            superRGradeIcon.setImageResource(SuperDrawableResolver.getDrawableId(superRGradeIcon.getContext(), superRGrade));

            totalPadding += DensityUtils.dpIntToPx(44);
        }

        // Noble level "1" counts as no noble badge, the same as a blank level.
        if (StringUtils2.isBlank(nobleLevel) || TextUtils.equals(nobleLevel, "1")) {
            nobleLevelIcon.setVisibility(View.GONE);
        } else {
            nobleLevelIcon.setVisibility(View.VISIBLE);
            nobleLevelIcon.setImageResource(NobleResourceMapper.getMedalIcon(nobleLevel));

            totalPadding += DensityUtils.dpIntToPx(44);
        }

        if (StringUtils2.isBlank(userLevel) || TextUtils.equals(userLevel, "0")) {
            userLevelIcon.setVisibility(View.GONE);
        } else {
            userLevelIcon.setVisibility(View.VISIBLE);
            userLevelIcon.setImageBitmap(LevelResourceCache.getInstance().getBitmap(this.userLevel, false));

            totalPadding += DensityUtils.dpIntToPx(36);
        }

        // Needs both the message flag "1" and the room-wide fresh-tag setting.
        if (TextUtils.equals(userFresh, "1") && ChatRoomState.getInstance().isFreshTagEnabled()) {
            userFreshIcon.setVisibility(View.VISIBLE);
            userFreshIcon.setImageResource(R.drawable.ic_msg_user_fresh);

            totalPadding += DensityUtils.dpIntToPx(60);
        } else {
            userFreshIcon.setVisibility(View.GONE);
        }

        if (StringUtils2.isBlank(medalName)) {
            medalView.setVisibility(View.GONE);
        } else {
            medalView.setVisibility(View.VISIBLE);
            medalView.showGiftTag(medalUrl, medalColor, medalBg);
            medalView.setText(medalName);
            if (addMedalPadding) {
                medalView.applySmallNarrowLayout();
            } else {
                medalView.applySmallLayout();
            }
        }

        // Top padding is 3 dp only when hasExtraSpace is true. Setting 0 otherwise also clears
        // padding left from a previous bind.
        userIconLayout.setPadding(0, hasExtraSpace ? DensityUtils.dpIntToPx(3) : 0, 0, 0);

        if (addMedalPadding) {
            // Wraps whatever msgText holds right now, so the text must be set before this runs.
            // Existing spans are copied along, except an earlier leading margin, which is replaced.
            // The margin applies to the first line only; later lines start at the left edge.
            SpannableString spannableString = new SpannableString(msgText.getText());
            for (LeadingMarginSpan.Standard old : spannableString.getSpans(0, spannableString.length(), LeadingMarginSpan.Standard.class)) {
                spannableString.removeSpan(old);
            }
            // The medal width measured from medalName is added even when the medal view is hidden;
            // a blank name gives 0.
            spannableString.setSpan(new LeadingMarginSpan.Standard(measureMedalWidth(medalName) + totalPadding, 0),
                    0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            msgText.setText(spannableString);
        }
    }

    /**
     * Hook for subclasses; ChatFocusMsgHolder stops binding when this returns false.
     */
    protected boolean isMessageEnabled() {
        return true;
    }

    /**
     * Reapplies the layout with no extra top space and with the medal margin, for use after a
     * subclass has set its final text.
     */
    public void refreshLayout() {
        updateLayoutDetails(false, true);
    }
}
