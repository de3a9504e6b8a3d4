/*
 * Handles the follow request result in single chat. A true result shows the success toast and
 * hides the notice layout. Whether the result is true or false, the loading dialog then closes and
 * an event with code 19, tagged with the partner's account id, is dispatched. Errors only close
 * the loading dialog.
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.domain.EventDispatcher;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.callback.RequestCallback;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

/**
 * 单聊关注回调。
 */
class SingleChatFollowCallback implements RequestCallback<Boolean> {
    final SingleChatActivity activity;

    SingleChatFollowCallback(SingleChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Boolean aBoolean) {
        // Returning early when the activity is finishing or destroyed also skips the loading
        // dismissal and the event.
        if (activity.isFinishingOrDestroyed()) {
            return;
        }
        if (aBoolean) {
            UserErrorToaster.showErrorMessage(ResourceUtils.getResourceString(R.string.im_str_focus_success));
            activity.chatLayout.getNoticeLayout().setShown(false);
        }
        activity.dismissLoadingDialog();
        TaggedValue event = new TaggedValue();
        event.setCode(19);
        event.setTag(activity.chatInfo.getAccId());
        EventDispatcher.getInstance().dispatchEvent(event);
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        activity.dismissLoadingDialog();
    }
}
