/*
 * A fixed 300x450dp centered consent dialog with links to the user agreement and privacy policy
 * pages, plus agree and disagree buttons. initViews inflates the layout, makes this class the
 * click handler for all four views, sizes the window and disables both cancel paths, so a choice
 * has to come through the buttons. Link clicks open the page in-app using the context kept from
 * construction and leave the dialog showing. Button clicks go to the listener from setListener,
 * which is also left to dismiss the dialog.
 */
package com.pelraria.b.p.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.UrlConfig;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.util.share.AppNavigator;
import com.xyz.qingtian.R;

public class AgreementDialog extends Dialog implements View.OnClickListener {
    /**
     * Kept only so onClick can open the agreement pages.
     */
    private Context context;
    private AgreementListener listener;
    private TextView serviceAgreementLink;
    private TextView privacyPolicyLink;
    private TextView policyContent;
    private TextView agreeButton;
    private TextView disagreeButton;
    private CheckBox privacyCheckBox;


    public AgreementDialog(@NonNull Context context,int themeResId) {
        super(context, themeResId);
        initViews(context);
    }

    /**
     * Both width and height are fixed in dp and converted to pixels, so the window stays 450dp
     * tall however much text the layout holds.
     */
    private void setupWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = DensityUtils.dpIntToPx(300);
        layoutParams.height = DensityUtils.dpIntToPx(450);
        window.setAttributes(layoutParams);
    }

    private void initViews(Context context) {
        this.context = context;
        this.setContentView(  LayoutInflater.from(context).inflate( R.layout.dialog_agreement, null));
        policyContent = this.findViewById(R.id.tv_policy_content);
        serviceAgreementLink = this.findViewById(R.id.tv_service_agreement);
        privacyPolicyLink = this.findViewById(R.id.tv_privacy_policy);
        disagreeButton = this.findViewById(R.id.tv_disagree);
        agreeButton = this.findViewById(R.id.tv_agree);
        privacyCheckBox = this.findViewById(R.id.ct_auth_privacy_checkbox);
        serviceAgreementLink.setOnClickListener(this);
        privacyPolicyLink.setOnClickListener(this);
        disagreeButton.setOnClickListener(this);
        agreeButton.setOnClickListener(this);
        setupWindow();
        setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }

    public void setListener(AgreementListener listener) {
        this.listener = listener;
    }

    public interface AgreementListener {
        void onDisagree();
        void onAgree();
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // Only the four views wired in initViews reach this switch. A null listener turns agree
        // and disagree into no-ops, while the two links still open their pages.
        switch (v.getId()) {
            case R.id.tv_service_agreement:
                AppNavigator.openH5Url(context, UrlConfig.userAgreementUrl);
                break;
            case R.id.tv_privacy_policy:
                AppNavigator.openH5Url(context, UrlConfig.privacyPolicyUrl);
                break;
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
