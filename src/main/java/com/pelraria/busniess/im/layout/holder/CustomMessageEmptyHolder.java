/*
 * Abstract base for custom-message rows that styles and shows or hides a time label above each
 * message. The constructor finds the time label and content frames, then inflates the subclass
 * layout from getLayoutId into contentLayout and calls initViews. Because this happens inside the
 * superclass constructor, both overrides run before the subclass's own field initializers. A
 * subclass field assigned in initViews must therefore have no initializer, or the initializer will
 * overwrite it. bind styles the time label and decides, from the gap to an earlier adapter item,
 * whether to show it.
 */
package com.pelraria.busniess.im.layout.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelraria.busniess.im.activity.SingleChatActivity;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.common.drawable.DateUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

import java.util.Date;

/**
 * 自定义消息气泡内容
 */
public abstract class CustomMessageEmptyHolder extends CustomMessageBaseHolder {
    public TextView timeText;
    public FrameLayout parentLayout;
    public FrameLayout contentLayout;

    public CustomMessageEmptyHolder(View itemView) {
        super(itemView);
        timeText = itemView.findViewById(R.id.chat_time_tv);
        parentLayout = itemView.findViewById(R.id.fl_msg_parent);
        contentLayout = itemView.findViewById(R.id.msg_content_fl);
        // initContent is called last so that the three frames above exist before subclass code
        // touches them.
        initContent();
    }

    /**
     * 自定义样式需要加在contentLayout中
     */
    private void inflateContent(int resourceId) {
        // The layout is inflated only into an empty frame, but initViews runs either way, so views
        // already present are looked up again.
        if (contentLayout.getChildCount() == 0) {
            View.inflate(itemView.getContext(), resourceId, contentLayout);
        }
        initViews();
    }

    /**
     * 子类均需要加custom风格，自定义样式需要加在contentLayout中
     */
    private void initContent() {
        // A layout id of 0 skips both the inflation and initViews.
        if (getLayoutId() != 0) {
            inflateContent(getLayoutId());
        }
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    @Override
    public void bind(MessageInfo msg, int position) {
        // The branch below sets the background and text colour on every bind, so of these three
        // values only the text size lasts beyond this method.
        if (layoutUi.getBubbleBackground() != null) {
            timeText.setBackground(layoutUi.getBubbleBackground());
        }
        if (layoutUi.getBubbleTextColor() != 0) {
            timeText.setTextColor(layoutUi.getBubbleTextColor());
        }
        if (layoutUi.getBubbleTextSize() != 0) {
            timeText.setTextSize(layoutUi.getBubbleTextSize());
        }
        // When a chat background is applied, the label gets a #66ffffff rounded background with a
        // 4dp radius and dark text. Otherwise it has no background and uses the tips colour.
        if (SingleChatActivity.chatBackgroundApplied) {
            timeText.setBackground(DrawableUtils.createSolidRounded(ResourceUtils.parseColorString("#66ffffff"), DensityUtils.dpIntToPx(4)));
            timeText.setTextColor(ResourceUtils.getColor2(R.color.color_222222));
        } else {
            timeText.setBackground(null);
            timeText.setTextColor(ResourceUtils.getColor2(R.color.text_tips_color));
        }

        // Timestamps are in seconds, because they are multiplied by 1000 below, so 300 means five
        // minutes. For example, a message at 1000 with the item two positions back at 800 gives
        // 200, which hides the label. Positions 0 to 2 always show it, and a null earlier item
        // leaves the visibility unchanged.
        if (position > 2) {
            MessageInfo beforeMessage = adapter.getItem(position - 2);
            if (beforeMessage != null) {
                if (msg.getTimestamp() - beforeMessage.getTimestamp() < 300L) {
                    timeText.setVisibility(View.GONE);
                } else {
                    timeText.setVisibility(View.VISIBLE);
                }
            }
        } else {
            timeText.setVisibility(View.VISIBLE);
        }
        String timeStr = DateUtils.formatDate(new Date(msg.getTimestamp() * 1000L));
        // A blank formatted date hides the label even when the check above made it visible.
        if (StringUtils2.isBlank(timeStr)) {
            timeText.setVisibility(View.GONE);
        } else {
            timeText.setText(timeStr);
        }
    }
}
