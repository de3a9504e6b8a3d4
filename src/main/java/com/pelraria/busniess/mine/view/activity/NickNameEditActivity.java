/*
 * Lets the user edit and submit a nickname. onCreate wires the title bar and an input capped at 10
 * characters, prefilled from the "nicknametext" extra. The save button leads to submitNickname,
 * which shows a loading dialog and posts the text through UserProfileUpdater. NickNameCallback
 * routes the reply into onNicknameResult, which dismisses the dialog, reads the returned nickname
 * status and either finishes with a result or shows an error. The caller gets the nickname back
 * under the same "nicknametext" key, plus any server message under "result_msg".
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
import com.pelraria.busniess.mine.userprofile.UserProfileBean;
import com.pelraria.busniess.mine.userprofile.UserProfileUpdater;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.account.im.ImProfileUtils;
import com.pelraria.dialog.LoadingDialog;
import com.pelraria.dialog.ToastFactory;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.busniess.social.api.UserProfileApi;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

import java.util.HashMap;

public class NickNameEditActivity extends BaseActivity {

    String nickname;
    private LoadingDialog loadingDialog;
    EditText nicknameEdit;
    TextView maxLengthText;
    private TitleBar titleBar;

    private void initViews() {
        this.titleBar = (TitleBar) findViewById(R.id.titleBar_setting);
        this.titleBar.setBottomDividerVisible(true);
        // initInput runs after this and sets the left button listener again, with
        // NickNameTitleBackListener.
        this.titleBar.setLeftBtnOnClickListener(new NickNameBackListener(this));
        this.titleBar.setRightTextVisible(true);
        this.titleBar.setRightTextSize(18);
        this.titleBar.getmRightBtnTv().setTextColor(Color.parseColor("#8D57FC"));
        this.titleBar.setRightBtnText("保存");
        this.titleBar.setRightBtnOnClickListener(new NickNameSaveListener(this));
        nicknameEdit = (EditText) findViewById(R.id.et_nickname_id);
        maxLengthText = (TextView) findViewById(R.id.tv_nick_name_max_id);
    }

    /**
     * Returns early while isFinishingOrDestroyed() is true. An empty string sends no request and shows
     * no loading dialog. The text goes to the server under "nicknameReview".
     */
    final void submitNickname(String editWord) {
        if (isFinishingOrDestroyed()) return;
        if (!TextUtils.isEmpty(editWord)) {
            showLoading();
            HashMap<String, String> params = new HashMap<>();
            params.put("nicknameReview", editWord);
            UserProfileUpdater.submit(params, new NickNameCallback(this));
        }
    }

    /**
     * Both callback outcomes arrive here. The guard stops the dialog or any toast from being
     * touched once the activity is closing.
     */
    public void onNicknameResult(boolean requestSuccess, String json) {
        if (isFinishingOrDestroyed()) return;
        dismissLoading();
        boolean showError = false;
        if (requestSuccess) {
            UserProfileBean userProfileBean = UserProfileApi.getInstance().parseUserProfile(json);
            // "0" finishes with the server message, any status other than "1" is shown as an error
            boolean handled = false;
            if (userProfileBean != null && !StringUtils2.isBlank(userProfileBean.getNicknameStatus())) {
                if ("0".equals(userProfileBean.getNicknameStatus())) {
                    finishWithResult(json);
                    handled = true;
                } else if (!"1".equals(userProfileBean.getNicknameStatus())) {
                    handled = true;
                    showError = true;
                }
            }

            // Reached when the status is "1" or blank, or when the reply does not parse. With
            // status "1" and "abc" in the field, it toasts success, stores "abc" in the account,
            // pushes it to the IM profile and finishes with an empty result_msg. An empty field
            // falls through with nothing shown.
            if (!handled && nicknameEdit.getText() != null && !TextUtils.isEmpty(nicknameEdit.getText().toString())) {
                UserErrorToaster.showErrorToast(R.string.edituser_success);
                // setNickName comes first so that getNickName on the next line hands the new name
                // to updateSelfProfile, together with the other cached account fields.
                AccountManager.getInstance(currentActivity).setNickName(nicknameEdit.getText().toString());
                ImProfileUtils.updateSelfProfile(AccountManager.getInstance(currentActivity).getNickName(),
                        AccountManager.getInstance(currentActivity).getHeadImg(),
                        AccountManager.getInstance(AppGlobals.getContext()).getAccid(),
                        AccountManager.getInstance(AppGlobals.getContext()).getSex(),
                        AccountManager.getInstance(AppGlobals.getContext()).getPeerLevel(),
                        AccountManager.getInstance(AppGlobals.getContext()).getBeautNum(),
                        AccountManager.getInstance(AppGlobals.getContext()).getSuperRGrade()
                );
                finishWithResult("");
            }
        }
        // showError is set only for a successful request whose status is neither "0" nor "1". A
        // non-empty body is shown as the message; otherwise the generic edit error string is
        // shown.
        if (showError) {
            if (TextUtils.isEmpty(json)) {
                UserErrorToaster.showErrorToast(R.string.edituser_error);
            } else {
                UserErrorToaster.showErrorMessage(json);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nicknameedit);

        // initViews must run first, because initInput dereferences titleBar, nicknameEdit and
        // maxLengthText, which initViews assigns.
        initViews();
        initInput();
    }

    private void initInput() {
        titleBar.setTitelText("昵称");
        titleBar.setBottomDividerVisible(true);
        titleBar.setLeftBtnOnClickListener(new NickNameTitleBackListener(this));
        // The LengthFilter cuts input to 10 characters before NickNameInputFilter sees the text,
        // and the counter below uses the same limit.
        nicknameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10), new NickNameInputFilter(this)});
        if (getIntent().getStringExtra("nicknametext") != null) {
            nickname = getIntent().getStringExtra("nicknametext");
            nicknameEdit.setText(nickname);
            nicknameEdit.setSelection(nicknameEdit.getText().length());
            // Shows the current length over 10, so a prefilled "abcd" shows 4/10. With no extra,
            // the field and counter are left as the layout set them.
            maxLengthText.setText(nicknameEdit.getText().length() + "/10");
        }

        // The watcher is added after setText, so the prefill does not fire it.
        nicknameEdit.addTextChangedListener(new NickNameTextWatcher(this));
    }

    private void finishWithResult(String json) {
        Intent intent = new Intent();
        // Returns the field's current text, not the server's, under the same key this screen reads
        // its input from.
        intent.putExtra("nicknametext", nicknameEdit.getText().toString());
        intent.putExtra("result_msg", json);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void dismissLoading() {
        if (isFinishingOrDestroyed()) return;
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    public void showLoading() {
        if (isFinishingOrDestroyed()) return;
        // The dialog is built once, on first use, and reused by later saves.
        if (loadingDialog == null) {
            loadingDialog = ToastFactory.createSharpToast(NickNameEditActivity.this);
            loadingDialog.setMessage("");
        }
        loadingDialog.setMessage("");
        loadingDialog.show();
    }
}
