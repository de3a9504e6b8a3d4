/*
 * A fixed 300dp-wide, centered dialog with agree and disagree buttons that hands the user's choice
 * to a listener set through setListener. The constructor inflates the layout and makes this class
 * the click handler for both buttons. It also turns off back-key and outside-touch cancelling, so
 * the buttons are the only way out. The dialog never dismisses itself; whoever handles the
 * listener calls has to close it.
 */
package com.pelraria.b.p.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.common.drawable.DensityUtils;
import com.xyz.qingtian.R;

public class AgreementAgainDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private AgreementAgainListener listener;
    private TextView policyContent;
    private TextView agreeButton;
    private TextView disagreeButton;


    public AgreementAgainDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initViews(context);
    }

    /**
     * Runs after setContentView in initViews. Only the width is overridden; the height stays as
     * the theme and layout give it.
     */
    private void setupWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = DensityUtils.dpIntToPx(300);
        window.setAttributes(layoutParams);
    }

    private void initViews(Context context) {
        this.context = context;
        this.setContentView(  LayoutInflater.from(context).inflate( R.layout.dialog_agreement_again, null));
        policyContent = this.findViewById(R.id.tv_policy_content);
        disagreeButton = this.findViewById(R.id.tv_disagree);
        agreeButton = this.findViewById(R.id.tv_agree);
        disagreeButton.setOnClickListener(this);
        agreeButton.setOnClickListener(this);
        setupWindow();
        setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }

    public void setListener(AgreementAgainListener listener) {
        this.listener = listener;
    }

    public interface AgreementAgainListener {
        void onDisagree();
        void onAgree();
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // If no listener is set, clicks do nothing, and the dialog stays open because it can't be
        // cancelled.
        switch (v.getId()) {
            case R.id.tv_disagree:
                if (listener != null) {
                    listener.onDisagree();
                }
                break;
            case R.id.tv_agree:
                if (listener != null) {
                    listener.onAgree();
                }
                break;
        }
    }
}
