/*
 * Screen for renaming a family. It opens with the current name from the intent, limits input to
 * maxLength characters and saves through FamilyApi.updateGroup with a map holding only the
 * groupName key. submit rejects an empty name, sends the request and shows a loading dialog, and
 * this activity receives the FamilyVoidCallback reply. On success the activity finishes with a
 * toast; on failure it hides the dialog and shows the message. The hardware back key goes through
 * confirmExit, which asks before discarding edits when edited is set.
 */
package com.pelraria.busniess.family.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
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

import java.util.HashMap;
import java.util.Map;

public class EditFamilyNameActivity extends BaseActivity implements FamilyVoidCallback {
    private TitleBar titleBar;
    EditText nameEdit;
    TextView countView;

    /**
     * Read by confirmExit to choose between a confirmation dialog and an immediate finish.
     */
    boolean edited;
    int maxLength = 10;
    private LoadingDialog loadingDialog;
    private String groupId;

    /**
     * The id and the current name travel as the "key_vales" and "key_vales_string" extras that
     * onCreate reads back.
     */
    public static void start(String familyId, String name, Activity activity) {
        Intent intent = new Intent(activity, EditFamilyNameActivity.class);
        intent.putExtra("key_vales", familyId);
        intent.putExtra("key_vales_string", name);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_family_name_activity);
        groupId = getIntent().getStringExtra("key_vales");
        titleBar = findViewById(R.id.titleBar_family);
        nameEdit = findViewById(R.id.et_comment);
        countView = findViewById(R.id.tv_num);
        String groupName = getIntent().getStringExtra("key_vales_string");
        // Without a name extra the field starts empty and the counter keeps the text from the
        // layout.
        if (groupName != null) {
            nameEdit.setText(groupName);
            nameEdit.setSelection(groupName.length());
            // The counter shows characters used over the limit, for example "6/10" for a
            // six-character name.
            countView.setText(groupName.length() + "/" + maxLength);
        }

        titleBar.setTitelText("家族名称");
        titleBar.setBottomDividerVisible(false);
        titleBar.setRightBtnTvVisibility(View.VISIBLE);
        titleBar.setRightBtnText("保存");
        titleBar.setRightBtnTextColor(-7514116);
        titleBar.setRightBtnOnClickListener(new EditFamilyNameTitleBarListener(this));
        titleBar.setLeftBtnOnClickListener(new EditFamilyNameBackListener(this));
        // The watcher and filters are attached after setText, so loading the current name does not
        // reach the watcher and is not cut by the length cap; a twelve-character name loads whole
        // and the counter reads "12/10".
        nameEdit.addTextChangedListener(new EditFamilyNameWatcher(this));
        nameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength), new FamilyNameInputFilter2(this)});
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
        String name = nameEdit.getText().toString();
        // Only an empty field is rejected; a name of spaces passes and is sent.
        if (TextUtils.isEmpty(name)) {
            UserErrorToaster.showErrorMessage("家族名称还没填写!");
            return;
        }

        // Only groupName is put, so the update request carries just the new name and no other
        // group fields.
        Map<String, String> params = new HashMap<>();
        params.put("groupName", name);
        FamilyApi.updateGroup(params, groupId, this);
        showLoading();
    }

    final void confirmExit() {
        // Nothing happens while isFinishingOrDestroyed() returns true. Unsaved edits ask for
        // confirmation, and an untouched form closes at once.
        if (!isFinishingOrDestroyed()) {
            if (edited) {
                ThreeButtonDialog dialog = DialogFactory.showThreeButtonDialog(currentActivity,
                    ResourceUtils.getResourceString(R.string.family_exit_edit),
                    ResourceUtils.getResourceString(R.string.family_ahead),
                    ResourceUtils.getResourceString(R.string.family_exit), new EditFamilyNameConfirmListener(this));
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
        if (!isFinishingOrDestroyed()) {
            finish();
            UserErrorToaster.showErrorMessage("修改成功");
        }
    }

    @Override
    public void onDoneFailed(String errorMsg) {
        if (!isFinishingOrDestroyed()) {
            // The dialog comes down before the error toast so the user can edit and save again.
            dismissLoading();
            UserErrorToaster.showErrorMessage(errorMsg);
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
            if (loadingDialog == null) {
                loadingDialog = ToastFactory.createSharpToast(this);
            }

            if (!ActivityUtils.isActivityGone(currentActivity)) {
                loadingDialog.show();
            }
        }
    }
}
