/*
 * Screen for editing a family notice of up to 200 characters. start() packs an id and the current
 * text into the intent, and onCreate and initView fill the editor and the counter from it. The
 * title-bar buttons, the back key and the text watcher are wired to helper listeners that receive
 * this activity. Leaving goes through confirmExit, which asks for confirmation only while modified
 * is true. showLoading and dismissLoading share one lazily created loading dialog, and the
 * FamilyVoidCallback methods end the flow: success closes the screen, and failure hides the dialog
 * and shows the message.
 */
package com.pelraria.busniess.family.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.dialog.DialogFactory;
import com.pelraria.dialog.LoadingDialog;
import com.pelraria.dialog.ThreeButtonDialog;
import com.pelraria.dialog.ToastFactory;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.family.callback.FamilyVoidCallback;
import com.xyz.qingtian.R;

public class EditFamilyNoticeActivity extends BaseActivity implements FamilyVoidCallback {

    private TitleBar titleBar;

    EditText editText;

    TextView countText;

    boolean fromVideoRoom;

    private LoadingDialog loadingDialog;

    /**
     * Used as the denominator of the counter label; for example, a 12-character text shows
     * "12/200".
     */
    int maxLength = 200;

    String originalText;

    /**
     * Starts false, and this class only reads it. When true, confirmExit shows the
     * leave-confirmation dialog instead of finishing at once.
     */
    boolean modified;

    /**
     * Both extras are read back in onCreate: "key_vales" goes into originalText and
     * "key_vales_string" becomes the editor's starting text.
     */
    public static void start(String id, String text, Activity ctx) {
        Intent intent = new Intent(ctx, EditFamilyNoticeActivity.class);
        intent.putExtra("key_vales", id);
        intent.putExtra("key_vales_string", text);
        ctx.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_family_notice_activity);
        // Keeps the id passed as "key_vales". The video-room flag falls back to false when the
        // intent lacks that extra.
        originalText = getIntent().getStringExtra("key_vales");
        fromVideoRoom = getIntent().getBooleanExtra("key_from_video_room", false);
        initView();
    }

    private void initView() {
        titleBar = (TitleBar) findViewById(R.id.titleBar_family);
        editText = (EditText) findViewById(R.id.et_comment);
        countText = (TextView) findViewById(R.id.tv_num);
        String strValue = getIntent().getStringExtra("key_vales_string");
        // A null text leaves the editor empty and the counter at its layout default. Otherwise the
        // cursor is moved to the end, so typing appends.
        if (strValue != null) {
            editText.setText(strValue);
            editText.setSelection(strValue.length());
            countText.setText(strValue.length() + "/" + maxLength);
        }
        titleBar.setTitelText("公告");
        titleBar.setBottomDividerVisible(false);
        titleBar.setRightBtnTvVisibility(View.VISIBLE);
        titleBar.setRightBtnText("保存");
        titleBar.setRightBtnTextColor(0xff8d57fc);
        titleBar.setRightBtnOnClickListener(new EditFamilyNoticeSubmitListener(this));
        titleBar.setLeftBtnOnClickListener(new EditFamilyNoticeSecondaryListener(this));
        // The watcher is attached after setText, so loading the starting text does not reach it.
        editText.addTextChangedListener(new EditFamilyNoticeTextWatcher(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tries to hide a loading dialog that is still showing as the screen goes away.
        dismissLoading();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back-key release goes to confirmExit and is not passed to super, so unsaved edits
        // get the same confirmation as the title-bar back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }


    final void confirmExit() {
        if (isFinishingOrDestroyed()) {
            return;
        }
        if (modified) {
            // The dialog's text and its continue and exit labels come from string resources. The
            // passed listener decides what each button does.
            ThreeButtonDialog dialog = DialogFactory.showThreeButtonDialog(currentActivity, ResourceUtils.getResourceString(R.string.family_exit_edit), ResourceUtils.getResourceString(R.string.family_ahead), ResourceUtils.getResourceString(R.string.family_exit), new EditFamilyNoticeDialogListener(this));
            dialog.setLeftTextColor(ResourceUtils.getColor2(R.color.color_8D57FC));
            dialog.setRightTextColor(ResourceUtils.getColor2(R.color.color_8D57FC));
            dialog.setCancelable(true);
            dialog.show();
        } else {
            finish();
        }
    }

    public void dismissLoading() {
        if (isFinishingOrDestroyed()) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    public void showLoading() {
        if (isFinishingOrDestroyed()) {
            return;
        }
        // The dialog is created on first use and reused by later calls.
        if (loadingDialog == null) {
            loadingDialog = ToastFactory.createSharpToast(this);
        }
        if (!ActivityUtils.isActivityGone(currentActivity)) {
            loadingDialog.show();
        }
    }

    @Override
    public void onDone() {
        if (isFinishingOrDestroyed()) {
            return;
        }
        finish();
        UserErrorToaster.showErrorMessage("修改成功");
    }

    @Override
    public void onDoneFailed(String msg) {
        if (isFinishingOrDestroyed()) {
            return;
        }
        // On failure the screen stays open with the text intact; only the loading dialog is hidden
        // before the message shows.
        dismissLoading();
        UserErrorToaster.showErrorMessage(msg);
    }
}
