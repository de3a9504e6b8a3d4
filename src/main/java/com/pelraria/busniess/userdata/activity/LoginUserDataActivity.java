/*
 * Collects the sex, nickname, birthday and avatar of a newly logged-in user and submits them as a
 * profile edit. Every choice lands in the shared userData bean, which the package's callback,
 * runnable, watcher and filter classes reach through package-private fields, and refreshNextButton
 * reads that bean to enable the next button. initView prefills the form from the platform profile
 * or from stored account info. The avatar goes through compress, upload and post-back steps, and
 * tv_next validates the form before UserProfileApi.submitProfileEdit, whose onSuccess updates the
 * cached account, deletes the local avatar file and navigates on.
 */
package com.pelraria.busniess.userdata.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.dialog.LoadingDialog;
import com.pelraria.dialog.MessageDialog;
import com.pelraria.dialog.ToastFactory;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.business.app.account.bean.AccountInfo;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.mine.view.widget.calendar.dialog.DatePickerDialog;
import com.pelraria.busniess.userdata.bean.UserEditExtraBean;
import com.pelraria.busniess.userdata.bean.UserEditResultBean;
import com.pelraria.common.view.widget.RoundCornerImageView;
import com.pelraria.photo.dialog.SelectPicDialog;
import com.pelraria.cloud.setup.JuvenileModeHelper;
import com.pelraria.login.util.LoginNavigator;
import com.pelraria.userdata.callback.UserEditCallback;
import com.pelraria.userdata.impl.UserProfileApi;
import com.pelraria.common.drawable.DateUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.StringUtils;
import com.pelraria.common.drawable.ThreadPools;
import com.xm.xmcommon.XMCommonManager;
import com.xyz.qingtian.R;

import java.io.File;

/**
 * 类描述：编辑用户资料
 */
