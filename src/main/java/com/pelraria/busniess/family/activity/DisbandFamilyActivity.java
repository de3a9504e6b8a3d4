/*
 * Screen where the user types a reason and asks to disband the family named by the familyId extra.
 * submit rejects an empty reason, and otherwise calls FamilyApi.dismissGroup and shows a loading
 * dialog, with this activity receiving the FamilyVoidCallback reply. The hardware back key goes
 * through confirmExit, which asks before discarding an edited reason. On success the activity
 * finishes with a toast. On failure it hides the dialog and shows the server message so the user
 * can submit again.
 */
package com.pelraria.busniess.family.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.dialog.DialogFactory;
import com.pelraria.dialog.LoadingDialog;
import com.pelraria.dialog.ThreeButtonDialog;
import com.pelraria.dialog.ToastFactory;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.family.api.FamilyApi;
import com.pelraria.family.callback.FamilyVoidCallback;
import com.xyz.qingtian.R;

public class DisbandFamilyActivity extends BaseActivity implements FamilyVoidCallback {
    private TitleBar titleBar;
    EditText reasonEdit;
    TextView countView;

    /**
     * Read by confirmExit to choose between a confirmation dialog and an immediate finish.
     */
    boolean edited;
    int maxLength = 200;
    private LoadingDialog loadingDialog;
    private String familyId;

    /**
     * familyId travels under the "key_vales" extra that onCreate reads back, and a null familyId
     * reaches dismissGroup unchanged.
     */
    public static void start(String familyId, Activity activity) {
        Intent intent = new Intent(activity, DisbandFamilyActivity.class);
        intent.putExtra("key_vales", familyId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.disband_family_activity);
        familyId = getIntent().getStringExtra("key_vales");
        titleBar = findViewById(R.id.titleBar_family);
        reasonEdit = findViewById(R.id.et_comment);
        countView = findViewById(R.id.tv_num);
        titleBar.setTitelText("解散家族申请");
        titleBar.setBottomDividerVisible(false);
        titleBar.setRightBtnTvVisibility(View.VISIBLE);
        titleBar.setRightBtnText("提交");
        titleBar.setRightBtnTextColor(-7514116);
        titleBar.setRightBtnOnClickListener(new DisbandFamilyTitleBarListener(this));
        titleBar.setLeftBtnOnClickListener(new DisbandFamilyBackListener(this));
        reasonEdit.addTextChangedListener(new DisbandFamilyNameWatcher(this));
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Not calling super skips the default back handling, so
        // confirmExit decides whether to leave.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return false;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    final void submit() {
        String reason = reasonEdit.getText().toString();
        // TextUtils.isEmpty only tests for null or zero length, so a reason made only of spaces is
        // accepted and sent.
        if (TextUtils.isEmpty(reason)) {
            UserErrorToaster.showErrorMessage("请输入解散理由!");
        } else {
            // The request goes out first, then the loading dialog; onDoneFailed hides it again so
            // the form can be resubmitted.
            FamilyApi.dismissGroup(familyId, reason, this);
            showLoading();
        }
    }

    final void confirmExit() {
        // Nothing happens while isFinishingOrDestroyed() returns true. Unsaved edits ask for
        // confirmation, and an untouched form closes at once.
        if (!isFinishingOrDestroyed()) {
            if (edited) {
                ThreeButtonDialog dialog = DialogFactory.showThreeButtonDialog(currentActivity,
                    ResourceUtils.getResourceString(R.string.family_exit_edit),
                    ResourceUtils.getResourceString(R.string.family_ahead),
                    ResourceUtils.getResourceString(R.string.family_exit), new DisbandFamilyConfirmListener(this));
                // Being cancelable lets the user dismiss the dialog without choosing and stay on
                // the form; DisbandFamilyConfirmListener handles the button choices.
                dialog.setCancelable(true);
                dialog.setLeftTextColor(ResourceUtils.getColor(R.color.color_8D57FC));
                dialog.setRightTextColor(ResourceUtils.getColor(R.color.color_8D57FC));
                dialog.show();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onDone() {
        if (!this.isFinishingOrDestroyed()) {
            this.finish();
            UserErrorToaster.showErrorMessage("提交成功,我们会尽快处理你的解散申请");
        }
    }

    @Override
    public void onDoneFailed(String message) {
        if (!isFinishingOrDestroyed()) {
            // The dialog comes down before the toast so the form is usable again for another try.
            dismissLoading();
            UserErrorToaster.showErrorMessage(message);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoading();
    }

    public void dismissLoading() {
        if (!isFinishingOrDestroyed()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    public void showLoading() {
        if (!isFinishingOrDestroyed()) {
            // Created once and reused for every later submit from this screen.
            if (loadingDialog == null) {
                loadingDialog = ToastFactory.createSharpToast(this);
            }

            if (!ActivityUtils.isActivityGone(currentActivity)) {
                loadingDialog.show();
            }
        }
    }
}
