/*
 * Edits a short personal text of at most 30 characters, prefilled from the "charactertext" extra,
 * and saves it to the user profile. initTitleBar looks up the views and wires the save button to
 * CharacterEditSubmitListener. setupInput then adds the filters, the prefill and the text watcher.
 * submitSoliloquy sends the text through UserProfileUpdater, and onSaveResult either returns the
 * text to the caller or shows an error.
 */
package com.pelraria.busniess.mine.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.mine.userprofile.UserProfileUpdater;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.dialog.LoadingDialog;
import com.pelraria.dialog.ToastFactory;
import com.pelraria.toast.UserErrorToaster;
import com.xyz.qingtian.R;

import java.util.HashMap;

public class CharacterEditActivity extends BaseActivity {

    TitleBar titleBar;
    EditText contentEdit;
    TextView countText;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.xyz.qingtian.R.layout.activity_characteredit);
        // Must run before setupInput, which uses the titleBar, contentEdit and countText that
        // initTitleBar looks up.
        initTitleBar();
        setupInput();
    }

    private void setupInput() {
        titleBar.setTitelText(ResourceUtils.getResourceString(com.xyz.qingtian.R.string.soliloquy));
        titleBar.setBottomDividerVisible(true);
        // Sets the left button listener again, after the one set in initTitleBar, this time using
        // CharacterEditCloseListener.
        titleBar.setLeftBtnOnClickListener(new CharacterEditCloseListener(this));

        // LengthFilter caps input at 30 characters, and CharacterEditInputFilter is applied as
        // well.
        contentEdit.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(30),
                new CharacterEditInputFilter(this)
        });

        if (getIntent().getStringExtra("charactertext") != null) {
            contentEdit.setText(getIntent().getStringExtra("charactertext"));
            contentEdit.setSelection(contentEdit.getText().length());
            // The counter is only written when the extra is present. For example, a 12-character
            // prefill shows "12/30" with the cursor at the end.
            countText.setText(contentEdit.getText().length() + "/30");
        }

        contentEdit.addTextChangedListener(new CharacterEditTextWatcher(this));
    }

    private void initTitleBar() {
        titleBar = (TitleBar) findViewById(com.xyz.qingtian.R.id.titleBar_setting);
        titleBar.setBottomDividerVisible(true);
        titleBar.setLeftBtnOnClickListener(new CharacterEditBackListener(this));

        titleBar.setRightTextVisible(true);
        titleBar.setRightTextSize(18);
        titleBar.getmRightBtnTv().setTextColor(Color.parseColor("#8D57FC"));
        titleBar.setRightBtnText("保存");
        titleBar.setRightBtnOnClickListener(new CharacterEditSubmitListener(this));
        contentEdit = findViewById(com.xyz.qingtian.R.id.et_character_id);
        countText = findViewById(com.xyz.qingtian.R.id.tv_character_max_id);
    }

    final void submitSoliloquy(String soliloquy) {
        // Null or empty text sends nothing and shows no loading dialog.
        if (!TextUtils.isEmpty(soliloquy)) {
            showLoading();
            HashMap<String, String> params = new HashMap<>();
            params.put("soliloquy", soliloquy);
            UserProfileUpdater.submit(params, new CharacterEditResultCallback(this));
        }
    }

    /**
     * Returns the edited text under the same "charactertext" key it was read from, then closes.
     */
    private void returnResult() {
        Intent mIntent = new Intent();
        mIntent.putExtra("charactertext", contentEdit.getText().toString());
        setResult(RESULT_OK, mIntent);
        finish();
    }

    public void hideLoading() {
        if (isFinishingOrDestroyed()) {
            return;
        }
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showLoading() {
        if (isFinishingOrDestroyed()) {
            return;
        }
        if (null == loadingDialog) {
            loadingDialog = ToastFactory.createSharpToast(this);
            loadingDialog.setMessage("");

        }
        loadingDialog.setMessage("");
        loadingDialog.show();
    }

    public void onSaveResult(boolean success, String error) {
        hideLoading();
        if (success) {
            UserErrorToaster.showErrorToast(R.string.edituser_success);
            returnResult();
        } else {
            // A failure with no message falls back to the generic edit error string; otherwise the
            // message from the server is shown as it is.
            if (TextUtils.isEmpty(error)) {
                UserErrorToaster.showErrorToast(R.string.edituser_error);
            } else {
                UserErrorToaster.showErrorMessage(error);
            }
        }
    }
}