public class LoginUserDataActivity extends BaseActivity implements View.OnClickListener,
        SelectPicDialog.PickResultListener, UserEditCallback, DatePickerDialog.OnDatePickedListener {

    private ImageView iv_back;
    private LinearLayout ll_sex;
    private ImageView img_man;
    private TextView tv_man;
    private ImageView img_woman;
    private TextView tv_woman;
    private LinearLayout ll_second;
    /**
     * Package-private so NicknameLoadCallback can write fetched names into it.
     */
    EditText ed_name;
    private LinearLayout ll_birth;
    private TextView tv_birth;
    private LinearLayout ll_third;
    /**
     * Also serves as the post target that brings upload results back to the main thread.
     */
    RoundCornerImageView im_take_pic;
    private TextView tv_next;
    /**
     * Shown to account users only while a nickname exists; clicking it fetches a fresh random
     * name.
     */
    LinearLayout ll_random;
    /**
     * Holds the compressed upload file's path once AvatarSetRunnable sets it; onSuccess deletes
     * that file.
     */
    String avatarPath;
    /**
     * Holds every form value: all helper classes write here, and refreshNextButton and
     * validateInput read from it.
     */
    UserEditExtraBean userData = new UserEditExtraBean();
    /**
     * Created on the first sex tap and stays non-null afterwards, so the warning is shown only
     * once.
     */
    MessageDialog confirmDialog;
    private SelectPicDialog selectPicDialog;
    private DatePickerDialog datePickerDialog;
    private LoadingDialog loadingDialog;
    /**
     * True when getCurPlatform() returns 1; it enables nickname fetching on sex change and the
     * random-name row.
     */
    boolean isAccount;
    /**
     * NicknameWatcher sets this when the typed name departs from accountName, which stops sex taps
     * from overwriting the name until ll_random is clicked.
     */
    boolean isNameFocused;
    /**
     * Holds the last name supplied by account info or a nickname fetch, so user edits can be told
     * apart from names set by code.
     */
    String accountName;
    /**
     * Head image URL from fetchHeadImgs, applied only while sex is "1".
     */
    String avatarUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_userdata_item);
        // initView must run before initListeners, which dereferences the views that initView looks
        // up.
        initView();
        initListeners();
        // Sets the button state from whatever initView prefilled, including the default birthday.
        refreshNextButton();
    }

    private void initListeners() {
        iv_back.setOnClickListener(this);
        img_man.setOnClickListener(this);
        tv_man.setOnClickListener(this);
        img_woman.setOnClickListener(this);
        tv_woman.setOnClickListener(this);
        ll_birth.setOnClickListener(this);
        im_take_pic.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        ll_random.setOnClickListener(this);
    }

    /**
     * Enables the next button only when birthday, nickname, head image and sex are all non-empty;
     * otherwise the button is dimmed to 0.4 alpha and made unclickable. Every path that changes
     * userData calls this.
     */
    final void refreshNextButton() {
        if (TextUtils.isEmpty(userData.getBirthday()) || TextUtils.isEmpty(userData.getNickName())
                || TextUtils.isEmpty(userData.getHeadImg())
                || TextUtils.isEmpty(userData.getSex())) {
            tv_next.setClickable(false);
            tv_next.setAlpha(0.4f);
        } else {
            tv_next.setAlpha(1.0f);
            tv_next.setClickable(true);
        }
    }

    private void exitPage() {
        finish();
    }

    private void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        ll_sex = (LinearLayout) findViewById(R.id.ll_sex);
        img_man = (ImageView) findViewById(R.id.img_man);
        tv_man = (TextView) findViewById(R.id.tv_man);
        img_woman = (ImageView) findViewById(R.id.img_woman);
        tv_woman = (TextView) findViewById(R.id.tv_woman);
        ll_second = (LinearLayout) findViewById(R.id.ll_second);
        ed_name = findViewById(R.id.ed_name);
        ll_birth = findViewById(R.id.ll_birth);
        tv_birth = findViewById(R.id.tv_birth);
        ll_third = (LinearLayout) findViewById(R.id.ll_third);
        im_take_pic = (RoundCornerImageView) findViewById(R.id.im_take_pic);
        tv_next = (TextView) findViewById(R.id.tv_next);
        ll_random = findViewById(R.id.ll_random);
        ScreenUtils.adaptTitleBar(this, (RelativeLayout) findViewById(R.id.rl_titlebar));


        // Platform 1 uses stored account info and forces sex "1". Any other platform prefills
        // name, avatar and sex from the platform profile.
        if (AccountManager.getInstance(this).getCurPlatform() != 1) {
            isAccount = false;
            String name = AccountManager.getInstance(this).getNickname();
            String avatar = AccountManager.getInstance(this).getFigureUrl();
            String sex = AccountManager.getInstance(this).getSexText();
            if (!StringUtils.isBlank(name)) {
                ed_name.setText(name);
                ed_name.setSelection(ed_name.getText().length());
                userData.setNickName(name);
            }
            if (!TextUtils.isEmpty(avatar)) {
                userData.setHeadImg(avatar);
                ImageLoader.loadFitImage(this, im_take_pic, avatar);
            }
            // A sex text other than "1" or "0" leaves no sex selected, which keeps next disabled.
            if ("1".equals(sex)) {
                selectMan();
            } else if ("0".equals(sex)) {
                selectWoman();
            }
        } else {
            isAccount = true;
            AccountInfo accountInfo = AccountManager.getInstance(this).getAccountInfo();
            if (!StringUtils.isBlank(accountInfo.getMan_nickname())) {
                accountName = accountInfo.getMan_nickname();
                ed_name.setText(accountInfo.getMan_nickname());
                ed_name.setSelection(ed_name.getText().length());
                userData.setNickName(accountInfo.getMan_nickname());
                // The row appears only when a stored nickname exists; NicknameWatcher toggles it
                // after that.
                ll_random.setVisibility(View.VISIBLE);
            }
            selectMan();
            // The URL arrives later through AvatarUrlCallback, possibly after the user has already
            // changed sex.
            UserProfileApi.fetchHeadImgs(new AvatarUrlCallback(this));
        }
        // Added after the prefills above, so those setText calls never reach the watcher.
        ed_name.addTextChangedListener(new NicknameWatcher(this));

        // LengthFilter caps the name at 10 characters, then NameInputFilter rejects any insertion
        // that holds a disallowed character.
        ed_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10), new NameInputFilter(this)});
        // Because the birthday is prefilled, its check in refreshNextButton passes from the start,
        // and only the age check in validateInput can reject it.
        userData.setBirthday("1985-06-30");
        tv_birth.setText("1985-06-30");
    }

    private void selectMan() {
        img_man.setImageResource(R.drawable.user_edite_selected);
        tv_man.setTextColor(getResources().getColor(R.color.color_333333));
        img_woman.setImageResource(R.drawable.user_edite_unselected);
        tv_woman.setTextColor(getResources().getColor(R.color.user_un_selected));
        userData.setSex("1");
        // The fetched avatarUrl is restored only when no head image is set, so an uploaded avatar
        // survives a switch back.
        if (TextUtils.isEmpty(userData.getHeadImg()) && !TextUtils.isEmpty(avatarUrl)) {
            userData.setHeadImg(avatarUrl);
            ImageLoader.loadFitImage(this, im_take_pic, avatarUrl);
        }
    }

    private void selectWoman() {
        img_woman.setImageResource(R.drawable.user_edite_selected);
        tv_woman.setTextColor(getResources().getColor(R.color.color_333333));
        img_man.setImageResource(R.drawable.user_edite_unselected);
        tv_man.setTextColor(getResources().getColor(R.color.user_un_selected));
        userData.setSex("0");
        // The head image is cleared only when it is the fetched avatarUrl, so an uploaded avatar
        // stays in place; loading "" blanks the view.
        if (TextUtils.equals(userData.getHeadImg(), avatarUrl)) {
            userData.setHeadImg(null);
            ImageLoader.loadFitImage(this, im_take_pic, "");
        }

    }

    private void showConfirmDialog() {
        if (confirmDialog == null) {
            confirmDialog = new MessageDialog(this);
            confirmDialog.build();
            confirmDialog.setTitle("注意");
            confirmDialog.setContent("注册成功后，性别不能修改哟～");
            confirmDialog.setSecondaryContent("");
            confirmDialog.hideSecondaryContent();
            confirmDialog.setCallback(new GenderDialogListener(this));
            confirmDialog.show();
        }
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so SelectPicDialog can complete its pick and report back through
        // onPicked.
        if (selectPicDialog != null) {
            selectPicDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard before the default back handling closes the screen.
        ScreenUtils.hideSoftInput(this);
        super.onBackPressed();
    }

    @Override
    public void onPicked(int type, String path) {
        if(isFinishingOrDestroyed()){
            return;
        }
        // The skincare flag is read from the dialog at the moment of the pick.
        userData.setSkincare(selectPicDialog.getSkincare());
        File pickedFile = new File(path);
        // A path to a missing file does nothing. Otherwise compression and upload run on
        // ThreadPools, and the loading dialog stays up until AvatarSetRunnable or the upload
        // onFail dismisses it.
        if (pickedFile.exists()) {
            showLoading();
            ThreadPools.execute(new AvatarDecodeRunnable(this, path));
        }
    }

    @Override
    public void onClick(View v) {
        // Reports the click to the tracker before dispatching it.
        TrackMethodHook.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                exitPage();
                break;
            case R.id.img_man:
            case R.id.tv_man:
                // A nickname is fetched only when the sex actually changes, the user is an account
                // user and has not typed their own name; tapping the sex that is already selected
                // skips it.
                if (!TextUtils.equals(userData.getSex(), "1") && isAccount && !isNameFocused) {
                    fetchNickname("1");

                }
                selectMan();
                // The warning about the fixed sex appears only on the first tap, because the
                // dialog is cached.
                showConfirmDialog();
                refreshNextButton();
                break;
            case R.id.img_woman:
            case R.id.tv_woman:
                if (!TextUtils.equals(userData.getSex(), "0") && isAccount && !isNameFocused) {
                    fetchNickname("0");
                }
                selectWoman();
                showConfirmDialog();
                refreshNextButton();
                break;
            case R.id.ll_birth:
                if (datePickerDialog == null) {
                    // Created once with the same default date as initView, while the listener is
                    // set again on every tap.
                    datePickerDialog = new DatePickerDialog(this, "1985-06-30");
                }
                datePickerDialog.setOnDatePickedListener(this);
                if (!datePickerDialog.isShowing()) {
                    try {
                        // Any failure in show() is caught and logged, so the tap does not crash
                        // the screen.
                        datePickerDialog.show();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }

                break;
            case R.id.im_take_pic:
                if (selectPicDialog == null) {
                    selectPicDialog = new SelectPicDialog(this);
                }
                // Options are set on every tap because the dialog instance is reused.
                selectPicDialog.setSkincareEnabled(true);
                selectPicDialog.setListener(this);
                selectPicDialog.showWithOptions(true, true);
                break;
            case R.id.ll_random:
                // Clearing the user-edit flag lets later sex taps fetch names again.
                isNameFocused = false;
                // Any sex other than "1", including none, fetches the "0" name.
                if (TextUtils.equals(userData.getSex(), "1")) {
                    fetchNickname("1");
                } else {
                    fetchNickname("0");
                }
                break;
            case R.id.tv_next:
                // Reads the field again so the submitted nickname matches the visible text.
                userData.setNickName(ed_name.getText().toString());
                if (validateInput()) {
                    showLoading();
                    // This activity is the UserEditCallback, so the result arrives at onSuccess or
                    // onFail below.
                    UserProfileApi.submitProfileEdit(userData, this);
                }
                break;
        }
    }

    private void fetchNickname(String sex) {
        // The loading dialog shown here is dismissed by NicknameLoadCallback on both success and
        // failure.
        showLoading();
        UserProfileApi.fetchNickNames(new NicknameLoadCallback(this, sex));
    }

    /**
     * Checks the fields in a fixed order and toasts only the first failure. Example: with a head
     * image, sex "1", a name and birthday "1985-06-30", only the age check remains, and it rejects
     * the form when getAgeFromBirthday returns below 18.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(userData.getHeadImg())) {
            UserErrorToaster.showErrorMessage("请选择头像");
            return false;
        }
        if (TextUtils.isEmpty(userData.getSex())) {
            UserErrorToaster.showErrorMessage("请选择性别");
            return false;
        }
        if (TextUtils.isEmpty(userData.getNickName())) {
            UserErrorToaster.showErrorMessage("昵称还没有哟");
            return false;
        }

        if (TextUtils.isEmpty(userData.getBirthday())) {
            UserErrorToaster.showErrorMessage("请选择出生年月");
            return false;
        }

        if (DateUtils.getAgeFromBirthday(userData.getBirthday()) < 18) {
            UserErrorToaster.showErrorMessage("您的年龄未满18岁，不能进行注册哟");
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed so the dialog's window does not outlive the activity.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(UserEditResultBean resultBean) {

        // The cached account is updated before the finishing check, so it is saved even when the
        // screen is already closing.
        AccountInfo accountInfo = AccountManager.getInstance(AppGlobals.getContext()).getAccountInfo();
        if (accountInfo != null) {
            accountInfo.setSex(userData.getSex());
            // Non-empty nickname and head image values from the server take precedence; otherwise
            // the submitted values are kept.
            accountInfo.setNickName(TextUtils.isEmpty(resultBean.getNickName()) ? userData.getNickName() : resultBean.getNickName());
            accountInfo.setNicknameReview(resultBean.getNicknameReview());
            accountInfo.setNicknameStatus(resultBean.getNicknameStatus());
            accountInfo.setBrithday(userData.getBirthday());
            accountInfo.setHeadImg(TextUtils.isEmpty(resultBean.getHeadImg()) ? userData.getHeadImg() : resultBean.getHeadImg());
            accountInfo.setAvatarReview(resultBean.getAvatarReview());
            accountInfo.setAvatarStatus(resultBean.getAvatarStatus());
            AccountManager.getInstance(AppGlobals.getContext()).updateAccount(accountInfo,null);
        }
        XMCommonManager.getInstance().fetchAttributionInfo(null);
        try {
            // Deletes the compressed upload file named by avatarPath; any exception here is logged
            // and does not block navigation.
            File file = new File(avatarPath);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        if(isFinishingOrDestroyed()){
            return;
        }
        dismissLoading();
        // Juvenile mode opens the channel with the server's recommendation, otherwise the main
        // screen opens; this screen finishes either way.
        if (JuvenileModeHelper.isJuvenileMode()) {
            LoginNavigator.openBlindDateChannel(this, resultBean.getRecommendBean());
        } else {
            LoginNavigator.goToMainActivity(this);
        }
        finish();
    }

    @Override
    public void onDatePicked(String year, String month, String day) {
        // Joins the parts exactly as given: year 1990, month 05 and day 01 give 1990-05-01.
        String birthday = year + "-" + month + "-" + day;
        userData.setBirthday(birthday);
        tv_birth.setText(birthday);
        refreshNextButton();
    }


    @Override
    public void onFail(String error) {
        // Toasts the server's error text and leaves the form as it was, so the user can retry.
        if(isFinishingOrDestroyed()){
            return;
        }
        dismissLoading();
        UserErrorToaster.showErrorMessage(error);
    }

    public void dismissLoading() {
        // Does nothing while the activity is finishing, when no dialog exists, or when the dialog
        // is already hidden.
        if(isFinishingOrDestroyed()){
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showLoading() {
        if(isFinishingOrDestroyed()){
            return;
        }
        // Creates the dialog on first use; later calls show the same instance.
        if (loadingDialog == null) {
            loadingDialog = ToastFactory.createSharpToast(this);
            loadingDialog.show();
        }
        loadingDialog.show();
    }
}
