/*
 * Builds the gift panel: a tabbed ViewPager of gift pagers with three fixed tabs (regular, noble,
 * backpack) and optional title and fun tabs that are appended later, plus the balance, banner,
 * receiver and send controls. Tapping send runs sendGift, which checks phone binding, network and
 * receivers, then routes by gift level to a dialog or to sendGiftEntity. sendGiftEntity checks
 * coins or backpack stock, lowers the matching local count and reports the send through
 * OnGiftMenuListener. Each lookup of the selected gift or count goes through the ViewPager's
 * current item. The panel registers itself on EventDispatcher while binding views and unregisters
 * in clearLoaded.
 */
package com.pelraria.busniess.gift.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.AppGlobals;
import com.pelraria.app.UrlConfig;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.cache.BalanceManager;
import com.pelraria.account.im.AccountManager;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.report.sender.ReportSender;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.charge.api.FirstChargeApi;
import com.pelraria.charge.ui.ChargeDialogLauncher;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.blindbox.dialog.BlindBoxDetailDialog;
import com.pelraria.blindbox.dialog.NobleRechargeDialog;
import com.pelraria.blindbox.dialog.TitleGiftDialog;
import com.pelraria.busniess.blindbox.callback.GiftMarkerListener;
import com.pelraria.busniess.blindbox.callback.GiftPlayListener;
import com.pelraria.gift.cache.GiftTypes;
import com.pelraria.noble.resource.NobleResourceMapper;
import com.pelraria.b.phonebind.BindPhoneDialog;
import com.pelraria.util.share.AppNavigator;
import com.pelraria.busniess.chatroom.view.ChatRoomSeatGiftUserView;
import com.pelraria.busniess.gift.adapter.GiftContainerPageAdapter;
import com.pelraria.busniess.gift.entity.GiftComponent;
import com.pelraria.busniess.gift.entity.GiftDisplayInfo;
import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.busniess.gift.widget.GiftNumPopup;
import com.pelraria.busniess.gift.widget.SelectedManyMemberUserView;
import com.pelraria.busniess.im.activity.GroupMemberActivity;
import com.pelraria.busniess.im.bean.GroupMemberBean;
import com.pelraria.busniess.im.dialog.PayWebviewDialog;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.busniess.maintab.entity.UserInfoEntity;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.view.magicindicator.MagicIndicator;
import com.pelraria.common.view.magicindicator.MagicIndicatorHelper;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleViewForMessage;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.JsonUtils;
import com.pelraria.common.drawable.NetworkUtils;
import com.pelraria.common.drawable.StringUtils;
import com.xyz.qingtian.R;
import com.xyz.qingtian.svgaplayer.SVGAImageView;
import com.xyz.qingtian.svgaplayer.SVGALoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 礼物面板
 */
public class GiftTabWidgetPager extends BasePager implements View.OnClickListener, GiftPlayListener, Observer {

    /**
     * Compared as an int with the account's peer level. Levels at or below it get
     * NobleRechargeDialog when sending a gift of type 3, and the "become a noble" banner text.
     */
    private static final String PAY_NUM = "1";

    /**
     * The current item decides which tab pager supplies the gift and count. It also decides
     * whether a send is charged in coins (items 0, 1, 3, 4) or taken from backpack stock (item 2).
     */
    ViewPager viewPager;

    private RelativeLayout bannerLayout;
    private RelativeLayout nobleBannerLayout;
    private TextView nobleBannerContent;
    private ImageView nobleLevelImage;
    private ImageView giftBannerImage;
    private LinearLayout topUserLayout;

    private SelectedManyMemberUserView selectedManyMemberView;
    private TextView sendTagText;
    private RelativeLayout giftLayout;
    private MagicIndicator magicIndicator;
    private SVGAImageView firstChargeView;

    /**
     * Backs the adapter, kept in the same order as tabTitles. removePager relies on both lists
     * having equal size, so any tab added here needs a matching title.
     */
    private final ArrayList<BasePager> pagers = new ArrayList<>();

    final List<SimplePagerTitleViewForMessage> titleViews = new ArrayList<SimplePagerTitleViewForMessage>();

    /**
     * Filled with the three fixed titles in bindViews before initIndicator reads it. addTitlePager
     * and initPageId append to it.
     */
    List<String> tabTitles;

    TextView moneyText, giftNumText;
    private TextView tvGoApply;
    private ImageView giftNumArrow;
    private View topLine;
    private View layoutRight;
    private Button giftingButton;
    /**
     * The three fixed pagers are created in initTabPagers and are never null afterwards.
     * titleGiftTabPager and funGiftTabPager stay null until added, so every access to those two is
     * null-checked.
     */
    private GiftTabPager giftTabPager;
    private NobleGiftTabPager nobleGiftTabPager;
    private GiftBackPackTabPager backPackTabPager;
    private TitleGiftTabPager titleGiftTabPager;
    private FunGiftTabPager funGiftTabPager;
    /**
     * Created on the first showGiftDialog call and reused after that.
     */
    private BlindBoxDetailDialog giftDialog;

    private String familyName;
    private String familyGroupId;
    private GiftNumPopup giftNumPopup;
    private String payFrom;
    /**
     * Scene code given at construction. It selects the GiftTypes branches, the recharge grade id,
     * the family ids, the styling and the tab pagers' panel type.
     */
    private int source;
    private String groupId;
    private String groupRoomId;
    // 是否禁用礼物打赏
    private boolean givingDisabled = false;
    /**
     * Holds at most one entry, replaced by setReceiverUser. Its title may be a comma-separated
     * list, and sendGift counts receivers by splitting it.
     */
    private final List<GiftDisplayInfo> receiverUsers = new ArrayList<>();
    private OnGiftMenuListener giftMenuListener;

    /**
     * Callbacks to the host. onReceiversSelected can fire inside sendGift before the balance or
     * stock checks, so it may be called for a send that is later aborted.
     */
    public interface OnGiftMenuListener {
        void onGiftSelected(GiftEntity giftEntity);
        void onReceiversSelected(String accIds, String inviteCodes, String nickNames, String headImgs);
        void onGiftSent(GiftEntity entity, int giftNum, int userNum, String sendType, boolean hasSeatChecked);
        void onApplyCharge();
    }

    /**
     * Returns true when no receiver is set. While the member picker is visible, it first reports
     * the picked member, if any, to the listener. It then treats a blank label or the placeholder
     * string as missing. When the picker is hidden, it falls back to isReceiverEmpty.
     */
    private boolean checkGiftReceiver() {
        GroupMemberBean userInfoEntity = null;
        if (selectedManyMemberView.getVisibility() == View.VISIBLE) {
            userInfoEntity = selectedManyMemberView.getMemberUserGiftTextView().getMemberGiftUser();
        }
        if (userInfoEntity != null) {
            if (giftMenuListener != null) {
                giftMenuListener.onReceiversSelected(userInfoEntity.getAccid(), userInfoEntity.getInviteCode(), userInfoEntity.getNickName(), userInfoEntity.getHeadImg());
            }
        }
        if (selectedManyMemberView.getVisibility() == View.VISIBLE) {
            return StringUtils.isBlank(selectedManyMemberView.getMemberUserGiftTextView().getText().toString()) || TextUtils.equals(selectedManyMemberView.getMemberUserGiftTextView().getText(), ResourceUtils.getString(R.string.gift_str_sender_why));
        } else {
            return isReceiverEmpty();
        }
    }

