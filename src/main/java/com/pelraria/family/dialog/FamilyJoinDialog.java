/*
 * Centered dialog that collects a join reason and hands it to a listener. The text field is
 * pre-filled with a formatted string built from the current account's nickname. The confirm button
 * passes the field's current text to ReasonListener and closes the dialog. The close icon just
 * dismisses, and no reason is sent.
 */
package com.pelraria.family.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.account.im.AccountManager;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.ClickThrottle;
import com.xyz.qingtian.R;

public class FamilyJoinDialog extends BaseDialog implements View.OnClickListener {

    private EditText etReason;
    private TextView tvGotIt;
    private ImageView ivCancel;
    public ReasonListener listener;

    public FamilyJoinDialog(@NonNull Context context) {
        this(context, R.style.WeslyDialog);
    }

    public FamilyJoinDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    /**
     * Runs from the constructor, so every view exists before any public method is called. The
     * window is widened to the full screen width and sized in height to its content.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_family_join, null);
        etReason = view.findViewById(R.id.et_reason);
        tvGotIt = view.findViewById(R.id.tv_got_it);
        ivCancel = view.findViewById(R.id.iv_cancel);
        setContentView(view);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        tvGotIt.setOnClickListener(this);
        ivCancel.setOnClickListener(this);
        // The nickname comes from AccountManager for the given context and is placed into the
        // family_join_reason format string.
        etReason.setText(ResourceUtils.getFormattedString(R.string.family_join_reason,
                AccountManager.getInstance(context).getNickName()));
        // Places the cursor after the pre-filled text so the user can append to it rather than
        // type in front of it.
        etReason.setSelection(etReason.getText().toString().length());
    }

    public void setListener(ReasonListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the reason text exactly as it stands in the field when confirm is pressed,
     * including empty text if the user cleared it.
     */
    public interface ReasonListener {
        void onReason(String reason);
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        switch (v.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.tv_got_it:
                // Confirm is throttled while cancel is not, so a fast repeat tap on confirm cannot
                // deliver the reason twice.
                if (!ClickThrottle.canClickPrimary()) {
                    return;
                }
                // The dialog closes whether or not a listener is set.
                if (listener != null) {
                    listener.onReason(etReason.getText().toString());
                }
                dismiss();
                break;
            default:
                break;
        }
    }
}
