/*
 * Form for creating a family chat room from a cover image and a name. initViews binds the views,
 * styles the title bar and buttons, prefills the cover and family data from intent extras, and
 * builds the rule line with a clickable span. The create button starts dimmed and unclickable, and
 * tapping the rule checkbox toggles it between that state and an active one. createRoom checks the
 * cover and then the name, shows the loading dialog, and calls LiveRoomApi.createLive with a live
 * type chosen from the family type. Cover selection goes through SelectPicDialog, which needs the
 * activity results forwarded by onActivityResult.
 */
package com.pelraria.busniess.family.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.app.UrlConfig;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.dialog.DialogFactory;
import com.pelraria.dialog.LoadingDialog;
import com.pelraria.dialog.ThreeButtonDialog;
import com.pelraria.dialog.ToastFactory;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.photo.dialog.SelectPicDialog;
import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.pelraria.util.share.AppNavigator;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

public class FamilyChatRoomCreateActivity extends BaseActivity implements View.OnClickListener {

    private TitleBar titleBar;
    ImageView coverImage;
    EditText nameInput;
    TextView wordCountText;
    private TextView createButton;
    private ImageView ruleCheckbox;
    private TextView ruleText;
    private TextView changeCoverText;
    private RelativeLayout changeCoverLayout;
    View lineView;


    /**
     * Static and package-visible. It is not read anywhere in this class.
     */
    static int maxLength = 12;
    /**
     * Tracks the rule checkbox. It starts false, which matches the disabled button that initViews
     * sets up.
     */
    private boolean ruleAgreed;
    private SelectPicDialog coverPicker;
    private LoadingDialog loadingDialog;
    /**
     * Set from the launch extras and checked by createRoom. Other package code can also write it,
     * because it is package-visible.
     */
    String coverUrl;
    /**
     * When true, confirmExit shows the leave dialog instead of finishing. This class never sets
     * it.
     */
    boolean hasUnsavedChanges;
    private String familyType;
    String roomName;
    String groupId;

    /**
     * Restores full opacity and clickability and shows the checked rule icon. disableCreateButton
     * undoes each of these three changes.
     */
    private void enableCreateButton() {
        createButton.setAlpha(1.0f);
        createButton.setClickable(true);
        ruleCheckbox.setImageResource(R.drawable.icon_chat_room_rule_selected);
    }

    /**
     * The picker is created on first use and kept. Its listener is set again on every open, before
     * the picker is shown.
     */
    private void pickCover() {
        if (coverPicker == null) {
            coverPicker = new SelectPicDialog(this);
        }
        coverPicker.setListener(new ImagePickCallback(this));
        coverPicker.showWithOptions(true, true);
    }


    private void createRoom() {
        // The cover is checked before the name, so when both are missing only the cover error
        // appears. An empty cover extra also ends up here.
        if (TextUtils.isEmpty(coverUrl)) {
            UserErrorToaster.showErrorMessage("头像不可为空!");
            return;
        }
        String name = nameInput.getText().toString();
        if (TextUtils.isEmpty(name)) {
            UserErrorToaster.showErrorMessage("家族名称还没填写!");
            return;
        }

        // The loading dialog is shown before the request is sent; ChatRoomCreateCallback receives
        // the result.
        showLoading();

        // A family type of "2" sends live type "5". Anything else, including a missing extra
        // (TextUtils.equals handles null), sends "3".
        String familyLiveType = TextUtils.equals("2", this.familyType) ? "5" : "3";
        LiveRoomApi.createLive(
                name,
                coverUrl,
                "",
                null,
                familyLiveType, "",
                new ChatRoomCreateCallback(this)
        );
    }


    private void initViews() {
        titleBar = findViewById(R.id.titleBar_setting);
        coverImage = findViewById(R.id.iv_chat_room_cover);
        nameInput = findViewById(R.id.et_chat_room_name);
        wordCountText = findViewById(R.id.tv_num);
        createButton = findViewById(R.id.tv_create_chat_room);
        ruleCheckbox = findViewById(R.id.iv_agree_rule);
        changeCoverText = findViewById(R.id.tv_change_cover);
        changeCoverLayout = findViewById(R.id.rl_change_cover);
        ruleText = findViewById(R.id.tv_rule);
        lineView = findViewById(R.id.view_line);

        titleBar.hideBackgroundViews();
        titleBar.setTitelTextColor(com.pelraria.common.util.ResourceUtils.getColor2(R.color.color_222222));
        titleBar.setTitleTextSize(18.0f);
        titleBar.setLeftBtnOnClickListener(new ChatRoomCreateTitleListener(this));

        GradientDrawable changeCoverBgDrawable = DrawableUtils.createStrokeDrawable(Color.parseColor("#999999"),
                DensityUtils.dpToPx(11.0f),
                DensityUtils.dpToPx(0.5f),
                Color.parseColor("#FFFFFF"));
        changeCoverText.setBackground(changeCoverBgDrawable);
        GradientDrawable createButtonDrawable = DrawableUtils.createGradientDrawable(DensityUtils.dpIntToPx(360),
                new int[]{Color.parseColor("#FFC067F6"), Color.parseColor("#FF8D57FC")},
                GradientDrawable.Orientation.LEFT_RIGHT);
        createButton.setBackground(createButtonDrawable);

        // ContentLimitWatcher is attached to the name field, whose counter label is wordCountText.
        nameInput.addTextChangedListener(new ContentLimitWatcher(this));


        // All three extras are optional. With no extras bundle, coverUrl stays null and createRoom
        // refuses to proceed until a cover is picked.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            coverUrl = bundle.getString("key_family_cover");
            // The preview loads only for a non-empty URL, so an empty extra leaves the placeholder
            // image in place.
            if (!TextUtils.isEmpty(coverUrl)) {
                ImageLoader.loadFitImage(currentActivity, coverImage, coverUrl);
            }
            groupId = bundle.getString("key_family_group_id");
            familyType = bundle.getString("key_family_type");
        }