    /**
     * The seat view is added only by setChatRoomSeatMode(true), so any child here means seat mode
     * is on.
     */
    private boolean hasSeatUsers() {
        return topUserLayout.getChildCount() > 0;
    }


    /**
     * 发送礼物
     */
    private void sendGift() {
        // The checks run in order: phone binding, network, then selected gift. Each one stops the
        // send without a message of its own, except the network check.
        if (BindPhoneDialog.showIfNeeded()) {
            return;
        }

        if (!NetworkUtils.isConnected(getContext())) {
            UserErrorToaster.showErrorMessage(ResourceUtils.getString(R.string.footer_hint_load_error));
            return;
        }
        GiftEntity entity = getCurGiftEntity();
        if (entity == null) return;
        // Level 7 gifts skip every receiver and balance check and go straight to the host through
        // onGiftSelected.
        if (TextUtils.equals("7", entity.getGiftLevel())) {
            if (giftMenuListener != null) {
                giftMenuListener.onGiftSelected(entity);
            }
            return;
        }
        boolean isNoReceiver = false;
        int receiverNum = 1;
        // Receiver count comes from the comma count of the receiver title. For example, "a,b,c"
        // gives 3. An empty receiver list with a blank title gives 1.
        if (GiftTypes.isSvgaGiftType(getSource())) {
            isNoReceiver = checkGiftReceiver();
            if (isReceiverEmpty() && StringUtils.isBlank(getGiftReceiveUser().title)) {
                receiverNum = 1;
            } else {
                receiverNum = getGiftReceiveUser().title.split(",").length;
            }
        } else if (GiftTypes.isLuckyGiftType(getSource())) {
            // In seat mode the selected seats become the receivers. Without seat mode, only an
            // empty receiver list counts as missing.
            if (hasSeatUsers()) {
                List<UserInfoEntity> userInfoEntities = getSelectedSeatUsers();
                if (userInfoEntities != null && userInfoEntities.size() != 0) {
                    // Four parallel comma-joined strings. Blank fields become a single space so
                    // that positions stay aligned. For example, two users where the second has no
                    // avatar give head images "url1, ".
                    StringBuilder accIds = new StringBuilder(), names = new StringBuilder();
                    StringBuilder inviteCodes = new StringBuilder();
                    StringBuilder headImgUrls = new StringBuilder();
                    receiverNum = userInfoEntities.size();
                    // temp is the last index, so commas go only between entries and never after
                    // the last one.
                    int temp = receiverNum - 1;
                    for (int i = 0; i < receiverNum; i++) {
                        UserInfoEntity userInfoEntity = userInfoEntities.get(i);
                        accIds.append(StringUtils.isBlank(userInfoEntity.getAccId()) ? " " : userInfoEntity.getAccId());
                        names.append(StringUtils.isBlank(userInfoEntity.getNickName()) ? " " : userInfoEntity.getNickName());
                        inviteCodes.append(StringUtils.isBlank(userInfoEntity.getInvitecode()) ? " " : userInfoEntity.getInvitecode());
                        headImgUrls.append(StringUtils.isBlank(userInfoEntity.getHeadImg()) ? " " : userInfoEntity.getHeadImg());
                        if (i != temp) {
                            accIds.append(",");
                            names.append(",");
                            inviteCodes.append(",");
                            headImgUrls.append(",");
                        }
                    }
                    if (giftMenuListener != null) {
                        giftMenuListener.onReceiversSelected(accIds.toString(), inviteCodes.toString(), names.toString(), headImgUrls.toString());
                    }
                } else {
                    // Seat mode with no seat selected aborts the send, even when receiverUsers has
                    // an entry.
                    isNoReceiver = true;
                    receiverNum = 1;
                }
            } else {
                if (isReceiverEmpty()) {
                    isNoReceiver = true;
                    receiverNum = 1;
                }
            }
        }
        // The missing-receiver error stops the send before any level-specific handling.
        if (isNoReceiver) {
            UserErrorToaster.showErrorMessage(ResourceUtils.getString(R.string.im_sender_no_user));
            return;
        }
        // Level 6 gifts open BlindBoxDetailDialog through sendGiftEntityDefault and skip the coin
        // and stock checks.
        if (TextUtils.equals("6", entity.getGiftLevel())) {
            sendGiftEntityDefault(entity);
            return;
        }

        if (TextUtils.equals("9", entity.getGiftLevel())) { // 如果是称号礼物
            // Count rule shared with isBalanceInsufficient and sendGiftEntity. Fast-send gifts use
            // the component at curGiftFastIndex. Component gifts use the tab's current component,
            // or 1 when its number cannot be parsed. Any other gift counts 1.
            int num = 1;
            if (entity.isFastSend()) {
                List<GiftComponent> components = entity.getGiftFastSend();
                if (components != null && components.size() > 0) {
                    num = StringUtils.toInt(components.get(entity.curGiftFastIndex).getNum());
                }
            } else {
                if (getCurComponent() != null && entity.isGiftComponent()) {
                    num = StringUtils.parseIntOr(getCurComponent().getNum(), 1);
                }
            }
            String familyIdTemp;
            String familyNameTemp;
            // Family id and name depend on source. Sources 9 and 12 use the family group id,
            // sources 7, 8 and 13 use the IM group id, and every other source gets a fixed
            // fallback pair.
            if (getSource() == 9 || getSource() == 12) {
                familyNameTemp = familyName;
                familyIdTemp = familyGroupId;
            } else if (getSource() == 7 || getSource() == 8 || getSource() == 13) { //群聊
                familyNameTemp = familyName;
                familyIdTemp = groupId;
            } else {
                familyIdTemp = "10000";
                familyNameTemp = "非家族场景";
            }
            // A title type of "2" sets the dialog's boolean flag. The dialog's selection comes
            // back through GiftPressCallback, and this branch returns without charging coins here.
            TitleGiftDialog
                    .create(getContext(),
                            TextUtils.equals("2", entity.getTitleType()),
                            receiverNum,
                            num,
                            entity,
                            familyNameTemp,
                            familyIdTemp,
                            getGiftReceiveUser().title)
                    .setSelectListener(new GiftPressCallback(this));
            return;
        }
        // Every remaining level goes through the coin or backpack checks in sendGiftEntity.
        sendGiftEntity(entity, receiverNum);
    }

