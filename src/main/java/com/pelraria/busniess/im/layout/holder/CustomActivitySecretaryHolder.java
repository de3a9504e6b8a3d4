/*
 * Renders a system "secretary" chat message whose JSON content is HTML, and turns each link in it
 * into an in-app action. bindContent parses the HTML into a TextView and swaps every URLSpan for a
 * LinkClickSpan. A tap goes through handleLink, which reads a JSON payload from the link and
 * passes its numeric type to handleSecretaryAction. That method opens a profile, settings, web
 * page, tab, room, random match or post, and the tap is then logged by reportClick3. bindContent
 * relies on bodyContent, which is found in initViews, so initViews must have run first.
 */
package com.pelraria.busniess.im.layout.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelraria.app.AppGlobals;
import com.pelraria.app.UrlConfig;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.domain.ActivityStack;
import com.pelraria.channel.XMParams;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;
import com.pelraria.busniess.im.activity.SingleChatActivity;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.live.utils.LiveRoomLauncher;
import com.pelraria.busniess.lovestory.activity.LoveStoryDetailActivity;
import com.pelraria.busniess.lovestory.activity.LoveStoryMainActivity;
import com.pelraria.busniess.mine.userprofile.UserProfileActivity;
import com.pelraria.busniess.mine.view.activity.AuthenticityActivity;
import com.pelraria.busniess.mine.view.activity.UserDetailActivity;
import com.pelraria.busniess.mine.voicesignature.VoiceSignatureActivity;
import com.pelraria.busniess.randommach.activity.RandomMatchChatActivity;
import com.pelraria.busniess.screenlog.LogBaseEntity;
import com.pelraria.busniess.screenlog.ScreenLogManager;
import com.pelraria.launcher.ChatLauncher;
import com.pelraria.family.api.FamilyApi;
import com.pelraria.im.connect.LongConnection;
import com.pelraria.util.share.AppNavigator;
import com.pelraria.mine.service.impl.AuthManager;
import com.pelraria.common.drawable.ActivityNavigator;
import com.tencent.imsdk.TIMCustomElem;
import com.xyz.qingtian.R;

import org.json.JSONObject;

public class CustomActivitySecretaryHolder extends MessageContentHolder {

    public CustomActivitySecretaryHolder(View itemView) {
        super(itemView);
    }

    private TextView bodyContent;

    /**
     * Replaces the default URLSpan so a tap runs the in-app dispatch instead of opening the URL,
     * then reports the click.
     */
    private class LinkClickSpan extends ClickableSpan {
        private String url;

        public LinkClickSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View view) {
            handleLink(url);
            reportClick3();
        }

