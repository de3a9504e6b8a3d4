/*
 * Renders a custom chat card that asks the receiver to agree to publishing a shared love story.
 * initViews looks up the child views once and gives the two buttons and the result label their
 * rounded backgrounds. bind fills the card from the message's custom JSON each time the holder is
 * reused. The sender's copy shows only an explanatory line, while the receiver's copy shows either
 * the two buttons or a result label, chosen by updateState from the message's custom int. Both
 * buttons get listeners that receive this holder, the dynamicId and the message.
 */
package com.pelraria.busniess.im.layout.holder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

import org.json.JSONObject;

public class CustomMessageLoveStoryHolder extends CustomMessageEmptyHolder {
    private ImageView avatar;
    private TextView title;
    private View line;
    private LinearLayout operationLayout;
    private TextView cancelView;
    private TextView agreeView;
    private TextView operationResultView;
    private TextView descView;

    public CustomMessageLoveStoryHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initViews() {
        avatar = rootView.findViewById(R.id.iv_avatar);
        title = rootView.findViewById(R.id.tv_title);
        line = rootView.findViewById(R.id.view_line);
        operationLayout = rootView.findViewById(R.id.ll_operation);
        cancelView = rootView.findViewById(R.id.tv_cancel);
        agreeView = rootView.findViewById(R.id.tv_agree);
        operationResultView = rootView.findViewById(R.id.tv_operation_result);
        descView = rootView.findViewById(R.id.tv_des);

        // The cancel button gets a white fill, a 0.5dp coloured stroke and 20dp corners. The agree
        // button below gets a left-to-right two-colour gradient with the same 20dp radius.
        GradientDrawable cancelBg = DrawableUtils.createStrokeDrawable(
            Color.WHITE,
            Color.parseColor("#8D57FC"),
            DensityUtils.dpIntToPx(20),
            DensityUtils.dpToPx(0.5f)
        );
        cancelView.setBackground(cancelBg);

        GradientDrawable agreeBg = DrawableUtils.createGradientDrawable(
            DensityUtils.dpIntToPx(20),
            new int[]{Color.parseColor("#8D57FC"), Color.parseColor("#E05DFF")},
            GradientDrawable.Orientation.LEFT_RIGHT
        );
        agreeView.setBackground(agreeBg);

        GradientDrawable resultViewBg = DrawableUtils.createRoundDrawable(Color.parseColor("#E2E3E4"), DensityUtils.dpIntToPx(20));
        operationResultView.setBackground(resultViewBg);
    }

    @Override
    public void bind(MessageInfo msg, int position) {
        super.bind(msg, position);
        // getCustomJson is dereferenced without a null check, so bind relies on every message
        // routed to this holder carrying a custom JSON payload.
        JSONObject json = msg.getCustomJson();
        // optString returns an empty string for a missing key, and that empty value is still
        // handed to the image loader.
        String icon = json.optString("icon");
        ImageLoader.loadFitImage(avatar.getContext(), avatar, icon);
        // On the sender's side both the button row and the result label are hidden, and only the
        // waiting text is shown.
        if (msg.isSelf()) {
            operationLayout.setVisibility(View.GONE);
            operationResultView.setVisibility(View.GONE);
            descView.setText("对方同意后可成功发布爱情故事");
        } else {
            // The receiver's card follows the stored state: 1, 2 and 3 show a fixed result label,
            // and any other value brings the buttons back.
            updateState(msg.getCustomInt());
            descView.setText("同意后对方可成功发布彼此的爱情故事，拒绝或24h未处理则爱情故事无法发布！");
            String nickName = json.optString("sendNickName");
            if (!StringUtils2.isBlank(nickName)) {
                // Nicknames longer than three characters are cut to their first three characters
                // plus "...". A five-character name therefore becomes six characters long, and
                // names of three or fewer pass through unchanged.
                if (nickName.length() > 3) {
                    nickName = nickName.substring(0, 3) + "...";
                }
                String content = nickName + "想发布与你的【爱情故事】向大家展示你们的甜蜜经历";

                SpannableString spannableString = new SpannableString(content);
                // The nickname is the prefix of content, so start is 0 and end is the nickname
                // length, for example 6 for a truncated name. The bounds check keeps setSpan from
                // receiving a negative index.
                int start = content.indexOf(nickName);
                int end = start + nickName.length();
                if (start >= 0 && end >= 0) {
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#8D57FC")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    title.setText(spannableString);
                }
            }
        }
        // Listeners are rebuilt on every bind so they carry the current message and not one from
        // an earlier recycled position.
        String dynamicId = json.optString("dynamicId");
        cancelView.setOnClickListener(new LoveStoryAgreeClickListener(this, dynamicId, msg));
        agreeView.setOnClickListener(new LoveStoryRequestClickListener(this, dynamicId, msg));
    }

    /**
     * Maps the state code so that exactly one of the button row and the result label is visible.
     * For example, customInt 2 hides the buttons and shows "已拒绝" (rejected), while 0 or any
     * unknown value shows the buttons and hides the label.
     */
    final void updateState(int customInt) {
        if (1 == customInt) {
            operationResultView.setVisibility(View.VISIBLE);
            operationLayout.setVisibility(View.GONE);
            operationResultView.setText("已同意");
        } else if (2 == customInt) {
            operationResultView.setVisibility(View.VISIBLE);
            operationLayout.setVisibility(View.GONE);
            operationResultView.setText("已拒绝");
        } else if (3 == customInt) {
            operationResultView.setVisibility(View.VISIBLE);
            operationLayout.setVisibility(View.GONE);
            operationResultView.setText("已过期");
        } else {
            operationLayout.setVisibility(View.VISIBLE);
            operationResultView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_custom_message_adapter_love_story;
    }
}
