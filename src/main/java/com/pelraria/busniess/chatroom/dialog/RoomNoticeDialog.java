package com.pelraria.busniess.chatroom.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.dialog.BaseDialog;
import com.xyz.qingtian.R;

/**
 * The room's notice, dropped down under the room title when the notice line is tapped. The
 * text is the notice of the room the user is in (a room without one says so).
 */
public class RoomNoticeDialog extends BaseDialog {

    private final TextView noticeView;

    public RoomNoticeDialog(@NonNull Context context) {
        super(context, R.style.WeslyDialog);
        noticeView = new TextView(context);
        noticeView.setTextColor(Color.WHITE);
        noticeView.setTextSize(13);
        int padding = DensityUtils.dpIntToPx(12);
        noticeView.setPadding(padding, padding, padding, padding);
        setContentView(noticeView);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    public void setBackgroundRes(int resId) {
        noticeView.setBackgroundResource(resId);
    }

    /**
     * Shows the notice of room liveId when it is the current room.
     */
    public void setLiveId(String liveId) {
        LiveInfo info = ChatRoomState.getInstance().getLiveInfo();
        String notice = info != null && TextUtils.equals(liveId, info.getId()) ? info.getNotice() : null;
        noticeView.setText(TextUtils.isEmpty(notice) ? "暂无公告" : notice);
    }
}
