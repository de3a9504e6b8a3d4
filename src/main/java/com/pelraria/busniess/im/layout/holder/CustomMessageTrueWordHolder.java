/*
 * Renders a custom bubble that holds a question and its answer choices, and can send a chosen
 * answer back. bindContent reads the type, question and a JSON array of answers from the message's
 * custom JSON into instance fields. It then styles the bubble for the sender or receiver side, and
 * when the type is "question" it rebuilds one row per answer. Only rows on the receiving side get
 * a TrueWordClickListener, built from the holder, position, message and that row's answer text.
 * sendAnswer builds the reply from the question field left by the latest bind, then marks the
 * message with custom int 2.
 */
package com.pelraria.busniess.im.layout.holder;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.JsonUtils;
import com.pelraria.app.AppGlobals;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.tencent.imsdk.TIMCustomElem;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 真言消息样式
 */
public class CustomMessageTrueWordHolder extends MessageContentHolder {

    private ImageView ivSelf;
    private ImageView ivOther;
    private TextView tvQuestion;
    private LinearLayout llAnswer;
    /**
     * Type, question and answer are kept from the most recent bindContent; sendAnswer reads
     * question from here, so it reflects whichever message was bound last.
     */
    private String type = "";
    private String question = "";
    private String answer = "";
    /**
     * Refilled on every bind that has custom JSON; bindContent builds the answer rows from this
     * list.
     */
    private List<String> answers = new ArrayList<>();

    public CustomMessageTrueWordHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initViews() {
        ivSelf = itemView.findViewById(R.id.iv_icon_self);
        ivOther = itemView.findViewById(R.id.iv_icon_other);
        tvQuestion = itemView.findViewById(R.id.tv_question);
        llAnswer = itemView.findViewById(R.id.ll_answer);
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_custom_message_adapter_true_word;
    }

