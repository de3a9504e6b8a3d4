/*
 * Lets a family owner change who may join the family: either no restriction, or a custom minimum
 * wealth level and charm level, plus a switch for whether joining skips verification. start passes
 * the family page bean as an intent extra, initViews reads it and binds the views, and
 * loadCondition copies the stored settings into those views. Later clicks update the allSelected
 * and changed flags. saveCondition sends the chosen values through FamilyApi.updateGroup with this
 * activity as the callback, so onDone closes the screen and onDoneFailed hides the loading dialog
 * and shows the server message.
 */
package com.pelraria.busniess.family.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.busniess.family.bean.FamilyGroupInfo;
import com.pelraria.busniess.family.bean.FamilyHomePageBean;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.dialog.DialogFactory;
import com.pelraria.dialog.LoadingDialog;
import com.pelraria.dialog.ThreeButtonDialog;
import com.pelraria.dialog.ToastFactory;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.family.api.FamilyApi;
import com.pelraria.family.callback.FamilyVoidCallback;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

import java.util.HashMap;
import java.util.Map;

/**
 * жӣҙж”№еҠ е…Ҙе®¶ж—ҸжқЎд»¶
 */
public class FamilyConditionActivity extends BaseActivity implements View.OnClickListener, FamilyVoidCallback {
    private TitleBar titleBar;
    private LinearLayout allLayout;
    private ImageView allSelectedImage;
    private LinearLayout customLayout;
    private ImageView customSelectedImage;
    private LinearLayout customMoneyLayout;
    private EditText moneyEdit;
    private LinearLayout customCharmLayout;
    private EditText charmEdit;
    private ImageView auditSwitch;

    /**
     * True when the "no restriction" option (type "1") is chosen; saveCondition uses it to decide
     * whether the two level fields are checked and sent.
     */
    private boolean allSelected;
    private FamilyHomePageBean homePageBean;
    /**
     * Set to true by each option or switch click in onClick; confirmExit reads it to decide
     * whether to ask before leaving.
     */
    private boolean changed;

    /**
     * Created on the first showLoading call and reused after that.
     */
    private LoadingDialog loadingDialog;

    /**
     * Stores the bean under "key_vales", the same key initViews reads back with
     * getSerializableExtra.
     */
    public static void start(FamilyHomePageBean familyHomePageBean, Activity activity) {
        Intent intnet = new Intent(activity, FamilyConditionActivity.class);
        intnet.putExtra("key_vales", familyHomePageBean);
        activity.startActivity(intnet);
    }

    /**
     * Returns early when the bean or its group info is missing, which leaves the layout in its
     * default state. Otherwise it mirrors the stored limit type, levels and verify flag into the
     * views and sets allSelected to match.
     */
    private void loadCondition() {
        FamilyGroupInfo info = null;
        if (homePageBean != null) {
            info = homePageBean.getFamilyGroupInfo();
        }
        if (info == null) {
            return;
        }

        //и®ҫзҪ®еҠ е…ҘжқЎд»¶пјҡ1дёәдёҚйҷҗеҲ¶пјҢ2дёәиҮӘе®ҡд№ү
        if ("1".equals(info.getJoinGroupLimitType())) {
            allSelectedImage.setVisibility(View.VISIBLE);
            customSelectedImage.setVisibility(View.GONE);
            customMoneyLayout.setVisibility(View.GONE);
            customCharmLayout.setVisibility(View.GONE);
            allSelected = true;
        } else {
            allSelectedImage.setVisibility(View.GONE);
            customSelectedImage.setVisibility(View.VISIBLE);
            customMoneyLayout.setVisibility(View.VISIBLE);
            customCharmLayout.setVisibility(View.VISIBLE);
            //жңҖдҪҺиҙўеҜҢзӯүзә§йҷҗеҲ¶
            String minWelthLevel = info.getMinWelthLevel();
            if (minWelthLevel != null) {
                // Levels below 1 are shown as 1. For example, "0" is shown as "1", while "5" is
                // shown as "5".
                if (StringUtils2.toInt(minWelthLevel) < 1) {
                    moneyEdit.setText("1");
                } else {
                    moneyEdit.setText(minWelthLevel);
                }

                // Puts the cursor after the inserted text so typing continues at the end.
                moneyEdit.setSelection(moneyEdit.getText().length());
            }
            //жңҖдҪҺйӯ…еҠӣйҷҗеҲ¶
            String minCharmLevel = info.getMinCharmLevel();
            if (minCharmLevel != null) {
                if (StringUtils2.toInt(minCharmLevel) < 1) {
                    charmEdit.setText("1");
                } else {
                    charmEdit.setText(minCharmLevel);
                }

                charmEdit.setSelection(charmEdit.getText().length());
            }
        }

        // The switch's selected state stands for notVerify equal to "1"; saveCondition writes it
        // back as "1" or "0".
        auditSwitch.setSelected("1".equals(info.getNotVerify()));
    }

