/*
 * Shows a CP tip near the top of the screen. Its '#'-marked tags are coloured, and tags containing
 * the R.string.im_str_game_chat_frame text are made clickable through TipsLinkSpan. setTipsText
 * strips every '#', locates each extracted tag in the stripped text and spans it. Type "0" also
 * fills and shows an intimacy hint built the same way, while type "1" only relabels the button.
 * Both the action button and the close icon just dismiss.
 */
package com.pelraria.busniess.im.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.im.face.EmojiSpanHelper;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

import java.util.List;

/**
 * 说明:  CP提示弹框
 */
public class TipsDialog extends BaseDialog implements View.OnClickListener {
    private TextView mContent;
    private TextView mKnow;
    private TextView mIntimacyTips;

    public TipsDialog(@NonNull Context context, String type, String content) {
        super(context, R.style.common_dialog);
        initView(type, content);
    }

    /**
     * Anchors the window to the top with a y offset of 190dp, which under TOP gravity moves it
     * down from the top edge; the width is 300dp and the dim 0.6.
     */
    private void setupWindow() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = DensityUtils.dpIntToPx(300);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            Window dialogWindow = getWindow();
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.dimAmount = 0.6f;
            params.y = DensityUtils.dpIntToPx(190);
            dialogWindow.setAttributes(params);
        }
    }

    public static void showDialog(Context context, String type, String content) {
        new TipsDialog(context, type, content).show();
    }

    private void initView(String type, String content) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_cp_tips, null);
        setContentView(contentView);
        mKnow = contentView.findViewById(R.id.tv_youngster_know);
        mIntimacyTips = contentView.findViewById(R.id.tvIntimacyTips);
        mContent = contentView.findViewById(R.id.tvContent);
        ImageView ivClose = contentView.findViewById(R.id.ivClose);
        mKnow.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        setupWindow();
        setTipsText(type, content);
    }

     /**
      * Every step sits inside the try, so any exception only prints its trace and leaves the views
      * as far as they got. Examples are null content, or a tag that indexOf cannot find, which
      * passes a start of -1 to setSpan.
      */
     public void setTipsText(String type, String content) {
         try {
                 List<String> ss = StringUtils2.extractHashTags(content);
                 String resultText = content.replaceAll("#", "");
                 // A transparent highlight stops a pressed link from drawing a coloured
                 // background.
                 mContent.setHighlightColor(ResourceUtils.getColor2(R.color.transparent));
                 SpannableStringBuilder stringBuilder = new SpannableStringBuilder(resultText);
                 for (int i = 0; i < ss.size(); i++) {
                     String tag = ss.get(i);
                     // indexOf finds the first match, so a tag that appears twice spans only its
                     // first place. For example, if "a#bc#d" yields the tag "bc", resultText is
                     // "abcd" and the span covers 1 to 3.
                     int start = resultText.indexOf(tag);
                     int end = start + tag.length();
                     if (tag.contains(ResourceUtils.getResourceString(R.string.im_str_game_chat_frame))) {
                         stringBuilder.setSpan(new TipsLinkSpan(this), start,
                                 end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                     }
                     stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5E61")), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                 }
                 mContent.setText(stringBuilder);
                 EmojiSpanHelper.applyEmojiSpans(mContent, stringBuilder, false);
                 // LinkMovementMethod is what lets TipsLinkSpan receive taps; without it the link
                 // spans would only be drawn.
                 mContent.setMovementMethod(LinkMovementMethod.getInstance());
                 // Any type other than "0" or "1" keeps the layout's button text and leaves the
                 // intimacy hint as inflated.
                 if (TextUtils.equals(type, "0")) {
                     mKnow.setText(ResourceUtils.getResourceString(R.string.im_str_game_promote_intimate));
                     mIntimacyTips.setVisibility(View.VISIBLE);
                     String intimacyTips = ResourceUtils.getResourceString(R.string.im_str_game_raise_intimacy_tips);
                     // The hint resource is processed like the content but only coloured, with no
                     // clickable spans.
                     List<String> list = StringUtils2.extractHashTags(intimacyTips);
                     String originText = intimacyTips.replaceAll("#", "");
                     SpannableStringBuilder spBuilder = new SpannableStringBuilder(originText);
                     for (int i = 0; i < list.size(); i++) {
                         String tipsText = list.get(i);
                         int start = originText.indexOf(tipsText);
                         int end = start + tipsText.length();
                         spBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#8D57FC")), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                     }
                     mIntimacyTips.setText(spBuilder);
                 } else if (TextUtils.equals(type, "1")) {
                     mKnow.setText(ResourceUtils.getResourceString(R.string.im_str_game_know));
                 }
         } catch (Exception e) {
             e.printStackTrace();
         }
     }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        switch (v.getId()) {
            case R.id.tv_youngster_know:
            case R.id.ivClose:
                dismiss();
                break;
        }
    }
}