    private void showFirstCharge() {
        // ClickThrottle drops rapid repeat taps. The first-charge data is handled asynchronously
        // by FirstChargeCallback.
        if (!ClickThrottle.canClickPrimary()) return;
        FirstChargeApi.fetchFirstCharge(new FirstChargeCallback(this));
    }

    /**
     * Opens the pay web dialog with payFrom and the receiver title, then tells the host that a
     * charge was requested.
     */
    private void showApplyDialog() {
        PayWebviewDialog applyDialog = new PayWebviewDialog(getContext());
        applyDialog.showPay(payFrom, getGiftReceiveUser().title);
        if (giftMenuListener != null) {
            giftMenuListener.onApplyCharge();
        }
    }

    /**
     * Opens the group member list in gift mode. enter_source is 1 for source 7 and 2 for sources 8
     * or 13, and is left out for any other source.
     */
    private void openGroupMembers() {
        Bundle bundle = new Bundle();
        bundle.putString("im_group_id", groupId);
        bundle.putString("im_group_room_id", groupRoomId);
        bundle.putBoolean("is_show_gift_mode", true);
        if (getSource() == 7) {
            bundle.putInt("enter_source", 1);
        } else if (getSource() == 8 || getSource() == 13) {
            bundle.putInt("enter_source", 2);
        }
        ActivityNavigator.startActivity(getContext(), GroupMemberActivity.class, bundle);
    }

    /**
     * The popup is built once, with the source at that moment, and later setSource calls do not
     * rebuild it. Its list is refreshed from the current gift on each open, and nothing is shown
     * when no gift is selected.
     */
    private void showGiftNumPopup() {
        if (giftNumPopup == null) {
            giftNumPopup = new GiftNumPopup(getContext(), getSource());
            giftNumPopup.setOnGiftSelectListener(new GiftNumSelectListener(this));
        }
        GiftEntity entity = getCurGiftEntity();
        if (entity != null) {
            giftNumPopup.setGiftList(entity.getGiftComponents());
            giftNumPopup.showAtAnchor(layoutRight);
        }
    }

    /**
     * Shows the current component's number, or an empty label when the tab has no component.
     */
    private void updateGiftNum() {
        GiftComponent giftComponent = getCurComponent();
        giftNumText.setText(giftComponent != null ? String.valueOf(giftComponent.getNum()) : "");
    }


    /**
     * source must be stored before initView, because initTabPagers and applyStyleBySource both
     * read it.
     */
    public GiftTabWidgetPager(@NonNull Context context, int source) {
        super(context);
        this.source = source;
        initView();
    }

    /**
     * Maps each source to its recharge grade id. Sources not listed pass an empty string to
     * ChargeDialogLauncher.
     */
    private void openGiftRecharge() {
        String gradeId = "";
        if (source == 0) {
            gradeId = "10010";
        } else if (source == 1) {
            gradeId = "10031";
        } else if (source == 2) {
            gradeId = "10041";
        } else if (source == 3) {
            gradeId = "10051";
        } else if (source == 4) {
            gradeId = "10072";
        } else if (source == 5) {
            gradeId = "10061";
        } else if (source == 6) {
            gradeId = "10101";
        } else if (source == 7) {
            gradeId = "10098";
        } else if (source == 8) {
            gradeId = "10201";
        } else if (source == 9) {
            gradeId = "10500";
        } else if (source == 10) {
            gradeId = "10600";
        } else if (source == 11) {
            gradeId = "11100";
        } else if (source == 12) {
            gradeId = "10550";
        } else if (source == 13) {
            gradeId = "10250";
        } else if (source == 14) {
            gradeId = "14001";
        } else if (source == 15 || source == 16) {
            gradeId = "15001";
        }
        ChargeDialogLauncher.show(getContext(), gradeId, getGiftReceiveUser().title);
    }


    /**
     * Sets the send controls in order of precedence. When giving is disabled, everything but level
     * 7 hides the button and count. Level 6 keeps the button but hides the count. Otherwise the
     * count panel shows only for gifts with components.
     */
    private void refreshGivingState() {
        GiftEntity entity = getCurGiftEntity();
        boolean containComponent;
        final boolean hasGiftEntity = entity != null;
        if (!(hasGiftEntity && entity.isGiftComponent())) {
            containComponent = false;
        } else {
            containComponent = true;
        }
        setGiftPanelVisible(containComponent);
        setGiveButtonVisible(true);
        // 禁用打赏时，除等级7的礼物外都隐藏赠送按钮
        if (hasGiftEntity && givingDisabled && !TextUtils.equals("7", entity.getGiftLevel())) {
            setGiveButtonVisible(false);
            setGiftPanelVisible(false);
            setGiftGivingViewStyle(false);
        } else if (hasGiftEntity && TextUtils.equals("6", entity.getGiftLevel())) {
            setGiveButtonVisible(true);
            setGiftPanelVisible(false);
            setGiftGivingViewStyle(false);
        } else setGiftGivingViewStyle(containComponent);
    }


    /**
     * A receiver count of zero or below is treated as 1. Only tabs 0, 1, 3 and 4 are checked, and
     * the backpack tab always passes. With price 10, count 5 and 3 receivers, an animated-type
     * source needs 150 coins and any other source needs 50.
     */
    private boolean isBalanceInsufficient(GiftEntity entity, int receiverNum) {
        if (receiverNum <= 0) {
            receiverNum = 1;
        }
        int num = 1;
        int price = StringUtils.toInt(entity.getdPrice());
        if (entity.isFastSend()) {
            List<GiftComponent> components = entity.getGiftFastSend();
            if (components != null && components.size() > 0) {
                num = StringUtils.toInt(components.get(entity.curGiftFastIndex).getNum());
            }
        } else {
            if (getCurComponent() != null && entity.isGiftComponent()) {
                num = StringUtils.parseIntOr(getCurComponent().getNum(), 1);
            }
        }
        if (viewPager.getCurrentItem() == 0 || viewPager.getCurrentItem() == 1 || viewPager.getCurrentItem() == 3 || viewPager.getCurrentItem() == 4) {
            return GiftTypes.isAnimatedGiftType(getSource()) ? isCoinsInsufficient(receiverNum * num * price) : isCoinsInsufficient(num * price);
        }
        return false;
    }

    /**
     * A gift banner replaces the noble banner while the gift has one. The click listener is
     * rebound to that gift each time.
     */
    void updateBanner(GiftEntity entity) {
        if (entity == null || TextUtils.isEmpty(entity.getGiftBanner())) {
            giftBannerImage.setVisibility(View.GONE);
            nobleBannerLayout.setVisibility(View.VISIBLE);
        } else {
            giftBannerImage.setVisibility(View.VISIBLE);
            nobleBannerLayout.setVisibility(View.GONE);
            ImageLoader.loadImageNoTransform(getContext(), giftBannerImage, entity.getGiftBanner());
            giftBannerImage.setOnClickListener(new GiftBannerClickListener(this, entity));
        }
    }