    private void initViews() {
        // Must run before loadCondition, which reads homePageBean.
        homePageBean = (FamilyHomePageBean) getIntent().getSerializableExtra("key_vales");
        allLayout = findViewById(R.id.ll_all);
        allSelectedImage = findViewById(R.id.im_all_selected);

        customLayout = findViewById(R.id.ll_custom);
        customSelectedImage = findViewById(R.id.im_custom_selected);

        customMoneyLayout = findViewById(R.id.ll_custom_money);
        moneyEdit = findViewById(R.id.ed_money);

        customCharmLayout = findViewById(R.id.ll_custom_charm);
        charmEdit = findViewById(R.id.ed_charm);

        titleBar = findViewById(R.id.titleBar_family);
        auditSwitch = findViewById(R.id.iv_audit_free_join_switch);

        titleBar.setTitelText("жӣҙж”№еҠ е…Ҙе®¶ж—ҸжқЎд»¶");
        titleBar.setBottomDividerVisible(false);
        titleBar.setRightBtnTvVisibility(View.VISIBLE);
        titleBar.setRightBtnText("дҝқеӯҳ");
        titleBar.setRightBtnTextColor(0xFF8D57FC);
        // The save request starts from the title bar's right button through this listener.
        titleBar.setRightBtnOnClickListener(new FamilyConditionTitleBarListener(this));
        titleBar.setLeftBtnOnClickListener(new FamilyConditionBackListener(this));

        allLayout.setOnClickListener(this);
        customLayout.setOnClickListener(this);
        auditSwitch.setOnClickListener(this);
    }

    /**
     * Success callback of updateGroup: closes the screen, then shows the success message. It does
     * nothing if the activity is already going away.
     */
    @Override
    public void onDone() {
        if (isFinishingOrDestroyed()) {
            return;
        }
        finish();
        UserErrorToaster.showErrorMessage("дҝ®ж”№жҲҗеҠҹ");
    }

    /**
     * Hides the loading dialog so the user can edit and save again, and shows the message from the
     * failed request.
     */
    @Override
    public void onDoneFailed(String failMsg) {
        if (isFinishingOrDestroyed()) {
            return;
        }
        dismissLoading();
        UserErrorToaster.showErrorMessage(failMsg);
    }

    /**
     * In custom mode both fields must be non-empty, or a message is shown and nothing is sent. For
     * example, money "3" with an empty charm field stops at the charm check. In "no restriction"
     * mode the level keys are left out of the map. The request and the loading dialog only go out
     * when the bean and its group info are present.
     */
    final void saveCondition() {
        Map<String, String> params = new HashMap<>();

        if (!allSelected) {
            params.put("joinGroupLimitType", "2");
            String money = moneyEdit.getText().toString();
            if (TextUtils.isEmpty(money)) {
                UserErrorToaster.showErrorMessage("иҙўеҜҢеҖјжІЎеЎ«еҶҷ!");
                return;
            }

            String charm = charmEdit.getText().toString();
            if (TextUtils.isEmpty(charm)) {
                UserErrorToaster.showErrorMessage("йӯ…еҠӣеҖјжІЎеЎ«еҶҷ!");
                return;
            }

            params.put("joinGroupLimitType", "2");
            params.put("minWelthLevel", money);
            params.put("minCharmLevel", charm);
        } else {
            params.put("joinGroupLimitType", "1");
        }

        // Sent in both modes, so the verify setting is saved even with no join limit.
        params.put("notVerify", auditSwitch.isSelected() ? "1" : "0");

        if (homePageBean != null && homePageBean.getFamilyGroupInfo() != null) {
            FamilyApi.updateGroup(params, homePageBean.getFamilyGroupInfo().getGroupId(), this);
            showLoading();
        }
    }

    /**
     * Does nothing once the activity is finishing. If changed is set, it shows a three-button
     * dialog whose choice goes to FamilyConditionConfirmListener; otherwise it finishes at once.
     */
    final void confirmExit() {
        if (isFinishingOrDestroyed()) {
            return;
        }
        if (changed) {
            ThreeButtonDialog tbDialog = DialogFactory.showThreeButtonDialog(currentActivity,
                    ResourceUtils.getResourceString(R.string.family_exit_edit),
                    ResourceUtils.getResourceString(R.string.family_ahead),
                    ResourceUtils.getResourceString(R.string.family_exit), new FamilyConditionConfirmListener(this));

            tbDialog.setCancelable(true);
            tbDialog.setLeftTextColor(ResourceUtils.getColor2(R.color.color_8D57FC));
            tbDialog.setRightTextColor(ResourceUtils.getColor2(R.color.color_8D57FC));
            tbDialog.show();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // Choosing custom keeps whatever text is already in the level fields, and choosing "all"
        // only hides them, so switching back restores the earlier values.
        switch (v.getId()) {
            case R.id.iv_audit_free_join_switch:
                changed = true;
                auditSwitch.setSelected(!auditSwitch.isSelected());
                break;
            case R.id.ll_custom:
                allSelected = false;
                allSelectedImage.setVisibility(View.GONE);
                customSelectedImage.setVisibility(View.VISIBLE);
                customMoneyLayout.setVisibility(View.VISIBLE);
                customCharmLayout.setVisibility(View.VISIBLE);

                changed = true;
                break;
            case R.id.ll_all:
                allSelectedImage.setVisibility(View.VISIBLE);
                customSelectedImage.setVisibility(View.GONE);
                customMoneyLayout.setVisibility(View.GONE);
                customCharmLayout.setVisibility(View.GONE);
                allSelected = true;

                changed = true;
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.condition_family_activity);
        initViews();
        loadCondition();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoading();
    }

    /**
     * For the back key this calls confirmExit and returns false without calling the superclass, so
     * whether the screen closes is up to confirmExit; other keys keep the default handling.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * йҡҗи—ҸеҠ иҪҪжЎҶ
     */
    public void dismissLoading() {
        // Skips the dialog once the activity is finishing or destroyed.
        if (isFinishingOrDestroyed()) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * жҳҫзӨәеҠ иҪҪжЎҶ
     */
    public void showLoading() {
        if (isFinishingOrDestroyed()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = ToastFactory.createSharpToast(this);
        }

        // Shows the dialog only while the current activity is still present.
        if (!ActivityUtils.isActivityGone(currentActivity)) {
            loadingDialog.show();
        }
    }
}
