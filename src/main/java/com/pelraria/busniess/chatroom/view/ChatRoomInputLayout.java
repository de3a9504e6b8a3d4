/*
 * Bottom input bar of a chat room. It inflates the gift, text, mic, emoji, red-packet, share and
 * close controls and forwards their clicks to a ChatInputMenuListener set by the host. Tapping the
 * text field opens an InputDialog directly. Unsent text is shared through the static
 * LiveInputLayout.draftContent, and CommonInputView.inputShowing is set once the dialog appears.
 * Until setInputMenuClickListener is called, every control except the text field does nothing when
 * clicked.
 */
package com.pelraria.busniess.chatroom.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.input.dialog.InputDialog;
import com.pelraria.busniess.input.listener.InputStateListener;
import com.pelraria.busniess.input.listener.OnSendListener;
import com.pelraria.busniess.input.widget.CommonInputView;
import com.pelraria.busniess.live.view.LiveInputLayout;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.business.image.ImageLoader;
import com.xyz.qingtian.R;

/**
 * 聊天室-底部发送区view
 */
public class ChatRoomInputLayout extends LinearLayout implements View.OnClickListener {

    protected SimpleDraweeView giftIcon;
    protected LinearLayout giftBgView;
    protected TextView inputText;
    protected ImageView mikeIcon;
    protected ImageView emojiIcon;
    protected ImageView redPacketIcon;
    protected ImageView shareIcon;
    protected ImageView closeIcon;

    private ChatInputMenuListener menuListener;

    /**
     * Holds only the most recently created dialog; each showInput builds a new one, so
     * dismissInput hides just that latest instance.
     */
    private InputDialog inputDialog;

    public ChatRoomInputLayout(Context context) {
        super(context);
        initView();
    }

    public ChatRoomInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ChatRoomInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The cast needs the view's context to be an Activity; otherwise the exception is caught and
     * printed and no dialog appears.
     */
    private void showInput(String content, final int mode) {
        try {
            inputDialog = new InputDialog((Activity) getContext());
            // Mode 6 is the @-mention path: it drops the shared draft and prefills the given
            // content. Any other mode restores the draft instead. The only caller here passes mode
            // 0, so the content argument is then ignored.
            if (mode == 6) {
                LiveInputLayout.draftContent = "";
                inputDialog.setAtContent(content);
            } else {
                inputDialog.setContent(LiveInputLayout.draftContent);
            }
            inputDialog.setInputStateListener(new InputStateListener() {
                @Override
                public void onShow() {
                    // The shared flag is set when the dialog shows; onHide leaves it untouched.
                    CommonInputView.inputShowing = true;
                }

                @Override
                public void onHide() {
                }
            });
            inputDialog.setOnSendListener(new OnSendListener() {
                @Override
                public void onSend(String content) {
                    // Sending clears the shared draft so the next dialog opens empty. isAt is true
                    // only for mode 6 text that starts with "@". For example, "@Ann hi" sent in
                    // mode 6 gives true, while the same text in mode 0 gives false.
                    LiveInputLayout.draftContent = "";
                    if (menuListener != null) {
                        menuListener.onSendText(content, mode == 6 && content.startsWith("@"));
                    }
                    // The dialog's own text is cleared after handing it off, so the same message
                    // is not left in the box.
                    inputDialog.setContent("");
                }
            },false);
            inputDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // Passing this as the root attaches the inflated children directly, so the findViewById
        // calls below can find them.
        inflate(getContext(), R.layout.chat_room_bottom_input_layout, this);
        giftIcon = findViewById(R.id.ivGift);
        giftBgView = findViewById(R.id.vGiftBg);
        inputText = findViewById(R.id.tvInput);
        mikeIcon = findViewById(R.id.ivMike);
        emojiIcon = findViewById(R.id.ivEmoji);
        redPacketIcon = findViewById(R.id.ivRedPacket);
        shareIcon = findViewById(R.id.ivShare);
        closeIcon = findViewById(R.id.ivClose);

        giftBgView.setOnClickListener(this);
        inputText.setOnClickListener(this);
        mikeIcon.setOnClickListener(this);
        emojiIcon.setOnClickListener(this);
        redPacketIcon.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        closeIcon.setOnClickListener(this);

        ImageLoader.loadResourceImage(giftIcon, R.drawable.ic_gift_animation);
    }

    private void openEmptyInput() {
        showInput("", 0);
    }

    /**
     * Does nothing if no dialog has been opened yet.
     */
    public void dismissInput() {
        if (inputDialog != null) {
            inputDialog.hideInput();
        }
    }

    @Override
    public void onClick(View v) {
        // The click is reported to the tracker before the branch on the view id.
        TrackMethodHook.onClick(v);
        int id = v.getId();
        if (id == R.id.tvInput) {
            // Only the text field is gated, opening the dialog only when
            // ClickThrottle.canClickPrimary() returns true; the other buttons forward every click.
            if (ClickThrottle.canClickPrimary()) {
                openEmptyInput();
            }

        } else if (id == R.id.vGiftBg) {
            if (menuListener != null) {
                menuListener.onGiftBgClick();
            }

        } else if (id == R.id.ivMike) {
            if (menuListener != null) {
                menuListener.onMikeClick();
            }

        } else if (id == R.id.ivEmoji) {
            if (menuListener != null) {
                menuListener.onEmojiClick();
            }

        } else if (id == R.id.ivRedPacket) {
            if (menuListener != null) {
                menuListener.onRedPacketClick();
            }

        } else if (id == R.id.ivShare) {
            if (menuListener != null) {
                menuListener.onShareClick();
            }

        } else if (id == R.id.ivClose) {
            if (menuListener != null) {
                menuListener.onCloseClick();
            }

        }
    }

    public interface ChatInputMenuListener {

        void onGiftBgClick();

        /**
         * isAt carries the mode-6 and leading-"@" check made in the send callback.
         */
        void onSendText(String text, boolean isAt);

        void onMikeClick();

        void onEmojiClick();

        void onRedPacketClick();

        void onShareClick();

        void onCloseClick();

    }

    /**
     * Replaces any earlier listener; passing null silences every button except the text field.
     */
    public void setInputMenuClickListener(ChatInputMenuListener listener) {
        this.menuListener = listener;
    }

}
