/*
 * Centered two-button confirmation dialog. The confirm button closes the dialog and then calls
 * TipListener.onConfirm. The cancel button only closes it. The cancel button gets a light gray 1
 * dp outlined background with a 25 dp radius.
 */
package com.pelraria.family.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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
import com.xyz.qingtian.R;

public class FamilyTransTipDialog extends BaseDialog implements View.OnClickListener {

    private TextView tvGotIt;
    private TextView tvCancel;
    public TipListener listener;

    public FamilyTransTipDialog(@NonNull Context context) {
        this(context, R.style.WeslyDialog);
    }

    public FamilyTransTipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_family_trans_tips, null);
        // The content view is set before the lookups, but the ids are searched in the inflated
        // view itself, so the order makes no difference to them.
        setContentView(view);
        tvGotIt = view.findViewById(R.id.tv_got_it);
        tvCancel = view.findViewById(R.id.tv_cancel);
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

    /**
     * The listener field is also public, so it can be set directly as well as through this method.
     */
    public void setListener(TipListener listener) {
        this.listener = listener;
    }

    public interface TipListener {
        void onConfirm();
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        switch (v.getId()) {
            case R.id.tv_got_it:
                // dismiss() comes before the callback, so a listener that opens another dialog
                // does so after this one has closed.
                dismiss();
                if (listener != null) {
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
}
