/*
 * Screen for renaming a live chat room, opened through start (limit 10) or startWithMaxLength.
 * onCreate reads the room id, starting name, audio-room flag and limit from the intent, fills the
 * editor and counter, limits input by length and by a name filter, and prepares a
 * ChatRoomSimpleInfoBean for the room. saveName sends liveId and title through LiveRoomApi with a
 * callback that holds this activity, then shows the shared loading dialog. Leaving goes through
 * confirmExit, which asks for confirmation only while modified is true.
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

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.dialog.DialogFactory;
import com.pelraria.dialog.LoadingDialog;
import com.pelraria.dialog.ThreeButtonDialog;
import com.pelraria.dialog.ToastFactory;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.busniess.chatroom.bean.ChatRoomSimpleInfoBean;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.xyz.qingtian.R;

import java.util.HashMap;
import java.util.Map;

public class FamilyChatEditNameActivity extends BaseActivity {

    private TitleBar titleBar;

    EditText inputEdit;

    TextView countText;

    /**
     * Overwritten in onCreate from the intent, with 10 as the default. It sizes both the length
     * filter and the counter.
     */
    int maxLength = 10;

    private String roomId;

    /**
     * Holds the liveId set in onCreate. saveName adds the title and builds the request parameters
     * from this bean.
     */
    ChatRoomSimpleInfoBean roomInfo;

    private LoadingDialog loadingDialog;

    boolean modified;

    boolean audioRoom;


    public static void start(String liveId, String name, boolean audioChatRoom, Activity ctx) {
        startWithMaxLength(liveId, name, audioChatRoom, 10, ctx);
    }

    public static void startWithMaxLength(String liveId, String name, boolean audioChatRoom, int maxLength, Activity ctx) {
        Intent intent = new Intent(ctx, FamilyChatEditNameActivity.class);
        intent.putExtra("key_vales", liveId);
        intent.putExtra("key_vales_string", name);
        intent.putExtra("key_value_audio_chat_room", audioChatRoom);
        intent.putExtra("key_vales_string_max", maxLength);
        ctx.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_chat_edit_name);
        roomId = getIntent().getStringExtra("key_vales");

        titleBar = (TitleBar) findViewById(R.id.titleBar_family);
        inputEdit = (EditText) findViewById(R.id.et_comment);
        countText = (TextView) findViewById(R.id.tv_num);
        String strValue = getIntent().getStringExtra("key_vales_string");
        audioRoom = getIntent().getBooleanExtra("key_value_audio_chat_room", false);
        // The limit is read before the counter text and the filters, which both use it; for
        // example, a 4-character starting name with the default limit shows "4/10".
        maxLength = getIntent().getIntExtra("key_vales_string_max", 10);
        if (strValue != null) {
            inputEdit.setText(strValue);
            inputEdit.setSelection(strValue.length());
            countText.setText(strValue.length() + "/" + maxLength);
        }
        titleBar.setTitelText("房间名称");
        titleBar.setBottomDividerVisible(false);
        titleBar.setRightBtnTvVisibility(View.VISIBLE);
        titleBar.setRightBtnText("保存");
        titleBar.setRightBtnTextColor(0xff8d57fc);
        titleBar.setRightBtnOnClickListener(new EditNameRightCallback(this));
        titleBar.setLeftBtnOnClickListener(new EditNameLeftClickListener(this));
        // The watcher and the filters are attached after setText, so the starting name neither
        // reaches the watcher nor passes through the filters.
        inputEdit.addTextChangedListener(new FamilyChatEditNameWatcher(this));
        // Filters run in array order: the length is capped first, then FamilyNameInputFilter sees
        // each edit.
        inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength), new FamilyNameInputFilter(this)});
        roomInfo = new ChatRoomSimpleInfoBean();
        roomInfo.setLiveId(roomId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
            ThreeButtonDialog dialog = DialogFactory.showThreeButtonDialog(currentActivity, ResourceUtils.getResourceString(R.string.family_exit_edit), ResourceUtils.getResourceString(R.string.family_ahead), ResourceUtils.getResourceString(R.string.family_exit), new FamilyChatEditNameDialogListener(this));
            dialog.setCancelable(true);
            dialog.setLeftTextColor(ResourceUtils.getColor2(R.color.color_8D57FC));
            dialog.setRightTextColor(ResourceUtils.getColor2(R.color.color_8D57FC));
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
        if (loadingDialog == null) {
            // The dialog is created on first use and reused by later calls.
            loadingDialog = ToastFactory.createSharpToast(this);
        }
        if (!ActivityUtils.isActivityGone(currentActivity)) {
            loadingDialog.show();
        }
    }

    final void saveName() {
        String name = inputEdit.getText().toString();
        // Empty input stops here with a toast, and no request is sent.
        if (TextUtils.isEmpty(name)) {
            UserErrorToaster.showErrorMessage("家族名称还没填写!");
            return;
        }
        roomInfo.setTitle(name);
        Map<String, String> params = new HashMap<>();
        params.put("liveId", roomInfo.getLiveId());
        params.put("title", roomInfo.getTitle());
        // The parameters are read back from roomInfo, so liveId is the one set in onCreate. The
        // request is started before the loading dialog is shown.
        LiveRoomApi.fetchByParams(params, new FamilyChatEditNameCallback(this));
        showLoading();
    }

}
