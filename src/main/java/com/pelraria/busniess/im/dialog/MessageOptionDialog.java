/*
 * Bottom sheet of actions for one conversation: pin or unpin, mark all read, delete, toggle
 * do-not-disturb, and cancel. The constructor reads the pin state and, for groups, the stored
 * notify flag, then labels and shows only the items that apply. Each accepted tap goes to the
 * caller's MessageOptionListener, if one was given, and closes the sheet. The dialog itself writes
 * no stored state.
 */
package com.pelraria.busniess.im.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.busniess.im.modules.base.ConversationInfo;
import com.xyz.qingtian.R;

public class MessageOptionDialog extends BaseDialog implements View.OnClickListener {

    private Context context;
    private TextView topItem, deleteItem, readItem, notifyItem, cancelItem;
    private boolean top;
    private ConversationInfo conversation;
    private MessageOptionListener listener;
    private boolean notifyOn;

    public MessageOptionDialog(@NonNull Context context, ConversationInfo conversation, MessageOptionListener listener) {
        super(context, R.style.WeslyDialog);
        this.conversation = conversation;
        this.context = context;
        // The pin state is captured once here, so the label chosen in initViews reflects the
        // conversation as it was when the dialog was built.
        top = conversation.isTop();
        this.listener = listener;
        initViews();
    }

    private void initViews() {
        View root = LayoutInflater.from(context).inflate(R.layout.message_option_dialog,
                null);
        setContentView(root);
        topItem = root.findViewById(R.id.tv_set_msg_top);
        deleteItem = root.findViewById(R.id.tv_delete_msg);
        readItem = root.findViewById(R.id.tv_set_msg_all_read);
        cancelItem = root.findViewById(R.id.tv_cancel);
        notifyItem = root.findViewById(R.id.tv_set_notify);
        initWindow();
        if (top) {
            topItem.setText("取消置顶");
        } else {
            topItem.setText("置顶对话");
        }
        topItem.setOnClickListener(this);
        deleteItem.setOnClickListener(this);
        readItem.setOnClickListener(this);
        cancelItem.setOnClickListener(this);
        notifyItem.setOnClickListener(this);
        // Groups show only the do-not-disturb and cancel items. One-to-one conversations hide
        // do-not-disturb and show the rest.
        if (conversation.isGroup()) {
            deleteItem.setVisibility(View.GONE);
            topItem.setVisibility(View.GONE);
            readItem.setVisibility(View.GONE);
            // The flag is keyed by conversation id with Boolean.TRUE passed as the default. A
            // group with no saved value therefore gets notifyOn true and the first label.
            boolean checked = SharedPrefsHelper.getBoolean2("key_group_notify_" + conversation.getId(), Boolean.TRUE);
            notifyItem.setVisibility(View.VISIBLE);
            if (checked) {
                notifyOn = true;
                notifyItem.setText("消息免打扰");
            } else {
                notifyOn = false;
                notifyItem.setText("关闭消息免打扰");
            }
        } else {
            notifyItem.setVisibility(View.GONE);
        }
    }

    private void initWindow() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        // The sheet spans the full screen width, wraps its content height, sits at the bottom, and
        // closes when the user touches outside it.
        int width = ScreenUtils.getScreenWidth(context);
        lp.width = width;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.AnimBottom);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // 快速点击
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        switch (v.getId()) {
            // Cancel has no callback but still reaches the dismiss below.
            case R.id.tv_cancel:
                break;
            case R.id.tv_set_msg_top:
                if (listener != null) {
                    listener.onTopToggled();
                }
                break;
            case R.id.tv_set_msg_all_read:
                if (listener != null) {
                    listener.onAllRead();
                }
                break;
            case R.id.tv_set_notify:
                if (listener != null) {
                    // The listener receives the requested new state: notifyOn true sends false,
                    // and false sends true. Persisting it is left to the listener.
                    listener.onNotifyChanged(!notifyOn);
                }
                break;
            case R.id.tv_delete_msg:
                if (listener != null) {
                    listener.onDelete();
                }
                break;
            // Unknown view ids return without dismissing.
            default:
                return;
        }
        dismiss();
    }

    /**
     * Callbacks for the sheet's actions. Each one runs before the sheet is dismissed.
     */
    public interface MessageOptionListener {
        void onDelete();

        void onTopToggled();

        void onAllRead();

        void onNotifyChanged(boolean notify);
    }
}