    /**
     * Expects a non-null entity. The count is derived with the same rule used in sendGift.
     */
    final void sendGiftEntity(GiftEntity entity, int receiverNum) {
        int num = 1;
        int price = StringUtils.toInt(entity.getdPrice());
        if (entity.isFastSend()) {
            List<GiftComponent> components = entity.getGiftFastSend();
            if (components != null && components.size() > 0) {
                num = StringUtils.toInt(components.get(entity.curGiftFastIndex).getNum());
            }
        } else {
            if (getCurComponent() != null && entity.isGiftComponent()) {
                num = StringUtils.parseIntOr(getCurComponent().getNum(), 1);
            }
        }

        // Gift type 3 is blocked with NobleRechargeDialog when the peer level does not exceed
        // PAY_NUM, before any balance check.
        if (entity.getGiftType() == 3 && StringUtils.toInt(AccountManager.getInstance(AppGlobals.getContext()).getPeerLevel()) <= StringUtils.toInt(PAY_NUM)) {
            NobleRechargeDialog dialog = new NobleRechargeDialog(getContext());
            dialog.show();
            return;
        }

        // 金币购买的礼物页，需要校验并扣减余额
        if (viewPager.getCurrentItem() == 0 || viewPager.getCurrentItem() == 1 || viewPager.getCurrentItem() == 3 || viewPager.getCurrentItem() == 4) {
            // An insufficient balance opens the recharge dialog for this source instead of
            // sending.
            if (isBalanceInsufficient(entity, receiverNum)) {
                openGiftRecharge();
                // 没有余额不可以发送
                return;
            }
            // Uses the same total as isBalanceInsufficient, so the deduction matches the amount
            // that was checked.
            int totalPrice;
            if (GiftTypes.isAnimatedGiftType(getSource())) {
                totalPrice = receiverNum * num * StringUtils.toInt(price);
            } else {
                totalPrice = StringUtils.toInt(price) * num;
            }
            deductCoins(totalPrice);
        } else {
            // 显示使用过期时间
            if (!entity.isCanUseGift()) {
                // Backpack gifts that can no longer be used show their lost-date text and are not
                // sent.
                UserErrorToaster.showErrorMessage(entity.getLostDateText());
                return;
            }
            boolean isMultiSend = GiftTypes.isAnimatedGiftType(getSource());
            if (isMultiSend) {
                // Multi-send needs stock for every receiver. With stock 4, count 2 and 3
                // receivers, it needs 6 and is rejected.
                if (entity.getPackageNum() < receiverNum * num) {
                    UserErrorToaster.showErrorMessage(ResourceUtils.getString(R.string.gift_str_no_num));
                    return;
                }
            }
            // A non-positive count string is only reported and does not stop the send.
            if (getCurComponent() != null) {
                String numStr = getCurComponent().getCountStr();
                if (StringUtils.toInt(numStr) <= 0) {
                    ReportSender.sendInviteMessageReport(
                            7,
                            "im_send_gift_num_2_error",
                            JsonUtils.toJson(entity.getGiftComponents()),
                            numStr
                    );
                }
            }
            // The single-send stock check also runs after the multi-send check, and it reports the
            // component list when it fails.
            if (entity.getPackageNum() < num) {
                UserErrorToaster.showErrorMessage(ResourceUtils.getString(R.string.gift_str_no_num));
                ReportSender.sendInviteMessageReport(
                        7,
                        "im_send_gift_num_error",
                        JsonUtils.toJson(entity.getGiftComponents()),
                        ""
                );
                return;
            }
            // 扣减背包中的礼物数量
            if (entity.getPackageNum() > 0) {
                // The new stock is found by subtracting the total sent, for example 5 − 2×2 = 1
                // for multi-send. At zero or below, the gift is removed from the backpack pager.
                // Otherwise the pager is re-initialised.
                int newPackageNum = isMultiSend ? entity.getPackageNum() - receiverNum * num : entity.getPackageNum() - num;
                entity.setPackageNum(newPackageNum);
                if (newPackageNum <= 0) {
                    backPackTabPager.removeGift(entity);
                } else {
                    backPackTabPager.initPageId();
                }
            }
        }
        if (giftMenuListener != null) {
            // The send type is "多人" only when there is more than one receiver. The flag passed
            // says whether every seat user is checked.
            String temp = receiverNum > 1 ? "多人" : "";
            giftMenuListener.onGiftSent(entity, num, receiverNum, temp, isSeatUserChecked());
        }
    }


    /**
     * Marks the visible tab loaded. selectPanel passes true and collapsePanel passes false.
     */
    private void setCurrentPagerActive(boolean clear) {
        int currentItem = viewPager.getCurrentItem();
        pagers.get(currentItem).setLoadedTrue(clear);
    }

    /**
     * Position 4 goes to the fun pager and any position above 2 other than 4 goes to the title
     * pager. Each returns null while its pager is absent.
     */
    private GiftComponent getCurComponent() {
        if (viewPager.getCurrentItem() == 0) {
            return giftTabPager.getCurComponent();
        } else if (viewPager.getCurrentItem() == 1) {
            return nobleGiftTabPager.getCurComponent();
        } else if (viewPager.getCurrentItem() == 2) {
            return backPackTabPager.getCurComponent();
        } else if (viewPager.getCurrentItem() == 4) {
            return funGiftTabPager != null ? funGiftTabPager.getCurComponent() : null;
        } else {
            return titleGiftTabPager != null ? titleGiftTabPager.getCurComponent() : null;
        }
    }

