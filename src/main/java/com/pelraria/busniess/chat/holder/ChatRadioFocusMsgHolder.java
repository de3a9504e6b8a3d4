/*
 * Binds a focus message in the radio chat layout. The parent's bindMessage runs first, then this
 * class overrides the text colour and the text with the payload's msg_text. It fills a 40x40
 * avatar frame and the nickname from inherited fields and attaches click listeners to both views.
 * Any exception is printed and swallowed, so the row can stay partly bound.
 */
package com.pelraria.busniess.chat.holder;

import android.view.View;

import com.pelraria.common.util.ResourceUtils;
import com.pelraria.link.SpanLinkMovementMethod;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.mine.view.widget.HeadFrameView;
import com.pelraria.common.view.widget.MediumBoldTextView;
import com.xyz.qingtian.R;

public class ChatRadioFocusMsgHolder extends ChatFocusMsgHolder {

    private final MediumBoldTextView nickNameView;
    private final HeadFrameView headFrameView;

    public ChatRadioFocusMsgHolder(View view) {
        super(view);

        headFrameView = view.findViewById(R.id.head_frame);
        nickNameView = view.findViewById(R.id.tv_nick_name);
    }

    public static ChatRadioFocusMsgHolder create(View v) {
        return new ChatRadioFocusMsgHolder(v);
    }

    @Override
    public void bindMessage(MessageInfo messageInfo, int position) {
        // Runs before everything below so that the colour, text and movement method set here
        // replace whatever the parent applied to msgText.
        super.bindMessage(messageInfo, position);
        try {
            msgText.setTextColor(ResourceUtils.getColor2(R.color.color_FFE491));

            headFrameView.setFrameSize(40, 40);
            nickNameView.setText(nickName);
            headFrameView.setIvHeadImg(headImg);
            headFrameView.setIvHeadFrame(headFrameUrl);

            // optString gives an empty string when msg_text is missing, so the text is cleared
            // rather than set to null.
            String radioOpenTxt = messageInfo.getCustomJson().optString("msg_text");
            msgText.setText(radioOpenTxt);

            msgText.setMovementMethod(SpanLinkMovementMethod.getInstance());

            nickNameView.setOnClickListener(new RadioFocusFirstClickListener(this));
            headFrameView.setOnClickListener(new RadioFocusSecondClickListener(this));

            updateLayoutDetails(false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always false for this radio variant; the flag is read by base-class logic.
     */
    @Override
    protected boolean isMessageEnabled() {
        return false;
    }
}