    @Override
    void bindContent(MessageInfo msg, int position) {
        // Zeroes contentLayout padding so the custom layout fills the bubble area.
        contentLayout.setPadding(0, 0, 0, 0);
        if (msg.getTimElem() instanceof TIMCustomElem) {
            JSONObject jsonObject = msg.getCustomJson();
            if (jsonObject != null) {
                type = jsonObject.optString("key_true_word_type");
                question = jsonObject.optString("key_true_word_question");
                answer = jsonObject.optString("key_true_word_answer");
                // The answer field is parsed as a JSON array of strings; each entry becomes one
                // row when the type is "question".
                List<String> list = JsonUtils.jsonToList(answer, String.class);
                // Clearing before addAll keeps answers from a previously bound message out of this
                // list.
                answers.clear();
                answers.addAll(list);
            }
        }
        // Own messages get white question text with 27dp left and 20dp right padding; the other
        // side mirrors this (20dp left, 27dp right) with dark text.
        if (msg.isSelf()) {
            ivSelf.setVisibility(View.VISIBLE);
            ivOther.setVisibility(View.GONE);
            tvQuestion.setTextColor(ResourceUtils.getColor2(R.color.white));
            tvQuestion.setPadding(DensityUtils.dpIntToPx(27), DensityUtils.dpIntToPx(14), DensityUtils.dpIntToPx(20), DensityUtils.dpIntToPx(14));
            if (TextUtils.equals(type, "question")) {
                llAnswer.setVisibility(View.VISIBLE);
                // Recycled holders already contain rows from an earlier bind, so the container is
                // emptied before new rows are added.
                llAnswer.removeAllViews();
                // The cast requires llAnswer's parent to be a RelativeLayout; any other parent
                // would throw ClassCastException here.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llAnswer.getLayoutParams();
                layoutParams.leftMargin = DensityUtils.dpIntToPx(19);
                layoutParams.rightMargin = DensityUtils.dpIntToPx(16);
                llAnswer.setLayoutParams(layoutParams);
                // Each row is full width and 36dp tall with 4dp above and below, so it takes 44dp;
                // three answers stack to 132dp.
                for (String answer : answers) {
                    // Rows are created with the application context rather than the item view's
                    // context.
                    TextView textView = new TextView(AppGlobals.getContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpIntToPx(36));
                    params.topMargin = DensityUtils.dpIntToPx(4);
                    params.bottomMargin = DensityUtils.dpIntToPx(4);
                    textView.setLayoutParams(params);
                    textView.setGravity(Gravity.CENTER);
                    textView.setBackground(DrawableUtils.getRoundDrawable(ResourceUtils.parseColorString("#F8F5FE"), DensityUtils.dpIntToPx(10)));
                    textView.setTextColor(ResourceUtils.getColor2(R.color.color_8D57FC));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    textView.setText(answer);
                    llAnswer.addView(textView);
                }
            } else {
                llAnswer.setVisibility(View.GONE);
            }
        } else {
            ivSelf.setVisibility(View.GONE);
            ivOther.setVisibility(View.VISIBLE);
            tvQuestion.setTextColor(ResourceUtils.getColor2(R.color.color_333333));
            tvQuestion.setPadding(DensityUtils.dpIntToPx(20), DensityUtils.dpIntToPx(14), DensityUtils.dpIntToPx(27), DensityUtils.dpIntToPx(14));
            if (TextUtils.equals(type, "question")) {
                llAnswer.setVisibility(View.VISIBLE);
                llAnswer.removeAllViews();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llAnswer.getLayoutParams();
                layoutParams.leftMargin = DensityUtils.dpIntToPx(16);
                layoutParams.rightMargin = DensityUtils.dpIntToPx(19);
                llAnswer.setLayoutParams(layoutParams);
                for (String answer : answers) {
                    TextView textView = new TextView(AppGlobals.getContext());
                    // Every received row gets the same view id.
                    textView.setId(R.id.true_word_answer);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpIntToPx(36));
                    params.topMargin = DensityUtils.dpIntToPx(4);
                    params.bottomMargin = DensityUtils.dpIntToPx(4);
                    textView.setLayoutParams(params);
                    textView.setGravity(Gravity.CENTER);
                    textView.setBackground(DrawableUtils.getRoundDrawable(ResourceUtils.parseColorString("#F7F7F9"), DensityUtils.dpIntToPx(10)));
                    textView.setTextColor(ResourceUtils.getColor2(R.color.color_333333));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    textView.setText(answer);
                    // Each listener captures this row's answer string, so tapping a row reports
                    // that choice and not the last one in the loop.
                    textView.setOnClickListener(new TrueWordClickListener(this,position,msg,answer));
                    llAnswer.addView(textView);
                }
            } else {
                llAnswer.setVisibility(View.GONE);
            }
        }
        // For "question" only the question shows; otherwise both lines show with question and
        // answer prefixes, e.g. question "A" and answer "B" give two lines. This uses the raw
        // answer field, not the parsed list.
        tvQuestion.setText(TextUtils.equals(type, "question") ? question : "问：" + question + "\n" + "答：" + answer);
    }

    /**
     * Builds an answer payload for the chosen text and hands it to eventListener with the clicked
     * view, position and message.
     */
    final void sendAnswer(View v, int position, MessageInfo msg,String answer) {
        // Custom int 2 is set at the end of this method, so a message that was already answered is
        // not sent again.
        if (msg.getCustomInt() == 2) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // msgType 23 with type "answer" and isCheck 0 form the reply payload; question comes
            // from the holder field, not from msg.
            jsonObject.put("msgType", 23);
            jsonObject.put("key_true_word_type", "answer");
            jsonObject.put("key_true_word_question", question);
            jsonObject.put("key_true_word_answer", answer);
            jsonObject.put("isCheck", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no listener nothing is sent, but the message is still marked as answered.
        if (eventListener != null) {
            eventListener.onItemClick(v, position, msg, jsonObject);
        }
        // Marking after dispatch makes later taps on any row of this message return at the first
        // check.
        msg.setCustomInt(2);
    }
}