    /**
     * layoutRight becomes INVISIBLE rather than GONE, so it keeps its space while the count text
     * and arrow are removed.
     */
    private void setGiftPanelVisible(boolean giftShow) {
        giftNumText.setVisibility(giftShow ? View.VISIBLE : View.GONE);
        giftNumArrow.setVisibility(giftShow ? View.VISIBLE : View.GONE);
        if (giftShow) {
            layoutRight.setVisibility(View.VISIBLE);
        } else {
            layoutRight.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * A balance of zero or less always counts as insufficient, even when the need is 0.
     */
    private boolean isCoinsInsufficient(int needCoins) {
        int giftBalance = BalanceManager.getInstance().getGoldBalance();
        return giftBalance <= 0 || giftBalance < needCoins;
    }


    /**
     * Sets the animator row, refreshes the controls for that tab, then marks the current pager
     * loaded.
     */
    void selectPanel(int tab) {
        GiftPressAnimator.setCurrentRow(tab);
        onPlayProgress(tab);
        setCurrentPagerActive(true);
    }


    /**
     * Uses INVISIBLE, so the button keeps its layout slot when hidden.
     */
    private void setGiveButtonVisible(boolean show) {
        giftingButton.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }


    /**
     * Lowers the balance held in BalanceManager and updates the label. The result is clamped at 0,
     * so an overdraw shows 0 rather than a negative number.
     */
    private void deductCoins(int coins) {
        int leftCoins = Math.max(BalanceManager.getInstance().getGoldBalance() - coins, 0);
        BalanceManager.getInstance().setGoldBalance(leftCoins);
        moneyText.setText(String.valueOf(leftCoins));
    }

    private void addPageListener() {
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
    }

    /**
     * Routes to the same pager as getCurComponent. It does nothing when the title or fun pager is
     * absent.
     */
    final void setCurGiftComponent(GiftComponent giftComponent) {
        if (viewPager.getCurrentItem() == 0) {
            giftTabPager.setCurGiftComponent(giftComponent);
        } else if (viewPager.getCurrentItem() == 1) {
            nobleGiftTabPager.setCurGiftComponent(giftComponent);
        } else if (viewPager.getCurrentItem() == 2) {
            backPackTabPager.setCurGiftComponent(giftComponent);
        } else if (viewPager.getCurrentItem() == 4) {
            if (funGiftTabPager != null) funGiftTabPager.setCurGiftComponent(giftComponent);
        } else {
            if (titleGiftTabPager != null) titleGiftTabPager.setCurGiftComponent(giftComponent);
        }
    }

    /**
     * The button is 80dp wide without the count selector and 62dp with it. An empty tab disables
     * the button, and its colours depend on whether the source is a free-gift type.
     */
    private void setGiftGivingViewStyle(boolean isShowRight) {
        giftingButton.setBackgroundResource(!isShowRight ? R.drawable.gift_btn_apply_combo_shape : R.drawable.gift_btn_apply_shape);
        if (isCurrentTabEmpty()) {
            if (GiftTypes.isFreeGiftType(getSource())) {
                giftingButton.setBackgroundResource(R.drawable.gift_chat_btn_apply_null_shape);
            } else {
                giftingButton.setBackgroundResource(R.drawable.gift_btn_apply_null_shape);
            }

            giftingButton.setTextColor(Color.parseColor(GiftTypes.isFreeGiftType(getSource()) ? "#FFFFFF" : "#8E8D8F"));
            giftingButton.setEnabled(false);
        } else {
            giftingButton.setTextColor(Color.parseColor("#FFFFFF"));
            giftingButton.setEnabled(true);
        }
        giftingButton.getLayoutParams().width = DensityUtils.dp2px(!isShowRight ? 80 : 62);
    }

    /**
     * Registers this panel as an EventDispatcher observer, which clearLoaded undoes. tabTitles
     * must be filled before initIndicator, and initTabPagers must run before initAdapter reads
     * pagers.
     */
    private void bindViews() {
        bannerLayout = findViewById(R.id.fl_banner);
        nobleBannerLayout = findViewById(R.id.rl_noble_banner);
        nobleBannerContent = findViewById(R.id.tv_noble_banner_content);
        nobleLevelImage = findViewById(R.id.iv_noble_level);
        giftBannerImage = findViewById(R.id.iv_gift_banner);
        topUserLayout = findViewById(R.id.ll_top_user);
        giftLayout = findViewById(R.id.rl_gift);
        magicIndicator = findViewById(R.id.magic_indicator);
        firstChargeView = findViewById(R.id.first_charge);
        selectedManyMemberView = findViewById(R.id.llToGive);
        sendTagText = findViewById(R.id.tv_send_tag);
        viewPager = findViewById(R.id.vp_content_id);
        topLine = findViewById(R.id.line);
        layoutRight = findViewById(R.id.layoutRight);
        giftingButton = findViewById(R.id.btnGiving);
        giftNumText = findViewById(R.id.gift_num_text);
        moneyText = findViewById(R.id.tvMoney);
        View tvApplyCharge = findViewById(R.id.applyCharge);
        tvGoApply = findViewById(R.id.tvGoApply);
        giftNumArrow = findViewById(R.id.select_gift_num_image);
        nobleBannerLayout.setOnClickListener(this);
        firstChargeView.setOnClickListener(this);
        giftNumText.setOnClickListener(this);
        tvApplyCharge.setOnClickListener(this);
        giftingButton.setOnClickListener(this);
        selectedManyMemberView.setOnClickListener(this);
        EventDispatcher.getInstance().addObserver(this);
        tabTitles = new ArrayList<>();
        tabTitles.add(ResourceUtils.getString(R.string.gift_str_gift));
        tabTitles.add(ResourceUtils.getString(R.string.gift_str_noble_gift));
        tabTitles.add(ResourceUtils.getString(R.string.gift_str_backpack));
        initIndicator();
        initTabPagers();
    }

    /**
     * The adapter wraps the shared pagers list, so later additions only need notifyDataSetChanged.
     * It also loads the balance and the noble banner text.
     */
    private void initAdapter() {
        GiftContainerPageAdapter adapter = new GiftContainerPageAdapter(pagers);
        viewPager.setAdapter(adapter);
        loadBalance();
        updateNobleBanner();
    }

    /**
     * The add order sets tab positions 0, 1 and 2 to match the first three titles. Each pager
     * reports gift changes back to this panel.
     */
    private void initTabPagers() {
        giftTabPager = new GiftTabPager(getContext(), source);
        giftTabPager.setOnGiftChangeListener(this);
        giftTabPager.setItemClickListener(new GiftEntityLevelCheckListener(this));
        pagers.add(giftTabPager);
        nobleGiftTabPager = new NobleGiftTabPager(getContext(), source);
        nobleGiftTabPager.setOnGiftChangeListener(this);
        nobleGiftTabPager.setItemClickListener(new GiftEntityLevelVerifyListener(this));
        pagers.add(nobleGiftTabPager);
        backPackTabPager = new GiftBackPackTabPager(getContext(), source);
        backPackTabPager.setOnGiftChangeListener(this);
        backPackTabPager.setItemClickListener(new GiftEntityDispatchListener(this));
        pagers.add(backPackTabPager);
    }

    /**
     * Runs after initTabPagers because it pushes the source into the three fixed pagers. The
     * first-charge animation shows only while the stored recharge count is zero or less, for
     * sources 0, 9–12 and 14–16.
     */
    private void applyStyleBySource(){
        int currentSource = getSource();
        switch (currentSource){
            case 7:
            case 8:
            case 13:
                moneyText.setTextColor(ResourceUtils.getColor(R.color.color_FFA63B));
                tvGoApply.setTextColor(ResourceUtils.getColor(R.color.color_FFA63B));
                tvGoApply.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_gift_apply_yellow_arrow, 0);
                GradientDrawable backgroundFFA63B = DrawableUtils.createStrokeDrawable(ResourceUtils.getColor(R.color.color_FFA63B), DensityUtils.dp2px(13), 1);
                tvGoApply.setBackground(backgroundFFA63B);
                selectedManyMemberView.setVisibility(View.VISIBLE);
                giftingButton.setBackgroundResource(R.drawable.gift_chat_btn_apply_null_shape);
                giftingButton.setTextColor(Color.parseColor("#FFFFFF"));
                GradientDrawable shapeMemberUserView = DrawableUtils.createRoundDrawable(Color.parseColor("#FFF6DD"), DensityUtils.dp2px(15));
                selectedManyMemberView.setBackground(shapeMemberUserView);
                sendTagText.setVisibility(View.VISIBLE);
                break;
            case 9:
            case 10:
            case 11:
            case 12:
            case 14:
            case 15:
            case 16:
                moneyText.setTextColor(ResourceUtils.getColor(R.color.color_FFDA40));
                tvGoApply.setTextColor(ResourceUtils.getColor(R.color.color_FFDA40));
                tvGoApply.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_gift_apply_orange_arrow, 0);
                GradientDrawable background9dbffe = DrawableUtils.createStrokeDrawable(ResourceUtils.getColor(R.color.color_FFDA40), DensityUtils.dp2px(13), 1);
                tvGoApply.setBackground(background9dbffe);
                int result = SharedPrefsHelper.getInt2("user_recharge_times", 0);
                if(result <= 0){
                    firstChargeView.setVisibility(View.VISIBLE);
                    SVGALoader.loadIntoView(firstChargeView, "first_charge.svga");
                }else {
                    firstChargeView.setVisibility(View.GONE);
                }
                break;
            case 0:
                moneyText.setTextColor(ResourceUtils.getColor(R.color.color_FFA63B));
                tvGoApply.setTextColor(ResourceUtils.getColor(R.color.color_FFA63B));
                tvGoApply.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_gift_apply_yellow_arrow, 0);
                GradientDrawable backgroundFFA63B2 = DrawableUtils.createStrokeDrawable(ResourceUtils.getColor(R.color.color_FFA63B), DensityUtils.dp2px(13), 1);
                tvGoApply.setBackground(backgroundFFA63B2);
                giftingButton.setBackgroundResource(R.drawable.gift_chat_btn_apply_null_shape);
                giftingButton.setTextColor(Color.parseColor("#FFFFFF"));

                int rechargeTimes = SharedPrefsHelper.getInt2("user_recharge_times", 0);
                if(rechargeTimes <= 0){
                    firstChargeView.setVisibility(View.VISIBLE);
                    SVGALoader.loadIntoView(firstChargeView, "first_charge.svga");
                }else {
                    firstChargeView.setVisibility(View.GONE);
                }
                break;
            default:
                GradientDrawable background9dbffeDefault = DrawableUtils.createStrokeDrawable(ResourceUtils.getColor(R.color.color_FFDA40), DensityUtils.dp2px(13), 1);
                tvGoApply.setBackground(background9dbffeDefault);
                giftingButton.setBackgroundResource(R.drawable.gift_btn_apply_null_shape);
                giftingButton.setTextColor(Color.parseColor("#8E8D8F"));
                break;
        }

