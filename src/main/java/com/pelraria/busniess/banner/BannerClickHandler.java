/*
 * Sends a tapped banner to a destination chosen by its type string: an H5 page (full screen or in
 * a BannerHeightDialog), a live room, a user detail page, a family home page, the live tab, a
 * family or public group chat, or an audio room. A type matched by no branch does nothing. When
 * the source is the float message, the top activity is found first. A live push on top refuses the
 * click. The id of an open RedPacketInfoProvider chat is recorded, so that the room branches can
 * refuse re-entry, refuse while a seat is held, and finish the old chat before opening the new
 * one.
 */
package com.pelraria.busniess.banner;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelraria.domain.ActivityStack;
import com.pelraria.channel.XMParams;
import com.pelraria.share.util.PayFromUtil;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.b.m.redpacket.RedPacketInfoProvider;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.util.share.AppNavigator;
import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;
import com.pelraria.busniess.danmaku.FloatMsgManager;
import com.pelraria.busniess.family.activity.FamilyHomePageActivity;
import com.pelraria.busniess.live.activity.LivePlayActivity;
import com.pelraria.busniess.live.activity.LivePushActivity;
import com.pelraria.busniess.live.utils.LiveRoomLauncher;
import com.pelraria.busniess.mine.view.activity.UserDetailActivity;
import com.pelraria.launcher.ChatLauncher;
import com.pelraria.common.drawable.ActivityNavigator;

