/*
 * Two-button confirmation dialog whose description can carry highlighted words. showHighlighted
 * strips every '#' from the notice, colours each extracted hash tag in purple where it first
 * occurs, and then shows the dialog. Confirm closes the dialog and then calls
 * ConfirmListener.onConfirm, while cancel only closes it.
 */
package com.pelraria.family.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

import java.util.List;

public class FamilyTransferTipDialog extends BaseDialog implements View.OnClickListener {

    private TextView tvGotIt;
    private TextView tvCancel;
    private TextView tvDsc;
    public ConfirmListener listener;

    public FamilyTransferTipDialog(@NonNull Context context) {
        this(context, R.style.WeslyDialog);
    }

    public FamilyTransferTipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_family_transfer_send_tip, null);
        setContentView(view);
        tvGotIt = view.findViewById(R.id.tv_got_it);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvDsc = view.findViewById(R.id.tv_dsc);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        tvGotIt.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        GradientDrawable drawable = DrawableUtils.createStrokeDrawable(Color.parseColor("#FFE8E8E8"), DensityUtils.dpIntToPx(25), DensityUtils.dpIntToPx(1));
        tvCancel.setBackground(drawable);
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Any exception, including a null notice, is caught and printed, and the dialog is then not
     * shown.
     */
    public void showHighlighted(String notice) {
        try {
            List<String> prizeFrom = StringUtils2.extractHashTags(notice);
            // All '#' characters are removed, so the spans are placed in the stripped text and not
            // in the original notice.
            String prizeFromNew = notice.replaceAll("#", "");
            SpannableStringBuilder style = new SpannableStringBuilder(prizeFromNew);
            for (int i = 0; i < prizeFrom.size(); i++) {
                String tag = prizeFrom.get(i);
                // Only the first match is coloured. Example: with stripped text "Send gift now"
                // and tag "gift", start is 5 and end is 9. A tag that appears twice is coloured
                // only at its first place.
                int start = prizeFromNew.indexOf(tag);
                int end = start + tag.length();
                // A tag not found in the stripped text, for example one that still holds a '#',
                // gives start -1 and is skipped. The end check keeps the span inside the string.
                if (start >= 0 && end <= prizeFromNew.length()) {
                    // INCLUSIVE_EXCLUSIVE makes text inserted at the span's start take the colour,
                    // while text inserted at its end does not.
                    style.setSpan(new ForegroundColorSpan(Color.parseColor("#8D57FC")), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            tvDsc.setText(style);
            show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        switch (v.getId()) {
            case R.id.tv_got_it:
                // The dialog closes before the listener runs, the same order as the other tip
                // dialog.
                dismiss();
                if (null != listener) {
                    listener.onConfirm();
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
