/*
 * Shows the result of a finished real-name check. The ID number and name come from the
 * "key_cardid" and "key_name" intent extras, are shown masked, and stay on screen until the
 * complete button or the title bar's back button closes the screen.
 */
package com.pelraria.busniess.realnameauth.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.common.view.widget.TitleBar;
import com.xyz.qingtian.R;

public class AuthSuccessActivity extends BaseActivity implements View.OnClickListener {
    private TitleBar titleBar;
    private TextView completeButton;
    private TextView idNumberText;
    private TextView userNameText;
    private String idCardNumber;
    private String userName;

    private void initData() {
        titleBar.setTitelText(getString(R.string.real_name_auth));
        titleBar.setBottomDividerVisible(true);
        titleBar.setLeftBtnOnClickListener(new AuthSuccessFinishListener(this));
        idCardNumber = getIntent().getStringExtra("key_cardid");
        userName = getIntent().getStringExtra("key_name");
        // Both extras must be present and the name non-empty, because length() and
        // substring(nameLength - 1) are used directly; a two-character name such as "张三" is shown
        // as "*三".
        int nameLength = userName.length();
        idNumberText.setText("身份证号码: " + maskIdNumber(idCardNumber));
        userNameText.setText("用户姓名: *" + userName.substring(nameLength - 1));
    }

    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titleBar_setting);
        completeButton = (TextView) findViewById(R.id.tv_complete);
        idNumberText = (TextView) findViewById(R.id.tv_id_number);
        userNameText = (TextView) findViewById(R.id.tv_user_name);
        completeButton.setOnClickListener(this);
    }

    // Keeps the first and last four digits of an 18-digit number
    public String maskIdNumber(String idNumber) {
        // Example: "110105194912310021" becomes "1101****0021", because the ten middle digits are
        // replaced by only four asterisks; a string without 18 consecutive digits is returned
        // unchanged.
        return idNumber.replaceAll("(\\d{4})\\d{10}(\\d{4})", "$1****$2");
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        if (view.getId() == R.id.tv_complete) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_auth_success);
        // initViews must run first: initData writes into titleBar, idNumberText and userNameText,
        // which stay null until findViewById fills them.
        initViews();
        initData();
    }
}