        /**
         * The empty override skips ClickableSpan's default underline and link colour, so link text
         * keeps the styling that came from the HTML.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
        }
    }


    /**
     * Parses the message's "content" HTML, shows it, then rebuilds the text so every link runs
     * handleLink on tap; any exception is printed and the view keeps whatever it already held.
     */
    @Override
    void bindContent(MessageInfo msg, int pos) {
        try {
            JSONObject jsonObject = msg.getContentJson();
            String content = jsonObject.optString("content");
            // With no content the method returns before touching the view, so the TextView keeps
            // the text it showed before.
            if (TextUtils.isEmpty(content)) {
                return;
            }
            // Without LinkLovementMethod the TextView does not pass taps to ClickableSpans, so
            // onClick would never fire.
            bodyContent.setMovementMethod(LinkMovementMethod.getInstance());
            Spanned spanned = Html.fromHtml(content);
            bodyContent.setText(spanned);
            // The text is read back from the view because that is the Spannable the link spans are
            // read from; the builder below is a copy with the same offsets.
            CharSequence text = bodyContent.getText();
            if (text instanceof Spannable) {
                int end = text.length();
                Spannable sp = (Spannable) text;
                URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
                SpannableStringBuilder style = new SpannableStringBuilder(text);

                if (urls != null) {
                    // Each URLSpan is removed from the copy and a LinkClickSpan is set over the
                    // same start and end taken from the original, so the same characters become
                    // clickable.
                    for (URLSpan url : urls) {
                        style.removeSpan(url);
                        CustomActivitySecretaryHolder.LinkClickSpan clickableSpan = new CustomActivitySecretaryHolder.LinkClickSpan(url.getURL());
                        style.setSpan(clickableSpan, sp.getSpanStart(url), sp.getSpanEnd(url),
                                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                }
                bodyContent.setText(style);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_custom_message_adapter_secretary;
    }


    /**
     * Acts only on links that start with the secretary prefix. Type stays 0, and nothing happens,
     * for an empty or foreign URL, or when the payload does not parse.
     */
    private void handleLink(String url) {
        int type = 0;
        JSONObject jsonObject = null;
        if (!TextUtils
                .isEmpty(url)) {
            if (url.startsWith("qingtian://secretary")) {

                try {
                    // The JSON is everything after the last "result=". For example, a payload of
                    // {"type":5} gives type 5, which opens the main tab.
                    String result = url.substring(url.lastIndexOf("result=") + "result=".length());
                    jsonObject = new JSONObject(result);
                    type = jsonObject.optInt("type");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (type > 0) {
            handleSecretaryAction(type, jsonObject);
        }
    }

    /**
     * The switch fills in either a flag, a random-match type, or a target class with an optional
     * bundle. Some cases act directly and leave all of these unset. After the switch the first
     * match wins: H5 page, live tab, main tab, message tab, random match, then class launch. Any
     * exception is printed and the action is dropped.
     */
    private void handleSecretaryAction(final int type, final JSONObject jsonObject) {
        Bundle bundle;
        bundle = null;
        Class<?> cls = null;
        Context launchContext = null;
        try {
            boolean isOpenH5 = false;
            boolean isOpenMainActivity = false;
            boolean isOpenMsgActivity = false;
            boolean isOpenLiveActivity = false;
            String h5Url = null;
            String roomId = null;
            String accountId = null;
            String webUrl = null;
            String groupId = null;
            String groupName = null;
            String randomType = "";

            String nickName = null;
            switch (type) {
                case 1:
                    accountId = jsonObject.optString("accid");
                    bundle = new Bundle();
                    bundle.putString(UserDetailActivity.tagTitleKey, "");
                    bundle.putString(UserDetailActivity.tagAccidKey, accountId);
                    bundle.putInt(UserDetailActivity.tagTypeKey, 0);
                    launchContext = AppGlobals.getContext();
                    cls = UserDetailActivity.class;
                    break;
                case 2:
                    bundle = new Bundle();
                    bundle.putString(UserDetailActivity.tagTitleKey, "");
                    bundle.putString(UserDetailActivity.tagAccidKey, XMParams.getAccountId());
                    bundle.putInt(UserDetailActivity.tagTypeKey, 1);
                    launchContext = AppGlobals.getContext();
                    cls = UserDetailActivity.class;
                    break;
                case 3:
                    // 跳到实名认证
                    launchContext = AppGlobals.getContext();
                    cls = AuthenticityActivity.class;

                    break;
                case 4:
                    // 跳到声音签名
                    bundle = new Bundle();
                    // When the rejection reason is null an empty string is stored under
                    // "voiceuri", so the extra is always present.
                    String reason = AuthManager.getInstance().getRejectReason() != null
                            ? AuthManager.getInstance().getRejectReason() : "";
                    bundle.putString("voiceuri", reason);
                    launchContext = AppGlobals.getContext();
                    cls = VoiceSignatureActivity.class;
                    break;
                case 5:
                    // 跳到首页
                    isOpenMainActivity = true;
                    break;
                case 6:
                    // Cases 6 and 7 differ only in the match type passed on, "1" or "2"; the
                    // non-empty value later routes to openRandomMatch.
                    randomType = "1";
                    break;
                case 7:
                    randomType = "2";
                    break;
                case 8:
                    // 跳到消息
                    isOpenMsgActivity = true;
                    break;
                case 9:
                    // 跳到场景
                    isOpenH5 = true;
                    h5Url = UrlConfig.sceneUrl;
                    break;
                case 10:
                    isOpenLiveActivity = true;
                    break;
                case 11:
                    // 跳下载分享页
                    isOpenH5 = true;
                    h5Url = UrlConfig.shareInstallUrl;
                    break;
                case 12:
                    Uri packageURI = Uri.parse("package:" + AppGlobals.getContext().getPackageName());
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                    AppGlobals.getContext().startActivity(intent);
                    break;
                case 13:
                    // Acts only when the topmost activity is a SingleChatActivity. It finishes
                    // that activity and opens a chat with the payload's accid, invite code and
                    // nickname. Otherwise the tap does nothing, and the case returns in either
                    // branch.
                    Activity activity = ActivityStack.top();
                    // 如果当前页面是会话窗口页面
                    if (activity instanceof SingleChatActivity) {
                        activity.finish();
                        accountId = jsonObject.optString("accid");
                        String inviteCode = jsonObject.optString("invitecode");
                        nickName = jsonObject.optString("nickname");
                        ChatLauncher.openSingleChat(AppGlobals.getContext(), inviteCode, accountId, nickName);
                    }
                    return;
                case 14:
                    bundle = new Bundle();
                    bundle.putString(UserProfileActivity.TAG_USER_ACCID, XMParams.getAccountId());
                    launchContext = AppGlobals.getContext();
                    cls = UserProfileActivity.class;
                    break;
                case 15:
                    // A missing "web_url" makes optString return an empty string, which is still
                    // passed to openH5Url.
                    webUrl = jsonObject.optString("web_url");
                    isOpenH5 = true;
                    h5Url = webUrl;
                    break;
                case 16:
                    groupId = jsonObject.optString("group_id");
                    groupName = jsonObject.optString("group_name");
                    // The group-notice request runs asynchronously, and the callback receives this
                    // holder plus the group id and name. None of the after-switch branches fire
                    // for this case.
                    FamilyApi.requestGroupNotice(groupId, new FamilyGroupCallback(this, groupId, groupName));
                    break;
                case 17:
                    // 跳到钱包
                    isOpenH5 = true;
                    h5Url = UrlConfig.walletPayUrl;
                    break;
                case 18:
                    roomId = jsonObject.optString("liveId");
                    // Cases 18 to 20 launch their screens inside the switch, using the holder's
                    // context and the payload's liveId or postId. Their flags stay unset, so
                    // nothing after the switch runs.
                    ChatRoomAudioActivity.start(context, roomId, "19");
                    break;
                case 19:
                    roomId = jsonObject.optString("liveId");
                    LiveRoomLauncher.launch(context, roomId, "", 0, "19");
                    break;
                case 20:
                    String postId = jsonObject.optString("postId");
                    LoveStoryDetailActivity.startById(context, postId);
                    break;
                //跳转至恋爱日志
                case 21:
                    launchContext = context;
                    cls = LoveStoryMainActivity.class;
                    break;

                // Unknown types, and type 0, return without doing anything.
                default:
                    return;
            }

            if (isOpenH5) {
                AppNavigator.openH5Url(AppGlobals.getContext(), h5Url);
                return;
            }
            if (isOpenLiveActivity) {
                AppNavigator.openLiveTab(AppGlobals.getContext());
                return;
            }
            if (isOpenMainActivity) {
                AppNavigator.openMainTab(AppGlobals.getContext());
                return;
            }
            if (isOpenMsgActivity) {
                AppNavigator.openMsgTab(AppGlobals.getContext());
                return;
            }
            if (!"".equals(randomType)) {

                openRandomMatch(randomType);

                return;
            }
            // Types 3 and 21 set no bundle and launch the class bare; types 1, 2, 4 and 14 pass
            // their bundle.
            if (cls != null) {
                if (null != bundle) {
                    ActivityNavigator.launch(launchContext, cls, bundle);
                } else {
                    ActivityNavigator.launch(launchContext, cls);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Random match needs the long connection: when it is down, only a network-error toast is shown
     * and no screen opens.
     */
    private void openRandomMatch(String randomType) {
        if (!LongConnection.getInstance().isConnected()) {
            UserErrorToaster.showErrorToast(R.string.bad_net_work);
            return;
        }
        RandomMatchChatActivity.start(AppGlobals.getContext(), randomType);

    }

    /**
     * Finds the body TextView and gives the content container full width with a 16dp right margin,
     * using FrameLayout parameters.
     */
    @Override
    public void initViews() {
        bodyContent = itemView.findViewById(R.id.tv_body_content);
        //改变内容大小
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, DensityUtils.dpIntToPx(16), 0);
        contentLayout.setLayoutParams(layoutParams);
    }

    /**
     * Logs the link tap under point id "msg_10012", with the message id and fixed batch values.
     * The batch id is the message's biz_id when it can be read.
     */
    private void reportClick3() {
        LogBaseEntity logBaseEntity = new LogBaseEntity();
        logBaseEntity.setPointIdType("msg_10012");
        try {
            // Reads the raw custom-element bytes as JSON to get biz_id. If the cast or parse
            // fails, the empty catch leaves respbatchid unset and the report is still sent.
            TIMCustomElem timCustomElem = (TIMCustomElem) message.getTimElem();
            String s = new String(timCustomElem.getData());
            JSONObject jsonObject = new JSONObject(s);
            String biz_id = jsonObject.optString("biz_id");
            logBaseEntity.setRespbatchid(biz_id);
        } catch (Exception e) {
        }
        logBaseEntity.setId(message.getMsgId());
        logBaseEntity.setBatchidx("0");
        logBaseEntity.setBatchpgnum("1");
        logBaseEntity.setRespattr("");
        logBaseEntity.setAccid(message.getMsgId());
        ScreenLogManager.getInstance("msg_10012").reportEntity(logBaseEntity);
    }

}