        giftTabPager.setGiftPanelType(currentSource);
        nobleGiftTabPager.setGiftPanelType(currentSource);
        backPackTabPager.setGiftPanelType(currentSource);
    }

    /**
     * Adjust mode is decided once, from the title count at that moment. With the three initial
     * titles it is off. The indicator is bound to the ViewPager so the two stay in step.
     */
    private void initIndicator() {
        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setScrollPivotX(0.65f);
        navigator.setAdjustMode(tabTitles.size() < 3);
        navigator.setItemRightInterval(DensityUtils.dp2px(8));
        navigator.setAdapter(new GiftTabNavigatorAdapter(this));
        magicIndicator.setNavigator(navigator);
        MagicIndicatorHelper.bind(magicIndicator, viewPager);
    }


    private void setupListeners() {
        addPageListener();
    }

    /**
     * The order matters: views must be bound before the adapter, listeners and styling can use
     * them.
     */
    private void initView(){
        inflate(getContext(), R.layout.gift_dialog_widget_layout, this);
        bindViews();
        initAdapter();
        setupListeners();
        applyStyleBySource();
    }

    /**
     * Gift selection callback: refreshes the count label and the send controls.
     */
    @Override
    public void onPlayStart() {
        updateGiftNum();
        refreshGivingState();
    }

    public void sendGiftEntityDefault(GiftEntity giftEntity) {
        showGiftDialog(giftEntity, false, false);
    }

    /**
     * The dialog gets the current tab's component, and its selection comes back through
     * GiftComponentSelectListener.
     */
    public void showGiftDialog(GiftEntity giftEntity, boolean isPrivateGift, boolean isDemoRoom) {
        if (giftDialog == null) {
            giftDialog = new BlindBoxDetailDialog(getContext());
        }
        giftDialog.showGift(giftEntity, getCurComponent(), isPrivateGift, isDemoRoom, new GiftComponentSelectListener(this, giftEntity));
    }

    /**
     * Replaces any earlier receiver, so the list never holds more than one.
     */
    public void setReceiverUser(GiftDisplayInfo receiverUser) {
        receiverUsers.clear();
        receiverUsers.add(receiverUser);
    }

    /**
     * Passes the ids to every pager that exists. The fun pager receives them through setSceneInfo.
     */
    public void updateGroupInfo(String groupId, String channelId) {
        giftTabPager.setRequestParams(groupId, channelId);
        nobleGiftTabPager.setRequestParams(groupId, channelId);
        backPackTabPager.setRequestParams(groupId, channelId);
        if (titleGiftTabPager != null) {
            titleGiftTabPager.setRequestParams(groupId, channelId);
        }
        if (funGiftTabPager != null) {
            funGiftTabPager.setSceneInfo(groupId, channelId);
        }
    }


    /**
     * Unregisters from EventDispatcher so that update stops receiving events for this panel.
     */
    @Override
    public void clearLoaded() {
        super.clearLoaded();
        EventDispatcher.getInstance().deleteObserver(this);
    }

    /**
     * Seat mode sets the height to 364dp and adds a single ChatRoomSeatGiftUserView, only if none
     * is present. Normal mode removes it and sets 317dp.
     */
    public void setChatRoomSeatMode(boolean seatMode) {
        if (seatMode) {
            giftLayout.getLayoutParams().height = DensityUtils.dp2px(364);
            if (topUserLayout.getChildCount() <= 0) {
                RelativeLayout userLayout = new ChatRoomSeatGiftUserView(getContext());
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                userLayout.setLayoutParams(params);
                params.topMargin = DensityUtils.dp2px(13);
                topUserLayout.addView(userLayout);
            }
        } else {
            // 再次恢复普通页面的时候需要把麦上人员去掉
            if (topUserLayout.getChildCount() > 0) {
                topUserLayout.removeAllViews();
            }
            giftLayout.getLayoutParams().height = DensityUtils.dp2px(317);
        }
    }


    /**
     * Does nothing while giving is disabled. An empty tab shows the wide button without the count.
     * A position whose optional pager is absent falls to the final branch. The banner is refreshed
     * after every branch.
     */
    @Override
    public void onPlayProgress(int position) {
        if (givingDisabled) return;
        if (position == 0) {
            if (giftTabPager.getCount() == 0) {
                setGiveButtonVisible(true);
                setGiftPanelVisible(false);
                setGiftGivingViewStyle(false);
            } else {
                updateGiftNum();
                refreshGivingState();
            }
        } else if (position == 1) {
            if (nobleGiftTabPager.getCount() == 0) {
                setGiveButtonVisible(true);
                setGiftPanelVisible(false);
                setGiftGivingViewStyle(false);
            } else {
                updateGiftNum();
                refreshGivingState();
            }
        } else if (position == 2) {
            if (backPackTabPager.getCount() == 0) {
                setGiveButtonVisible(true);
                setGiftPanelVisible(false);
                setGiftGivingViewStyle(false);
            } else {
                updateGiftNum();
                refreshGivingState();
            }
        } else if (position == 3 && titleGiftTabPager != null && titleGiftTabPager.getCount() == 0) {
            setGiveButtonVisible(true);
            setGiftPanelVisible(false);
            setGiftGivingViewStyle(false);
        } else if (position == 4 && funGiftTabPager != null && funGiftTabPager.getCount() == 0) {
            setGiveButtonVisible(true);
            setGiftPanelVisible(false);
            setGiftGivingViewStyle(false);
        } else {
            updateGiftNum();
            refreshGivingState();
        }
        updateBanner(getCurGiftEntity());
    }

    /**
     * Shows or hides the member picker and the send tag together.
     */
    public void setManyUserMode(boolean manyUserMode) {
        selectedManyMemberView.setVisibility(manyUserMode ? View.VISIBLE : View.GONE);
        sendTagText.setVisibility(manyUserMode ? View.VISIBLE : View.GONE);
    }


    /**
     * Only a TaggedValue with code 28 triggers a balance fetch, which GiftCountListener handles.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof TaggedValue && ((TaggedValue) arg).getCode() == 28) {
            BalanceManager.getInstance().fetchBalance(new GiftCountListener(this));
        }
    }

    /**
     * Adds the fun tab at most once, and only when ChatRoomState has a non-blank second sub live
     * type. Its position is whatever index is free at that point. Exceptions are printed and
     * swallowed.
     */
    public void initPageId() {
        try {
            if (funGiftTabPager == null || !pagers.contains(funGiftTabPager)) {
                if (!StringUtils.isBlank(ChatRoomState.getInstance().getSubLiveType2())) {
                    tabTitles.add(ResourceUtils.getString(R.string.gift_str_fun));
                    funGiftTabPager = new FunGiftTabPager(getContext(), source);
                    funGiftTabPager.setGiftPanelType(source);
                    funGiftTabPager.setOnGiftChangeListener(this);
                    funGiftTabPager.setItemClickListener(new GiftEntityLevelListener(this));
                    pagers.add(funGiftTabPager);
                    if (magicIndicator.getNavigator() != null) {
                        magicIndicator.getNavigator().notifyDataSetChanged();
                    }
                    if (viewPager.getAdapter() != null) {
                        viewPager.getAdapter().notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The flag set here is read by refreshGivingState and onPlayProgress. The controls are updated
     * immediately as well.
     */
    public void setGiftDisabled(boolean givingDisabled) {
        this.givingDisabled = givingDisabled;
        setGiveButtonVisible(!givingDisabled);
        setGiftPanelVisible(!givingDisabled);
    }

    /**
     * Returns early when the title tab is already present. The title and pager are appended
     * together so both lists stay the same length.
     */
    public void addTitlePager() {
        try {
            if (titleGiftTabPager != null) {
                if (pagers.contains(titleGiftTabPager)) {
                    return;
                }
            }
            tabTitles.add(ResourceUtils.getString(R.string.gift_str_title));
            titleGiftTabPager = new TitleGiftTabPager(getContext(), source);
            titleGiftTabPager.setGiftPanelType(source);
            titleGiftTabPager.setOnGiftChangeListener(this);
            titleGiftTabPager.setItemClickListener(new GiftEntityLevelAltListener(this));
            pagers.add(titleGiftTabPager);
            if (magicIndicator.getNavigator() != null) {
                magicIndicator.getNavigator().notifyDataSetChanged();
            }
            if (viewPager.getAdapter() != null) {
                viewPager.getAdapter().notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Removes a tab only when the index is valid for both lists and their sizes match, then jumps
     * back to tab 0.
     */
    public void removePager(int position) {
        try {
            if (position < tabTitles.size() && position < pagers.size() && tabTitles.size() == pagers.size()) {
                tabTitles.remove(position);
                pagers.remove(position);
                if (magicIndicator.getNavigator() != null) {
                    magicIndicator.getNavigator().notifyDataSetChanged();
                }
                if (viewPager.getAdapter() != null) {
                    viewPager.getAdapter().notifyDataSetChanged();
                    viewPager.setCurrentItem(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Always shows the cached balance at once. When show is true it also fetches a fresh balance,
     * which GiftCountUpdateListener handles.
     */
    public void refreshBalance(boolean show) {
        if (show) {
            moneyText.setText(String.valueOf(BalanceManager.getInstance().getGoldBalance()));
            BalanceManager.getInstance().fetchBalance(new GiftCountUpdateListener(this));
        } else {
            moneyText.setText(String.valueOf(BalanceManager.getInstance().getGoldBalance()));
        }
    }


    public void dismissPopup() {
        if (giftNumPopup != null) {
            giftNumPopup.dismiss();
        }
    }

    public void setCurrentTab(int position) {
        viewPager.setCurrentItem(position);
    }

    public View getBanner() {
        return bannerLayout;
    }

    /**
     * Returns the selected gift from the pager at the current position. It may be null when a tab
     * has no selection or its optional pager is absent.
     */
    public GiftEntity getCurGiftEntity() {
        if (viewPager.getCurrentItem() == 0) {
            return giftTabPager.getCurGiftEntity();
        } else if (viewPager.getCurrentItem() == 1) {
            return nobleGiftTabPager.getCurGiftEntity();
        } else if (viewPager.getCurrentItem() == 2) {
            return backPackTabPager.getCurGiftEntity();
        } else if (viewPager.getCurrentItem() == 4) {
            return funGiftTabPager != null ? funGiftTabPager.getCurGiftEntity() : null;
        } else {
            return titleGiftTabPager != null ? titleGiftTabPager.getCurGiftEntity() : null;
        }
    }

    public ImageView getGiftNumImageArrow() {
        return giftNumArrow;
    }

    /**
     * Returns a new empty GiftDisplayInfo when no receiver is set, instead of null.
     */
    public GiftDisplayInfo getGiftReceiveUser() {
        return receiverUsers != null && receiverUsers.size() > 0 ? receiverUsers.get(0) : new GiftDisplayInfo();
    }

    /**
     * Returns an empty list outside seat mode or when the first child is not a seat view.
     */
    public List<UserInfoEntity> getSelectedSeatUsers() {
        List<UserInfoEntity> receiver = new ArrayList<>();
        if (hasSeatUsers()) {
            View childView = topUserLayout.getChildAt(0);
            if (childView instanceof ChatRoomSeatGiftUserView) {
                receiver = ((ChatRoomSeatGiftUserView) childView).getSelectedSeatUsers();
            }
        }
        return receiver;
    }

    public int getSource() {
        return source;
    }

    public int getTabSize() {
        return pagers.size();
    }

    public View getTopLine() {
        return topLine;
    }

    public TextView getTvGiftNum() {
        return giftNumText;
    }

    /**
     * Free-gift sources never show the first-charge animation.
     */
    public void hideFirstChargeIfNeeded() {
        if (GiftTypes.isFreeGiftType(getSource())) {
            firstChargeView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false outside seat mode. Otherwise it reports whether the seat view has all seats
     * checked.
     */
    public boolean isSeatUserChecked() {
        if (topUserLayout != null && topUserLayout.getChildCount() > 0) {
            View childView = topUserLayout.getChildAt(0);
            if (childView instanceof ChatRoomSeatGiftUserView) {
                return ((ChatRoomSeatGiftUserView) childView).isAllChecked();
            }
        }
        return false;
    }


    /**
     * A missing title or fun pager counts as not empty.
     */
    public boolean isCurrentTabEmpty() {
        if (viewPager.getCurrentItem() == 0) {
            return giftTabPager.getCount() == 0;
        } else if (viewPager.getCurrentItem() == 1) {
            return nobleGiftTabPager.getCount() == 0;
        } else if (viewPager.getCurrentItem() == 2) {
            return backPackTabPager.getCount() == 0;
        } else if (viewPager.getCurrentItem() == 4) {
            return funGiftTabPager != null && funGiftTabPager.getCount() == 0;
        } else {
            return titleGiftTabPager != null && titleGiftTabPager.getCount() == 0;
        }
    }


    public boolean isReceiverEmpty() {
        return receiverUsers == null || receiverUsers.size() == 0;
    }

    /**
     * Resets the seat selection through refreshSeats, and only in seat mode.
     */
    public void unselectSeatUsers() {
        if (hasSeatUsers()) {
            View childView = topUserLayout.getChildAt(0);
            if (childView instanceof ChatRoomSeatGiftUserView) {
                ((ChatRoomSeatGiftUserView) childView).refreshSeats();
            }
        }
    }


    /**
     * Marks the current pager with setLoadedTrue(false).
     */
    public void collapsePanel() {
        setCurrentPagerActive(false);
    }


    public void loadBalance() {
        refreshBalance(true);
    }

    /**
     * The text and icon follow the account's peer level. The icon is looked up from the raw level
     * string.
     */
    public void updateNobleBanner() {
        final String noble = AccountManager.getInstance(AppGlobals.getContext()).getPeerLevel();
        if (StringUtils.toInt(noble) <= StringUtils.toInt(PAY_NUM)) {
            nobleBannerContent.setText("成为贵族，开启您的荣耀之旅");
        } else {
            nobleBannerContent.setText("尊享贵族特权，快去体验吧");
        }
        nobleLevelImage.setImageResource(NobleResourceMapper.getBannerIcon(noble));
    }


    /**
     * The tracking hook runs before the click is handled. Each registered view id maps to one
     * action.
     */
    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        int id = v.getId();
        if (id == R.id.gift_num_text) {
            showGiftNumPopup();
        } else if (id == R.id.btnGiving) {
            sendGift();
        } else if (id == R.id.applyCharge) {
            showApplyDialog();
        } else if (id == R.id.first_charge) {
            showFirstCharge();
        } else if (id == R.id.llToGive) {
            openGroupMembers();
        } else if (id == R.id.rl_noble_banner) {
            AppNavigator.openH5Url(getContext(), UrlConfig.walletPayUrl);
        }
    }

    public void onGivingClick() {
        sendGift();
    }

    public void refreshGiving() {
        refreshGivingState();
    }

    /**
     * Does the same as unselectSeatUsers, with a null check on the layout.
     */
    public void clearSeatSelection() {
        if (topUserLayout != null && topUserLayout.getChildCount() > 0) {
            View childView = topUserLayout.getChildAt(0);
            if (childView instanceof ChatRoomSeatGiftUserView) {
                ((ChatRoomSeatGiftUserView) childView).refreshSeats();
            }
        }
    }

    /**
     * Only toggles whether the count text, and so the count popup, can be tapped.
     */
    public void setDismissGiftDialogEnabled(boolean dismissGiftDialogEnabled) {
        giftNumText.setEnabled(dismissGiftDialogEnabled);
    }


    public void setFamilyGroupId(String familyGroupId) {
        this.familyGroupId = familyGroupId;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setGiftBackground(int res) {
        giftLayout.setBackgroundResource(res);
    }

    public void setGiftBackgroundColor(int res) {
        giftLayout.setBackgroundColor(res);
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupRoomId(String groupRoomId) {
        this.groupRoomId = groupRoomId;
    }

    /**
     * Passes the listener straight to the backpack pager.
     */
    public void setISmallGiftGroupViewParams(GiftMarkerListener listener) {
        backPackTabPager.setISmallGiftGroupViewParams(listener);
    }

    public void setOnGiftMenuListener(OnGiftMenuListener onGiftMenuListener) {
        this.giftMenuListener = onGiftMenuListener;
    }

    public void setPayFrom(String payFrom) {
        this.payFrom = payFrom;
    }

    public void setSelectedManyGiftUser(GroupMemberBean userInfoEntity) {
        selectedManyMemberView.setManyUserStyle(userInfoEntity);
    }

    public void setSelectedSingleGiftUser(GroupMemberBean userInfoEntity) {
        selectedManyMemberView.setSingleUserStyle(userInfoEntity);
    }

    /**
     * Passes the new source to every existing pager. The count popup and the styling keep the old
     * source.
     */
    public void setSource(int source) {
        this.source = source;
        giftTabPager.setSource(source);
        backPackTabPager.setSource(source);
        nobleGiftTabPager.setSource(source);
        if (titleGiftTabPager != null) {
            titleGiftTabPager.setSource(source);
        }
        if (funGiftTabPager != null) {
            funGiftTabPager.setSource(source);
        }
    }

    /**
     * Changes only the label. The balance held in BalanceManager is left as it is.
     */
    public void setTextMoney(int coins) {
        moneyText.setText(String.valueOf(coins));
    }
}
