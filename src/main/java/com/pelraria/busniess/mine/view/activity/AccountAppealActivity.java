/*
 * Screen where the user writes an account appeal and submits it. A tap on the submit text is
 * throttled, then the trimmed input is checked to be 1 to 250 characters. It then shows a loading
 * dialog and posts a status request that AppealResponseCallback handles. showConfirmDialog and
 * submitAppeal are package-visible steps for the later stages: the confirmation dialog and posting
 * the appeal text. showLoading and dismissLoading share one lazily created dialog.
 */
package com.pelraria.busniess.mine.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.UrlConfig;
import com.pelraria.dialog.DialogFactory;
import com.pelraria.dialog.LoadingDialog;
import com.pelraria.dialog.ToastFactory;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.net.HttpClient;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.KeyboardUtil;
import com.xyz.qingtian.R;

import java.util.HashMap;
import java.util.Map;

public class AccountAppealActivity extends BaseActivity implements View.OnClickListener {
    private TitleBar titleBar;
    private LinearLayout rootLayout;
    private ScrollView scrollView;
    /**
     * These views are package-private, unlike the other fields, so other classes in this package
     * can read and update them.
     */
    EditText appealEdit;
    TextView appealText, numberText;
    private TextView maxNumText;
    /**
     * The limit is enforced at submit time and shown beside the counter as "/250".
     */
    private final int maxLength = 250;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_appeal);
        initViews();
        KeyboardUtil.setLightStatusBar(this, false);
    }

    private void initViews() {
        rootLayout = (LinearLayout) findViewById(R.id.ll_root);
        scrollView = (ScrollView) findViewById(R.id.sv_root);
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setTitelText(getString(R.string.account_appeal));
        titleBar.setLeftBtnOnClickListener(new AccountAppealBackListener(this));
        
        numberText = (TextView) findViewById(R.id.tv_number);
        maxNumText = (TextView) findViewById(R.id.tv_max_num);
        appealText = (TextView) findViewById(R.id.tv_appeal);
        appealEdit = (EditText) findViewById(R.id.et_appeal);

        
        numberText.setText("0");
        maxNumText.setText("/" + maxLength);

        // The submit text starts disabled, so it accepts no taps until something enables it.
        appealText.setEnabled(false);
        appealText.setOnClickListener(this);

        bindListeners();
    }

    private void bindListeners() {
        appealEdit.addTextChangedListener(new AppealTextWatcher(this));

        appealEdit.setOnTouchListener(new AppealTouchListener(this));
    }

    /**
     * The request carries an empty parameter map; the endpoint needs no fields here.
     */
    private void requestAppealStatus() {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        HttpClient.postParamsNoRetry(UrlConfig.walletStatusApi, params, new AppealResponseCallback(this));
    }

    final void showLoading() {
        // The dialog is created on first use and then reused, so repeated calls never stack
        // several dialogs.
        if (loadingDialog == null) {
            loadingDialog = ToastFactory.createSharpToast(currentActivity);
        }
        loadingDialog.show();
    }

    final void dismissLoading() {
        // The isShowing check lets this be called safely even when the dialog was never shown or
        // is already closed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
    
    final void showConfirmDialog() {
        DialogFactory.showMessageDialog(this, new AppealConfirmDialogCallback(this)).show();
    }

    final void submitAppeal() {
        // The text is trimmed, so leading and trailing spaces are neither sent nor counted.
        String text = appealEdit.getText().toString().trim();
        Map<String, String> params = new HashMap<>();
        params.put("appeal_info", text);
        HttpClient.postParamsNoRetry(UrlConfig.accountAppealApi, params, new AccountAppealRequestCallback(this));
    }

    private void onSubmitClicked() {
        // Counts after trimming. A whitespace-only entry gives 0 and shows the text3 error; 251
        // characters exceed maxLength and show the text4 error. Only lengths 1 to 250 reach the
        // status request.
        int length = appealEdit.getText().toString().trim().length();
        if (length <= 0) {
            UserErrorToaster.showErrorToast(R.string.account_appeal_text3);
            return;
        } else if (length > maxLength) {
            UserErrorToaster.showErrorToast(R.string.account_appeal_text4);
            return;
        }
        requestAppealStatus();
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // A throttled tap is swallowed before any validation or request runs.
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_appeal:
                onSubmitClicked();
                break;
        }
    }


}