        String originText = "已阅读并同意《语音房管理规范》";
        // The bracketed rule title starts at index 6 of the 15-character line, so the span covers
        // characters 6 to 15 and the leading words stay plain text.
        int ruleStart = originText.indexOf("《语音房管理规范》");
        SpannableString spannableString = new SpannableString(originText);
        spannableString.setSpan(new RuleSpan(), ruleStart, originText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, taps on the ClickableSpan would not reach RuleSpan.onClick.
        ruleText.setMovementMethod(LinkMovementMethod.getInstance());
        ruleText.setText(spannableString);


        createButton.setOnClickListener(this);
        ruleCheckbox.setOnClickListener(this);
        changeCoverLayout.setOnClickListener(this);
        // The rule text also gets this listener, but onClick has no case for its id. Only the span
        // reacts to taps.
        ruleText.setOnClickListener(this);

        // Puts the button into its locked state until the rule is agreed. This runs after the
        // listeners are set.
        disableCreateButton();
    }

    private void disableCreateButton() {
        createButton.setAlpha(0.4f);
        createButton.setClickable(false);
        ruleCheckbox.setImageResource(R.drawable.icon_chat_room_rule_unselect);
    }

    final void confirmExit() {
        if (isFinishingOrDestroyed()) {
            return;
        }
        // Without unsaved changes, the activity simply finishes. Unlike the notice editor, it does
        // not hide the soft keyboard first.
        if (this.hasUnsavedChanges) {
            ThreeButtonDialog dialog = DialogFactory.showThreeButtonDialog(
                    currentActivity,
                    com.pelraria.common.util.ResourceUtils.getResourceString(R.string.family_exit_edit),
                    com.pelraria.common.util.ResourceUtils.getResourceString(R.string.family_ahead),
                    com.pelraria.common.util.ResourceUtils.getResourceString(R.string.family_exit),
                    new FinishOnDismissListener(this));
            dialog.setCancelable(true);
            dialog.setLeftTextColor(com.pelraria.common.util.ResourceUtils.getColor2(R.color.color_8D57FC));
            dialog.setRightTextColor(com.pelraria.common.util.ResourceUtils.getColor2(R.color.color_8D57FC));
            dialog.show();
        } else {
            finish();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SelectPicDialog needs the camera or gallery result to finish a pick. The null check
        // covers results that arrive before the picker was ever opened.
        if (coverPicker != null) {
            coverPicker.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Inner class, so it can use the outer activity's currentActivity to open the rule page in the
     * in-app browser.
     */
    public class RuleSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            AppNavigator.openH5Url(currentActivity, UrlConfig.anchorUrl);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Turns off the default link underline and sets a fixed text color on the span.
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor("#8D57FC"));
        }
    }

    @Override
    public void onClick(View v) {
        // Each click is first reported to the tracking hook, then dispatched by view id.
        TrackMethodHook.onClick(v);
        switch (v.getId()) {
            case R.id.tv_create_chat_room:
                createRoom();
                break;
            case R.id.iv_agree_rule:
                // Each tap flips the flag. An even number of taps leaves the create button
                // disabled again.
                ruleAgreed = !ruleAgreed;
                if (ruleAgreed) {
                    enableCreateButton();
                } else {
                    disableCreateButton();
                }
                break;
            case R.id.rl_change_cover:
                pickCover();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_create_chat_room_layout);
        initViews();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // As in the notice editor, back goes only through confirmExit and super.onKeyUp is
        // skipped.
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
        // The dialog is created lazily once and reused.
        if (this.loadingDialog == null) {
            this.loadingDialog = ToastFactory.createSharpToast(this);
        }
        if (!ActivityUtils.isActivityGone(currentActivity)) {
            this.loadingDialog.show();
        }
    }
}
