/*
 * Edits a room's notice text and saves it to the server. onCreate reads the live id and current
 * notice from the launch intent, fills the editor and word counter, and wires the title bar's save
 * and back buttons. saveNotice copies the text into a ChatRoomSimpleInfoBean, sends it through
 * LiveRoomApi.fetchByParams and shows the loading dialog while the callback runs. The back key and
 * the left title button both go through confirmExit, which asks for confirmation only when
 * noticeChanged is set.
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
import com.pelraria.busniess.chatroom.bean.ChatRoomSimpleInfoBean;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.dialog.DialogFactory;
import com.pelraria.dialog.LoadingDialog;
import com.pelraria.dialog.ThreeButtonDialog;
import com.pelraria.dialog.ToastFactory;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.pelraria.common.drawable.ScreenUtils;
import com.xyz.qingtian.R;

import java.util.HashMap;
import java.util.Map;

public class FamilyChatEditNoticeActivity extends BaseActivity {

    /**
     * Intent extra keys, shared by start and onCreate: the first carries the live id and the
     * second carries the existing notice text.
     */
    private static final String KEY_VALES = "key_vales";
    private static final String KEY_VALES_STRING = "key_vales_string";

    EditText noticeEdit;
    TextView wordCountText;
    /**
     * Only used for the counter label, so an initial notice of 37 characters shows "37/800".
     */
    int maxLength = 800;

    private String liveId;
    /**
     * Built in onCreate with only the live id; saveNotice fills in the notice just before each
     * request.
     */
    private ChatRoomSimpleInfoBean roomInfo;
    private LoadingDialog loadingDialog;
    private TitleBar titleBar;

    /**
     * confirmExit reads this to decide whether to show the leave dialog. Nothing in this class
     * sets it.
     */
    boolean noticeChanged;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_chat_edit_notice);

        liveId = getIntent().getStringExtra(KEY_VALES);
        titleBar = findViewById(R.id.titleBar_family);
        noticeEdit = findViewById(R.id.et_comment);
        wordCountText = findViewById(R.id.tv_num);

        String values = getIntent().getStringExtra(KEY_VALES_STRING);
        // A launch without the notice extra leaves the editor empty and the counter untouched.
        if (values != null) {
            noticeEdit.setText(values);
            // Puts the cursor after the existing text so typing continues at the end.
            noticeEdit.setSelection(values.length());
            wordCountText.setText(values.length() + "/" + maxLength);
        }

        titleBar.setTitelText("公告");
        titleBar.setBottomDividerVisible(false);
        titleBar.setRightBtnTvVisibility(View.VISIBLE);
        titleBar.setRightBtnText("保存");
        titleBar.setRightBtnTextColor(0xff8d57fc);
        titleBar.setRightBtnOnClickListener(() -> saveNotice());
        titleBar.setLeftBtnOnClickListener(() -> confirmExit());

        // Added after the initial setText, so filling in the starting notice does not reach the
        // watcher.
        noticeEdit.addTextChangedListener(new FamilyChatEditNoticeWatcher(this));
        roomInfo = new ChatRoomSimpleInfoBean();
        roomInfo.setLiveId(liveId);
    }


    final void saveNotice() {
        String notice = noticeEdit.getText().toString();
        // Empty text shows an error toast and sends nothing; whitespace-only text passes this
        // check.
        if (TextUtils.isEmpty(notice)) {
            UserErrorToaster.showErrorMessage("公告还没填写!");
            return;
        }
        roomInfo.setNotice(notice);
        Map<String, String> params = new HashMap<>();
        params.put("liveId", roomInfo.getLiveId());
        params.put("notice", roomInfo.getNotice());

        // The request is asynchronous and the loading dialog is shown right after dispatching it.
        // Repeated taps send one request per tap.
        LiveRoomApi.fetchByParams(params, new FamilyChatEditNoticeCallback(this));
        showLoading();
    }


    final void confirmExit() {

        // Skips the dialog when the activity is already closing, because a dialog cannot be
        // attached to a finishing window.
        if (isFinishingOrDestroyed()) {
            return;
        }

        if (this.noticeChanged) {
            ThreeButtonDialog dialog = DialogFactory.showThreeButtonDialog(
                    currentActivity,
                    com.pelraria.common.util.ResourceUtils.getResourceString(R.string.family_exit_edit),
                    com.pelraria.common.util.ResourceUtils.getResourceString(R.string.family_ahead),
                    com.pelraria.common.util.ResourceUtils.getResourceString(R.string.family_exit),
                    new EditNoticeDialogCallback(this)
            );
            dialog.setLeftTextColor(com.pelraria.common.util.ResourceUtils.getColor2(R.color.color_8D57FC));
            dialog.setRightTextColor(com.pelraria.common.util.ResourceUtils.getColor2(R.color.color_8D57FC));
            dialog.setCancelable(true);
            dialog.show();
        } else {
            // The keyboard is hidden before finish so it does not stay on screen over the previous
            // activity.
            ScreenUtils.hideSoftInput(this);
            this.finish();
        }
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is routed to confirmExit and super.onKeyUp is skipped, so the base class does not
        // also handle back and close the screen before the confirmation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoading();
    }

    /**
     * Does nothing if the dialog was never created, is not showing, or the activity is finishing
     * or destroyed.
     */
    public void dismissLoading() {
        if (isFinishingOrDestroyed()) {
            return;
        }
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    public void showLoading() {
        if (isFinishingOrDestroyed()) {
            return;
        }
        // The dialog is created once and reused for every later save.
        if (this.loadingDialog == null) {
            this.loadingDialog = ToastFactory.createSharpToast(this);
        }
        if (!ActivityUtils.isActivityGone(currentActivity)) {
            this.loadingDialog.show();
        }
    }

    /**
     * Static launcher for this screen. A null notice behaves like a missing extra, so the editor
     * starts empty.
     */
    public static void start(String liveId, String notice, Activity activity) {
        Intent intent = new Intent(activity, FamilyChatEditNoticeActivity.class);
        intent.putExtra(KEY_VALES, liveId);
        intent.putExtra(KEY_VALES_STRING, notice);
        activity.startActivity(intent);
    }
}
