/*
 * Shows a centered free-chat card dialog that the back key and outside touches cannot dismiss, so
 * only its two buttons close it. Callers open it through showCardInfo, which fills the validity
 * and hint text and then shows the dialog itself. The close and use buttons both just dismiss. The
 * use button is also throttled, and both skip dismissing while the hosting activity is finishing.
 */
package com.pelraria.busniess.mine.dialog;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

/**
 * 聊天免费卡弹窗
 **/
public class FreeChatDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Kept so the click handlers can check isFinishing before dismissing.
     */
    private Activity activity;

    private TextView validityText;
    private TextView cardHintText;

    public FreeChatDialog(@NonNull Activity context) {
        super(context, R.style.WeslyDialog);
        this.activity = context;
        setContentView(LayoutInflater.from(activity).inflate(R.layout.dialog_free_chat, null));
        initView();
        initWindow();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void initView() {
        ImageView closeButton = findViewById(R.id.iv_close);
        validityText = findViewById(R.id.tv_validity);
        cardHintText = findViewById(R.id.tv_card_hint);
        TextView cardUseView = findViewById(R.id.tv_card_use);
        closeButton.setOnClickListener(this);
        cardUseView.setOnClickListener(this);
    }

    /**
     * Centers the window at a fixed 310dp width, with a height that wraps its content. Nothing is
     * changed if no window is available.
     */
    private void initWindow() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = DensityUtils.dpIntToPx(310);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    /**
     * A blank validity is shown as 0 days. The colored span starts at index 3, right after the
     * three-character prefix, and covers the whole day text. For validity "7" the text is "7天", of
     * length 2, so characters 3 to 5 are colored. This method also calls show, so the text is set
     * before the dialog appears.
     */
    public void showCardInfo(String validity, String cardHint) {
        String text;
        if (StringUtils2.isBlank(validity)) {
            text = "0天";
        } else {
            text = validity + "天";
        }
        cardHintText.setText(cardHint);
        SpannableString spannableString = new SpannableString("有限期" + text);
        spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor2(R.color.color_FF487D)),
                3, text.length() + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        validityText.setText(spannableString);
        super.show();
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        switch (v.getId()) {
            case R.id.iv_close:
                if (activity.isFinishing()) {
                    return;
                }
                dismiss();
                break;
            // A throttled second tap within the throttle window is ignored, and the dialog stays
            // open.
            case R.id.tv_card_use:
                if (!ClickThrottle.canClickPrimary()) {
                    return;
                }
                if (activity.isFinishing()) {
                    return;
                }
                dismiss();
                break;
        }
    }
}
