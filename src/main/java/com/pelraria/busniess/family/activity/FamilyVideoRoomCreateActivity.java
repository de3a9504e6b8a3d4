/*
 * Screen for creating a family video room. initViews reads the family name, cover, group id and
 * type from the intent extras, fills the form, and wires the label list, text listeners and rule
 * link. The create button starts disabled, and only tapping the rule icon to set agreeRule enables
 * it. createRoom checks the cover and name, shows the loading dialog and calls
 * LiveRoomApi.createLive with a FamilyRoomCreateResultCallback. Cover picking uses one reused
 * SelectPicDialog, which also receives onActivityResult. The hardware back key goes through
 * confirmExit.
 */
package com.pelraria.busniess.family.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.UrlConfig;
import com.pelraria.dialog.DialogFactory;
import com.pelraria.dialog.ThreeButtonDialog;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.busniess.live.adapter.LiveSelectLabelAdapter;
import com.pelraria.busniess.live.bean.LiveLabelBean;
import com.pelraria.busniess.live.utils.AutoLineFeedLayoutManager;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.StringUtils;
import com.pelraria.util.share.AppNavigator;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class FamilyVideoRoomCreateActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Cover URL. createRoom refuses to proceed while it is empty, and initViews loads it into
     * coverImage when an extra supplies it.
     */
    String familyCover;
    String familyRemark;
    String familyGroupId;


    /**
     * Read by confirmExit to choose between asking first and finishing at once.
     */
    boolean hasUnsavedChanges;
    private String familyName;
    private String familyType;


    /**
     * Created on first use by showCoverPicker and kept for reuse; it stays null until then, which
     * onActivityResult checks.
     */
    private com.pelraria.photo.dialog.SelectPicDialog coverPicker;

    private TitleBar titleBar;
    private RelativeLayout changeCoverLayout;

    ImageView coverImage;
    EditText nameEdit;
    TextView numText;
    private TextView createButton;
    private ImageView agreeRuleImage;
    private TextView ruleText;
    private TextView changeCoverText;
    View divider;

    /**
     * Starts false, matching the disabled button that initViews sets last.
     */
    private boolean agreeRule;
    /**
     * Upper bound for the prefilled name in initViews.
     */
    static int maxNameLength = 12;


    private TextView labelTitle;
    private RecyclerView labelRecycler;
    private LiveSelectLabelAdapter labelAdapter;
    /**
     * Backs labelAdapter; createRoom reads isSelect on these same objects to find the chosen
     * label.
     */
    private List<LiveLabelBean> labelList = new ArrayList<>();

    /**
     * Created lazily by showLoading and reused afterwards.
     */
    private com.pelraria.dialog.LoadingDialog loadingDialog;


    /**
     * The rule icon changes together with the button, so the two always show the same state.
     */
    private void disableCreateButton() {
        createButton.setAlpha(0.4f);
        createButton.setClickable(false);
        agreeRuleImage.setImageResource(R.drawable.icon_chat_room_rule_unselect);
    }

    private void enableCreateButton() {
        createButton.setAlpha(1.0f);
        createButton.setClickable(true);
        agreeRuleImage.setImageResource(R.drawable.icon_chat_room_rule_selected);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only after the picker exists; before showCoverPicker has run there
        // is nothing to receive them.
        if (coverPicker != null) {
            coverPicker.onActivityResult(requestCode, resultCode, data);
        }
    }


    private void showCoverPicker() {
        if (coverPicker == null) {
            coverPicker = new com.pelraria.photo.dialog.SelectPicDialog(FamilyVideoRoomCreateActivity.this);
        }
        // The listener is set again on each show and passes the chosen picture to a
        // FamilyRoomCreateCoverPickCallback for this activity.
        coverPicker.setListener(new FamilyRoomCoverPickCallback(this));
        coverPicker.showWithOptions(true, true);
    }


    private void createRoom() {
        // The cover is checked first, then the name. Each check stops with a message before the
        // loading dialog appears.
        if (TextUtils.isEmpty(familyCover)) {
            com.pelraria.toast.UserErrorToaster.showErrorMessage("头像不可为空!");
            return;
        }
        String name = nameEdit.getText().toString();
        if (TextUtils.isEmpty(name)) {
            com.pelraria.toast.UserErrorToaster.showErrorMessage("家族名称还没填写!");
            return;
        }
        showLoading();
        // TextUtils.equals accepts null, so a missing familyType gives "7"; only "2" gives "8".
        String liveType = TextUtils.equals("2", familyType) ? "8" : "7";
        String labelName = "";
        // Only the first selected label is sent; with none selected, labelName stays empty.
        for (LiveLabelBean liveLabelBean : labelList) {
            if (liveLabelBean.isSelect) {
                labelName = liveLabelBean.getName();
                break;
            }
        }
        // liveType is passed both to the request and to the result callback.
        com.pelraria.b.m.callbacks.LiveRoomApi.createLive(name, familyCover, null, null, liveType, labelName, new FamilyRoomCreateResultCallback(this, liveType));
    }

    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titleBar_setting);
        coverImage = (ImageView) findViewById(R.id.iv_chat_room_cover);
        nameEdit = (EditText) findViewById(R.id.et_chat_room_name);
        numText = (TextView) findViewById(R.id.tv_num);
        createButton = (TextView) findViewById(R.id.tv_create_chat_room);
        agreeRuleImage = (ImageView) findViewById(R.id.iv_agree_rule);
        changeCoverText = (TextView) findViewById(R.id.tv_change_cover);
        changeCoverLayout = (RelativeLayout) findViewById(R.id.rl_change_cover);
        ruleText = (TextView) findViewById(R.id.tv_rule);
        divider = findViewById(R.id.view_line);
        labelTitle = (TextView) findViewById(R.id.tv_label);
        labelRecycler = (RecyclerView) findViewById(R.id.rv_select_label);

        AutoLineFeedLayoutManager mLayoutManager = new AutoLineFeedLayoutManager(currentActivity, true);
        labelRecycler.setLayoutManager(mLayoutManager);
        labelAdapter = new LiveSelectLabelAdapter(currentActivity, labelList);
        // Selected labels use a stroked drawable and a text color of #8D57FC.
        labelAdapter.setSelectedStyle(DrawableUtils.createStrokeDrawable(Color.parseColor("#8D57FC"), DensityUtils.dpIntToPx(17), DensityUtils.dpIntToPx(1)), Color.parseColor("#8D57FC"));
        labelRecycler.setAdapter(labelAdapter);

        titleBar.hideBackgroundViews();
        titleBar.setTitelTextColor(ResourceUtils.getColor2(R.color.color_222222));
        titleBar.setTitleTextSize(18.0F);
        titleBar.setLeftBtnOnClickListener(new FamilyVideoRoomBackListener(this));
        GradientDrawable gradientDrawable = DrawableUtils.createStrokedRoundRect(Color.parseColor("#999999"), DensityUtils.dpToPx(11f), DensityUtils.dpToPx(0.5f), Color.parseColor("#FFFFFF"));
        changeCoverText.setBackground(gradientDrawable);

        GradientDrawable gradientDrawables = DrawableUtils.createGradient(DensityUtils.dpIntToPx(360), new int[]{Color.parseColor("#FFC067F6"), Color.parseColor("#FF8D57FC")}, GradientDrawable.Orientation.LEFT_RIGHT);
        createButton.setBackground(gradientDrawables);

        // The text watcher and the enter-key listener both receive this activity.
        nameEdit.addTextChangedListener(new FamilyRoomCreateTextWatcher(this));
        nameEdit.setOnEditorActionListener(new FamilyRoomCreateEnterKeyListener(this));

        // Extras are optional; without them familyCover stays null and createRoom asks for a
        // cover.
        Bundle familyData = getIntent().getExtras();
        if (familyData != null) {
            familyName = familyData.getString("key_family_name");
            if (!StringUtils.isBlank(familyName)) {
                // For example, a 16-char name keeps its first 12 chars with the cursor at 12, and
                // a shorter name is kept whole with the cursor at its end.
                nameEdit.setText(familyName.substring(0, familyName.length() <= maxNameLength ? familyName.length() : maxNameLength));
                nameEdit.setSelection(familyName.length() <= maxNameLength ? familyName.length() : maxNameLength);
            }
            familyCover = familyData.getString("key_family_cover");
            if (!TextUtils.isEmpty(familyCover)) {
                com.pelraria.business.image.ImageLoader.loadFitImage(currentActivity, coverImage, familyCover);
            }

            familyGroupId = familyData.getString("key_family_group_id");
            familyType = familyData.getString("key_family_type");
        }


        String rule = "已阅读并同意《视频房管理规范》";
        String ruleStr = "《视频房管理规范》";
        // indexOf locates the bracketed title inside rule, so the span covers only that part of
        // the sentence.
        int start = rule.indexOf(ruleStr);
        SpannableString spannableString = new SpannableString(rule);
        spannableString.setSpan(new FamilyRuleSpan(), start, start + ruleStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is required for the ClickableSpan to receive taps.
        ruleText.setMovementMethod(LinkMovementMethod.getInstance());
        ruleText.setText(spannableString);

        createButton.setOnClickListener(this);
        agreeRuleImage.setOnClickListener(this);
        changeCoverLayout.setOnClickListener(this);
        // ruleText also uses this listener, but onClick has no case for its id.
        ruleText.setOnClickListener(this);

        // Runs last so the button starts disabled, matching agreeRule being false.
        disableCreateButton();
    }

    /**
     * Clickable part of the rule sentence. It opens UrlConfig.anchorUrl as an H5 page and is drawn
     * without underline in #8D57FC.
     */
    public class FamilyRuleSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            AppNavigator.openH5Url(currentActivity, UrlConfig.anchorUrl);
        }


        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor("#8D57FC"));
        }
    }

    @Override
    public void onClick(View v) {
        // Each click is reported to TrackMethodHook before it is dispatched.
        TrackMethodHook.onClick(v);
        switch (v.getId()) {
            case R.id.iv_agree_rule:
                // Each tap flips the agreement, and the button state follows it.
                agreeRule = !agreeRule;
                if (agreeRule) {
                    enableCreateButton();
                } else {
                    disableCreateButton();
                }
                break;
            case R.id.rl_change_cover:
                showCoverPicker();
                break;
            case R.id.tv_create_chat_room:
                createRoom();
                break;

        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_create_video_room_layout);
        initViews();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoading();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key goes to confirmExit and is reported as not handled; all other keys keep the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }


    /**
     * Does nothing while isFinishingOrDestroyed() is true. With unsaved changes it shows a cancelable
     * three-button dialog and leaves the outcome to its listener. Otherwise it finishes at once.
     */
    final void confirmExit() {
        if (isFinishingOrDestroyed()) {
            return;
        }
        if (hasUnsavedChanges) {
            // The dialog takes its message and both button labels from resources, and its choices
            // go to a FamilyRoomCreateDialogListener for this activity.
            ThreeButtonDialog dialog = DialogFactory.showThreeButtonDialog(currentActivity, ResourceUtils.getResourceString(R.string.family_exit_edit), ResourceUtils.getResourceString(R.string.family_ahead), ResourceUtils.getResourceString(R.string.family_exit), new FamilyRoomCreateDialogListener(this));
            dialog.setCancelable(true);
            dialog.setLeftTextColor(ResourceUtils.getColor2(R.color.color_8D57FC));
            dialog.setRightTextColor(ResourceUtils.getColor2(R.color.color_8D57FC));
            dialog.show();
            return;
        }
        finish();
    }


    private void hideKeyboard(EditText editText) {
        // A null EditText is ignored; otherwise the keyboard is hidden for that EditText's window.
        if (editText == null) return;
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }


    public void showLoading() {
        if (isFinishingOrDestroyed()) {
            return;
        }
        // One dialog is created and then reused across calls.
        if (loadingDialog == null) {
            loadingDialog = com.pelraria.dialog.ToastFactory.createSharpToast(this);
        }
        // Shown only while currentActivity is still present.
        if (!ActivityUtils.isActivityGone(currentActivity)) {
            loadingDialog.show();
        }
    }


    public void dismissLoading() {
        if (isFinishingOrDestroyed()) {
            return;
        }
        // Dismisses only a dialog that exists and is showing, so a call before showLoading, or a
        // second call, does nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
