/*
 * Handles the reply to the accost request started by DashanHelper.sendDashan. On code "0" it
 * dispatches a TaggedValue with the animation icon and price tier, then passes the accost text and
 * gift fields from data to ChatMessageSender.checkInviteBeforeCall, and DashanStatusCallback
 * reports the final result. Every other outcome ends here through DashanHelper.notifyFailure,
 * whose flag decides whether the generic failure toast is shown.
 */
package com.pelraria.busniess.social.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.pelraria.domain.EventDispatcher;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.net.ResponseListener;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.charge.ui.ChargeDialogLauncher;
import com.pelraria.chat.message.ChatMessageSender;
import com.xyz.qingtian.R;

import org.json.JSONObject;

/** 搭讪请求结果：成功时派发动画事件并发送搭讪消息；8317 为已被拉黑，8318 为余额不足。 */
final class DashanCallback implements ResponseListener {
    /**
     * DashanStatusCallback reads listener, toAccid and context back from this object after the
     * message send completes.
     */
    final DashanHelper.ResultListener listener;
    final int priceTier;
    final String toAccid;
    final String sourceTag;
    final Context context;

    final String roomId;

    DashanCallback(DashanHelper.ResultListener listener, int priceTier, String toAccid, String sourceTag,
            Context context, String roomId) {
        this.listener = listener;
        this.priceTier = priceTier;
        this.toAccid = toAccid;
        this.sourceTag = sourceTag;
        this.context = context;
        this.roomId = roomId;
    }

    @Override
    public void onSuccess(String response) {
        // An empty body fails without the generic toast.
        if (TextUtils.isEmpty(response)) {
            DashanHelper.notifyFailure(listener, false);
            return;
        }
        try {
            JSONObject obj = new JSONObject(response);
            String code = obj.optString("code");
            String data = obj.optString("data");
            if ("0".equals(code)) {
                // data is read as a string and parsed again; if it is not a JSON object, the
                // exception goes to the catch, which fails with the toast.
                JSONObject callInfo = new JSONObject(data);

                String animationIcon = callInfo.optString("animation_icon");

                TaggedValue dashEvent = new TaggedValue();
                dashEvent.setTag(animationIcon);
                dashEvent.setCode(priceTier);
                EventDispatcher.getInstance().dispatchEvent(dashEvent);

                ChatMessageSender.checkInviteBeforeCall(toAccid, sourceTag, callInfo.optString("accost_text"),
                        callInfo.optString("good_id"),
                        callInfo.optString("good_name"), callInfo.optString("static_icon"),
                        new DashanStatusCallback(this));
            } else if ("8317".equals(code)) {
                // This code shows its own message, so the generic toast is turned off.
                UserErrorToaster.showErrorMessage("已被拉黑");
                DashanHelper.notifyFailure(listener, false);
            } else if ("8318".equals(code)) {
                // For 8318, a live Activity gets the charge dialog and a finishing one gets the
                // not-enough-gold toast, and both turn off the generic toast; a non-Activity
                // context falls back to it.
                if (context instanceof Activity) {
                    Activity host = (Activity) context;
                    if (!ActivityUtils.isActivityGone(host)) {
                        ChargeDialogLauncher.show(host, roomId, toAccid);
                    } else {
                        UserErrorToaster.showErrorMessage(
                                ResourceUtils.getResourceString(R.string.dashan_gold_not_enough));
                    }
                    DashanHelper.notifyFailure(listener, false);
                } else {
                    DashanHelper.notifyFailure(listener, true);
                }
            } else {
                DashanHelper.notifyFailure(listener, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            DashanHelper.notifyFailure(listener, true);
        }
    }
}
