/*
 * Screen for writing a new quick message. It loads the stored list through TalkManager, lets the
 * user type, and on add posts the text to the text-check API. When QuickMsgCallback.onQuickMsg
 * delivers the saved entry, the entry is put at the front of quickMsgs and returned to the caller
 * as the activity result. Pressing back with unsaved text asks for confirmation first. Title-bar,
 * text and delete actions go to small listener classes that hold this activity.
 */
package com.pelraria.busniess.im.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelraria.app.UrlConfig;
import com.pelraria.ui.dialog.CommonDialog;
import com.pelraria.ui.dialog.DialogFactory;
import com.pelraria.channel.XMParams;
import com.pelraria.net.HttpClient;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.busniess.im.modules.message.QuickMsgInfo;
import com.pelraria.common.keyboard.util.KeyboardUtils;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.chat.message.TalkManager;
import com.pelraria.im.callback2.QuickMsgCallback;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuickMsgActivity extends BaseActivity implements QuickMsgCallback {
    int minLength = 30;
    /**
     * maxLength also builds the counter text, so clearInput shows "0/50".
     */
    int maxLength = 50;
    /**
     * Index reported by onQuickMsgList, kept alongside quickMsgs.
     */
    int selectedIndex = 0;
    TextView lengthText;
    EditText messageInput;
    private ImageView deleteButton;
    TitleBar titleBar;
    TalkManager presenter;
    ArrayList<QuickMsgInfo> quickMsgs = new ArrayList();

    /**
     * The caller reads the entry from the "quickMsgInfo" extra, so the
     * key must match on both sides.
     */
    private void returnResult(QuickMsgInfo quickMsgInfo) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("quickMsgInfo", quickMsgInfo);
        intent.putExtras(bundle);
        // The result is set before finish() so the caller receives RESULT_OK together with the
        // entry.
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Posts the current input with type "1" and the invite code. The outcome arrives in
     * QuickMsgRiskCheckCallback, not here.
     */
    final void addQuickMsg() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("text", this.messageInput.getText().toString());
        map.put("tokenId", XMParams.getInviteCode());
        HttpClient.postJsonRequest(UrlConfig.examineTextApi, map, new QuickMsgRiskCheckCallback(this));
    }

    @Override
    public void onAttachedToWindow() {
        // The keyboard is requested once the window is attached, after initViews has given the
        // input focus.
        super.onAttachedToWindow();
        ScreenUtils.showSoftInput(this.messageInput);
    }

    private void initListeners() {
        this.titleBar.setTitelText("常用语");
        this.titleBar.setBottomDividerVisible(true);
        this.titleBar.setLeftBtnOnClickListener(new QuickMsgBackListener(this));
        this.titleBar.setRightTextVisible(true);
        this.titleBar.setRightBtnText("添加");
        this.titleBar.setRightBtnTextColor(getResources().getColor(R.color.color_999999));
        this.titleBar.setRightTextSize(16);
        this.titleBar.setRightBtnOnClickListener(new QuickMsgSaveListener(this));
        this.messageInput.addTextChangedListener(new QuickMsgTextWatcher(this));
        this.deleteButton.setOnClickListener(new QuickMsgClickListener(this));
        // Called last; the list arrives later through onQuickMsgList and replaces quickMsgs.
        this.presenter.loadTalkList(this);
    }

    @Override
    public void onBackPressed() {
        // Blank input, including whitespace only, leaves normally; any other text opens the
        // confirm dialog.
        if (StringUtils2.isBlank(this.messageInput.getText().toString())) {
            super.onBackPressed();
        } else {
            confirmExit();
        }
    }

    private void initViews() {
        setContentView(R.layout.activity_quick_msg);
        this.titleBar = (TitleBar) findViewById(R.id.titleBar_setting);
        this.messageInput = (EditText) findViewById(R.id.msg_input);
        this.deleteButton = (ImageView) findViewById(R.id.msg_delete);
        this.lengthText = (TextView) findViewById(R.id.msg_length);
        this.messageInput.requestFocus();
    }

    final void clearInput() {
        this.messageInput.setText("");
        // Resets the counter to zero over maxLength and reopens the keyboard for new input.
        this.lengthText.setText("0/" + this.maxLength);
        KeyboardUtils.showKeyboard(this.messageInput);
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before initListeners, which calls loadTalkList on it.
        this.presenter = new TalkManager();
        initViews();
        initListeners();
    }

    private void confirmExit() {
        CommonDialog.Builder commonBuilder = DialogFactory.createCommonBuilder(this);
        commonBuilder.setContext(this);
        commonBuilder.setContent("内容尚未保存，确认退出？");
        // The cancel side is the exit action and goes to QuickMsgConfirmListener; the confirm side
        // keeps editing through QuickMsgDismissClickListener.
        commonBuilder.setCancelText("退出");
        commonBuilder.setCancelListener(new QuickMsgConfirmListener(this));
        commonBuilder.setConfirmText("继续编辑");
        commonBuilder.setConfirmListener(new QuickMsgDismissClickListener(this));
        commonBuilder.build();
    }

    /**
     * The new entry goes to the front of the list and the activity finishes with it. Nothing
     * happens when isFinishingOrDestroyed() is true.
     */
    @Override
    public void onQuickMsg(QuickMsgInfo quickMsgInfo) {
        if (!isFinishingOrDestroyed()) {
            // Index 0 puts the new entry ahead of the loaded ones.
            this.quickMsgs.add(0, quickMsgInfo);
            returnResult(quickMsgInfo);
        }
    }

    @Override
    public void onQuickMsgDeleted(String talkId) {
    }

    @Override
    public void onQuickMsgList(List<QuickMsgInfo> list, int selectedIndex) {
        if (!isFinishingOrDestroyed()) {
            // The list is replaced, not merged, and a callback that arrives after finishing is
            // dropped.
            this.selectedIndex = selectedIndex;
            this.quickMsgs.clear();
            this.quickMsgs.addAll(list);
        }
    }

}