public class BannerClickHandler {
    /**
     * 处理轮播图点击事件
     * @param context   上下文
     * @param bean  轮播图信息
     * @param source    来源
     */
    public static void handleBannerClick(Context context, BannerBean bean, String source) {
        String type = bean.getType();
        // Only the float-message source runs the top-activity checks; for every other source
        // stackTopActivity stays null and isGroupChat false, so none of the later finish() calls
        // can run.
        boolean isFromFloat = TextUtils.equals("from_float_msg", source);
        Activity stackTopActivity = null;
        boolean isGroupChat = false;
        String groupChatValue = "";
        if (isFromFloat) {
            // The activity recorded by FloatMsgManager is preferred; ActivityStack.top() is used
            // only when none is recorded.
            stackTopActivity = FloatMsgManager.getInstance().currentActivity;
            if (stackTopActivity == null) {
                stackTopActivity = ActivityStack.top();
            }
            // This return comes before the type dispatch, so while a LivePushActivity is on top a
            // float-message click does nothing for any type, H5 pages included.
            if (stackTopActivity instanceof LivePushActivity) {
                UserErrorToaster.showErrorMessage("请先结束直播");
                return;
            }

            // A RedPacketInfoProvider activity is the chat currently open. Its current id is compared
            // with the target value so that reopening the same room is refused.
            if(stackTopActivity instanceof RedPacketInfoProvider){
                groupChatValue = ((RedPacketInfoProvider)stackTopActivity).getCurrentId();
                isGroupChat = true;
            }
        }
        // Type "1" builds its URL as value, then the PayFromUtil suffix, then a from code, then
        // urlValues. For example, source from_main_party_banner gives value + suffix + "10050",
        // and any source other than the two listed adds no from code.
        if ("1".equals(type)) {
            String url = bean.getValue();
            String from = "";
            if (TextUtils.equals("from_main_hot_banner", source)) {
                from = "10081";
            } else if (TextUtils.equals("from_main_party_banner", source)) {
                from = "10050";
            }
            url = url + PayFromUtil.buildPayFromSuffix(url) + from;

            if (!TextUtils.isEmpty(bean.getUrlValues())) {
                url = url + bean.getUrlValues();
            }
            // A nonzero scrollHeightType shows the page in a bottom dialog sized by per, which
            // parseBanner has already turned into px for type 1. A context that is not an Activity
            // always gets the full-screen page.
            if (bean.getScrollHeightType() != 0 && context instanceof Activity) {
                BannerHeightDialog dialog = new BannerHeightDialog((Activity) context, bean.getPer(), bean.getScrollHeightType());
                dialog.showUrl(url);
            } else {
                AppNavigator.openH5Url(context, url);
            }
        } else if ("2".equals(type) || "10".equals(type) || "15".equals(type) || "16".equals(type)) {
            // Float-message entry into a live room is refused when the target id equals the chat
            // already open, or while the current invite code still holds a seat in ChatRoomState.
            // Otherwise the open chat is finished, unless it is a LivePlayActivity, which stays.
            if(TextUtils.equals("from_float_msg",source)){
                if (TextUtils.equals(groupChatValue, bean.getValue())) {
                    UserErrorToaster.showErrorMessage("您已在该房间");
                    return;
                }
                if (ChatRoomState.getInstance().getSeatByInviteCode(XMParams.getInviteCode()) != null) {
                    UserErrorToaster.showErrorMessage("请先下麦");
                    return;
                }
                if (isGroupChat && !(stackTopActivity instanceof LivePlayActivity)) {
                    stackTopActivity.finish();
                }
                LiveRoomLauncher.open(context, bean.getValue(), "", 0, "4");
            } else {
                // Other sources pass the banner cover and 4, where the float path passes an empty
                // cover and 0.
                LiveRoomLauncher.open(context, bean.getValue(), bean.getCover(), 4, "4");
            }
        } else if ("3".equals(type)) {
            Bundle bundle = new Bundle();
            bundle.putString(UserDetailActivity.tagTitleKey, "");
            bundle.putString(UserDetailActivity.tagAccidKey, bean.getValue());
            bundle.putInt(UserDetailActivity.tagTypeKey, 0);
            ActivityNavigator.start(context, UserDetailActivity.class, bundle);
        } else if ("5".equals(type)) {
            Bundle bundle = new Bundle();
            bundle.putString("key_group_id", bean.getValue());
            ActivityNavigator.start(context, FamilyHomePageActivity.class, bundle);
        } else if ("6".equals(type)) {
            //跳走直播tab
            AppNavigator.openLiveTab(context);
        } else if ("7".equals(type) || "12".equals(type)) {
            // Family chats skip the seat check and finish any open chat activity, with no
            // exception for LivePlayActivity or ChatRoomAudioActivity.
            if (TextUtils.equals("from_float_msg", source)) {
                if (TextUtils.equals(groupChatValue, bean.getValue())) {
                    UserErrorToaster.showErrorMessage("您已在该家族");
                    return;
                }
                if (isGroupChat) {
                    stackTopActivity.finish();
                }
            }
            ChatLauncher.openFamilyGroupChat(context, bean.getValue(), bean.getTitle()+"");
        }else if("9".equals(type)) {
            if (TextUtils.equals("from_float_msg", source)) {
                if (TextUtils.equals(groupChatValue, bean.getValue())) {
                    UserErrorToaster.showErrorMessage("您已在该公聊大厅");
                    return;
                }
                if (isGroupChat) {
                    stackTopActivity.finish();
                }
            }
            ChatLauncher.openGroupChat(context, bean.getValue(), bean.getTitle()+"", "");
        }else if ("8".equals(type) || "11".equals(type) || "13".equals(type) || "14".equals(type)) {
            if(TextUtils.equals("from_float_msg",source)){
                if (TextUtils.equals(groupChatValue, bean.getValue())) {
                    UserErrorToaster.showErrorMessage("您已在该房间");
                    return;
                }
                if (ChatRoomState.getInstance().getSeatByInviteCode(XMParams.getInviteCode()) != null) {
                    UserErrorToaster.showErrorMessage("请先下麦");
                    return;
                }
                // An open ChatRoomAudioActivity is not finished before start is called for the new
                // room id.
                if (isGroupChat && !(stackTopActivity instanceof ChatRoomAudioActivity)) {
                    stackTopActivity.finish();
                }
            }
            ChatRoomAudioActivity.start(context, bean.getValue(),"4");
        }
    }
}
