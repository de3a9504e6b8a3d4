/*
 * Handles taps in the single chat message list. Tapping a message whose first custom element has
 * msgType 9, 10 or 12 starts a call with its recorded caller type. Tapping an avatar opens the
 * user detail page after making sure the partner's acc id is known, and a long press shows the
 * item pop menu. Message and avatar taps pass through ClickThrottle first.
 */
package com.pelraria.busniess.im.activity;

import android.text.TextUtils;
import android.view.View;

import com.pelraria.common.util.ActivityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.chat.message.InviteAccIdFetcher;
import com.pelraria.chat.message.MessageSender;
import com.pelraria.videochat.call.VideoChatManager;
import com.pelraria.busniess.im.layout.message.CustomMessageLayout;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.videochat.bean.CallConfigBean;
import com.pelraria.common.view.widget.dialog.MessageDialog;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.NetworkUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.xyz.qingtian.R;

import org.json.JSONObject;

class SingleChatMessageItemListener implements CustomMessageLayout.OnItemClickListener {
    final SingleChatActivity activity;

    SingleChatMessageItemListener(SingleChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessageClick(View view, int position, MessageInfo messageInfo) {
        // The throttle check comes before any parsing, so a dropped click does no work.
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        if (messageInfo == null) {
            return;
        }
        TIMMessage timMessage = messageInfo.getTimMessage();
        if (timMessage == null) {
            return;
        }
        // Only the first element is inspected. Messages whose first element is not custom, or
        // whose data is null, are ignored.
        if (timMessage.getElementCount() > 0) {
            TIMElem timElem = timMessage.getElement(0);
            if (timElem instanceof TIMCustomElem) {
                TIMCustomElem elem = (TIMCustomElem) timElem;

                if (elem.getData() == null) {
                    return;
                }
                // The custom data bytes are decoded with the platform default charset before JSON
                // parsing, and a null parse result stops here.
                JSONObject jsonObject = MessageSender.parseJsonObject(new String(elem.getData()));
                if (jsonObject == null) {
                    return;
                }
                int msgType = jsonObject.optInt("msgType");
                // Only msgType 9, 10 or 12 leads to a call. Any other value, including 0 for a
                // missing key, does nothing.
                if (msgType == 9 || msgType == 10 || msgType == 12) {
                    // An empty caller_type stops here, since that value becomes the call type
                    // below.
                    String callerType = jsonObject.optString("caller_type");
                    if (TextUtils.isEmpty(callerType)) {
                        return;
                    }
                    // Without a network, a no-network message dialog is shown unless the activity
                    // is already gone, and no call starts.
                    if (!NetworkUtils.isNetworkAvailable(activity)) {
                        if (!ActivityUtils.isActivityGone(activity)) {
                            MessageDialog messageDialog = new MessageDialog(activity);
                            messageDialog.setMessage(ResourceUtils.getResourceString(R.string.chat_no_net));
                            messageDialog.show();
                        }
                        return;
                    }

                    // This uses the same setup as the tip clicks: the channel is the partner's id,
                    // the engine "normal" and the token the partner's acc id.
                    CallConfigBean callConfigBean = new CallConfigBean();
                    callConfigBean.setChannelName(activity.chatInfo.getId());
                    callConfigBean.setCallType(callerType);
                    callConfigBean.setEngineType("normal");
                    callConfigBean.setToken(activity.chatInfo.getAccId());
                    VideoChatManager.getInstance().startOutgoingCall(activity, callConfigBean, null);
                }
            }
        }
    }

    @Override
    public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        // For the partner's avatar with a blank acc id, the id is first fetched by invite code,
        // and AccIdCallback opens the page after storing it. Your own avatar, or a known acc id,
        // opens the page at once.
        if (!messageInfo.isSelf() && StringUtils2.isBlank(activity.chatInfo.getAccId())) {
            InviteAccIdFetcher.fetchAccIdByInviteCode(activity.chatInfo.getId(), new AccIdCallback(this, messageInfo));
        } else {
            activity.openUserDetail(messageInfo.isSelf());
        }
    }

    @Override
    public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
        // The position is shifted by 2 before showItemPopMenu; keep this offset in step with how
        // that method counts items.
        activity.chatLayout.getMessageLayout().showItemPopMenu(position - 2, messageInfo, view);
    }
}
