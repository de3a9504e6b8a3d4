/*
 * Uploads a face photo for the real-person check and shows the outcome next to the account avatar.
 * A path from the "imagePath" extra or from AuthenCameraActivity (request 4097) goes to loadImage,
 * which checks it with ImageCompressor and hands it to CloudUploader. onFaceCheckResult then sends
 * the uploaded url and the account head image to PictureApi. The string authStatus, set by
 * updateAuthStatus and onFaceCheckResult, drives both refreshAuthView and what the main button
 * does. A single lazily created LoadingDialog is shown and hidden around these steps.
 */
package com.pelraria.busniess.realnameauth.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.business.app.account.bean.AccountInfo;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.mine.view.camera.AuthenCameraActivity;
import com.pelraria.common.crop.ImageCropActivity;
import com.pelraria.common.imagepicker.utils.ImageCompressor;
import com.pelraria.common.view.widget.RoundCornerImageView;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.dialog.LoadingDialog;
import com.pelraria.dialog.ToastFactory;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.photo.dialog.SelectPicDialog;
import com.pelraria.cloud.upload.CloudUploader;
import com.pelraria.busniess.social.api.PictureApi;
import com.pelraria.faceauth.dialog.ConfirmDialog;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.common.drawable.ThreadPools;
import com.xyz.qingtian.R;

import java.io.File;

public class AuthenticityResultActivity extends BaseActivity implements View.OnClickListener, SelectPicDialog.PickResultListener {
    private TitleBar titleBar;
    private Button actionButton;
    RoundCornerImageView userIconView;
    private RoundCornerImageView userPhotoView;
    private ImageView warnIcon;
    private ImageView tipIcon;
    private TextView tipText;
    private TextView takePhotoButton;
    private LinearLayout tipLayout;
    private LoadingDialog loadingDialog;
    SelectPicDialog activityResultHandler;
    String uploadedImagePath;
    private String imagePath;
    /**
     * Written by cropImage; onActivityResult checks that this file exists before handling request
     * 26.
     */
    String croppedImagePath;
    /**
     * The starting "-2" matches no branch of refreshAuthView or of the btn_click handler, so until
     * a result arrives the layout stays as inflated and the main button does nothing.
     */
    private String authStatus = "-2";

    /**
     * Sends the uploaded image url, a head image url and the action string to PictureApi; the
     * answer goes to ResultDisplayCallback, which is built with this activity.
     */
    final void submitFaceImage(final String imageUrl, final String headImg, final String action) {
        PictureApi.uploadPicture(imageUrl, headImg, action, new ResultDisplayCallback(this));
    }

    private void cropImage(String sourcePath) {
        try {
            File file = new File(sourcePath);
            // Crop output goes to a Pictures directory under the app's private files dir, created
            // on first use; mkdir is enough because getFilesDir() itself exists.
            File file2 = new File(getFilesDir(), "Pictures");
            if (!file2.exists()) {
                file2.mkdir();
            }
            // The file name is fixed, so each crop overwrites the previous one; onActivityResult
            // reads this same path back for request 26.
            croppedImagePath = file2.getAbsolutePath() + "/IMG_CROP.jpg";
            File file3 = new File(croppedImagePath);
            Uri fromFile = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(AppGlobals.getContext(), AppGlobals.getContext().getPackageName() + ".fileprovider", file) : Uri.fromFile(file);
            Uri fromFile2 = Uri.fromFile(file3);
            Intent intent = new Intent(currentActivity, ImageCropActivity.class);
            intent.putExtra(ImageCropActivity.KEY_URI_PATH, sourcePath);
            intent.putExtra(ImageCropActivity.KEY_CROP_URL_PATH, croppedImagePath);
            // Request code 26 is the one onActivityResult matches in order to start
            // ImageCompressTask.
            startActivityForResult(intent, 26);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        titleBar.setTitelText("真人认证");
        titleBar.setBottomDividerVisible(true);
        titleBar.setLeftBtnOnClickListener(new AuthenticityResultFinishListener(this));
        actionButton.setOnClickListener(this);
        takePhotoButton.setOnClickListener(this);
        String stringExtra = getIntent().getStringExtra("imagePath");
        if (!StringUtils2.isBlank(stringExtra)) {
            // showLoading reuses a single dialog, so calling it before loadImage shows that same
            // dialog.
            showLoading();
            loadImage(stringExtra);
            ImageLoader.loadWithPlaceholder(this, userPhotoView, stringExtra, R.drawable.icon_userimg_default);
        }
        // By default the account head image is shown; when the avatar status is "0" and
        // getAvatarReview() is non-blank, that value is shown instead, which is the same avatar
        // state in which onClick refuses editing.
        String headImg = AccountManager.getInstance(this).getHeadImg();
        AccountInfo accountInfo = AccountManager.getInstance(currentActivity).getAccountInfo();
        if (accountInfo != null && "0".equals(accountInfo.getAvatarStatus()) && !StringUtils2.isBlank(accountInfo.getAvatarReview())) {
            headImg = accountInfo.getAvatarReview();
        }
        ImageLoader.loadWithPlaceholder(this, userIconView, headImg, R.drawable.icon_userimg_default);
    }

    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titleBar_setting);
        actionButton = (Button) findViewById(R.id.btn_click);
        userIconView = (RoundCornerImageView) findViewById(R.id.im_user_icon);
        userPhotoView = (RoundCornerImageView) findViewById(R.id.im_user_pic);
        warnIcon = (ImageView) findViewById(R.id.im_warn);
        tipIcon = (ImageView) findViewById(R.id.im_tip);
        tipText = (TextView) findViewById(R.id.tx_ip);
        takePhotoButton = (TextView) findViewById(R.id.tv_take_photo);
        tipLayout = (LinearLayout) findViewById(R.id.ll_tip);
        tipText.setText("AI智能审核中,请稍等");
    }

    /**
     * First hides the warn icon and the retake button, so only "-305" brings both back and "-306"
     * brings back only the retake button; any other status, such as the initial "-2", leaves the
     * rest of the layout as it was.
     */
    private void refreshAuthView() {
        warnIcon.setVisibility(View.GONE);
        takePhotoButton.setVisibility(View.GONE);
        if ("0".equals(authStatus)) {
            actionButton.setVisibility(View.VISIBLE);
            tipLayout.setVisibility(View.VISIBLE);
            actionButton.setText("我知道了");
            tipText.setText("AI智能审核通过，请耐心等待人工复审结果");
            tipText.setTextColor(ResourceUtils.getColor2(R.color.color_30C85A));
            tipIcon.setImageResource(R.drawable.authenticty_ok_tip_icon);
        } else if ("-1".equals(authStatus)) {
            actionButton.setVisibility(View.VISIBLE);
            tipLayout.setVisibility(View.VISIBLE);
            actionButton.setText("重新上传");
            tipText.setText("网络异常!请重新上传");
            tipText.setTextColor(ResourceUtils.getColor2(R.color.color_FF5151));
            tipIcon.setImageResource(R.drawable.authenticty_tip_icon);
        } else if ("-305".equals(authStatus)) {
            warnIcon.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.VISIBLE);
            takePhotoButton.setVisibility(View.VISIBLE);
            tipLayout.setVisibility(View.VISIBLE);
            actionButton.setText("编辑头像");
            takePhotoButton.setText("重新拍照");
            tipText.setTextColor(ResourceUtils.getColor2(R.color.color_FF5151));
            tipIcon.setImageResource(R.drawable.authenticty_tip_icon);
            tipText.setText("当前照片与认证照片非同一人，请选择重新上传");
        } else if ("-306".equals(authStatus)) {
            actionButton.setVisibility(View.VISIBLE);
            takePhotoButton.setVisibility(View.VISIBLE);
            tipLayout.setVisibility(View.VISIBLE);
            actionButton.setText("编辑头像");
            takePhotoButton.setText("重新拍照");
            tipText.setTextColor(ResourceUtils.getColor2(R.color.color_FF5151));
            tipIcon.setImageResource(R.drawable.authenticty_tip_icon);
            tipText.setText("认证照片未检测到人脸，请重新拍照");
        }
    }

    @Override
    public void onPicked(int type, String path) {
        // Each callback starts by dropping its result when isFinishingOrDestroyed() returns true.
        if (isFinishingOrDestroyed()) {
            return;
        }
        cropImage(path);
    }

    /**
     * On success the url is stored and submitted with the account's head image and action "add",
     * and the loading dialog stays showing for the PictureApi request. On failure the dialog is
     * hidden and authStatus becomes "-1", so the button offers a re-upload.
     */
    public void onFaceCheckResult(boolean success, String url) {
        if (isFinishingOrDestroyed()) {
            return;
        }
        if (success) {
            uploadedImagePath = url;
            submitFaceImage(url, AccountManager.getInstance(this).getAccountInfo().getHeadImg(), "add");
            return;
        }
        hideLoading();
        UserErrorToaster.showErrorMessage("上传图片失败,请重试");
        authStatus = "-1";
        refreshAuthView();
    }

    /**
     * The path is kept for the "-1" retry. The compression result only decides whether to upload;
     * CloudUploader gets the original path. A null result or an exception hides the loading dialog
     * and sets authStatus to "-1", whose button retries the upload.
     */
    public void loadImage(String path) {
        imagePath = path;
        showLoading();
        try {
            if (ImageCompressor.compressImageStrict(path) != null) {
                CloudUploader.getInstance().upload(path, new ImageUploadCallback(this));
            } else {
                updateAuthStatus("-1");
            }
        } catch (Exception e) {
            e.printStackTrace();
            updateAuthStatus("-1");
        }
    }

    /**
     * A "0" result also sets the cached AccountInfo's auth status to "1", so later reads through
     * AccountManager see the new status without a reload.
     */
    public void updateAuthStatus(String status) {
        if (isFinishingOrDestroyed()) {
            return;
        }
        hideLoading();
        authStatus = status;
        if ("0".equals(status)) {
            AccountManager.getInstance(this).getAccountInfo().setAuthStatus("1");
        }
        refreshAuthView();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String stringExtra;
        super.onActivityResult(requestCode, resultCode, data);
        // The picker dialog gets every result first, whatever the request code; this activity then
        // acts only on RESULT_OK.
        SelectPicDialog selectPicDialog = activityResultHandler;
        if (selectPicDialog != null) {
            selectPicDialog.onActivityResult(requestCode, resultCode, data);
        }
        // Cancelled results change nothing here.
        if (resultCode == RESULT_OK) {
            if (requestCode == 4097) {
                // The camera result is read without a null check, so an OK result from
                // AuthenCameraActivity must carry an Intent; a blank path is ignored.
                stringExtra = data.getStringExtra("imagePath");
                if (!StringUtils2.isBlank(stringExtra)) {
                    loadImage(stringExtra);
                    ImageLoader.loadWithPlaceholder(this, userPhotoView, stringExtra, R.drawable.icon_userimg_default);
                }
            } else if (requestCode == 26 && new File(croppedImagePath).exists()) {
                showLoading();
                ThreadPools.execute(new ImageCompressTask(this));
            }
        }
    }

    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_click:
                // Button action by status: "0" sends event 39, the code
                // AppFaceVerifyIncomeActivity.update finishes on, then closes this screen; "-1"
                // repeats loadImage on the stored path; "-305" and "-306" open ConfirmDialog
                // unless the avatar status is "0", which gets the 头像审核中 toast instead; "-2" does
                // nothing.
                if ("0".equals(authStatus)) {
                    EventDispatcher.getInstance().sendEvent(39);
                    finish();
                } else if ("-1".equals(authStatus)) {
                    loadImage(imagePath);
                } else if ("-305".equals(authStatus) || "-306".equals(authStatus)) {
                    AccountInfo accountInfo = AccountManager.getInstance(currentActivity).getAccountInfo();
                    if (accountInfo == null || !"0".equals(accountInfo.getAvatarStatus())) {
                        new ConfirmDialog(this).showTip(new ResultLoadingCallback(this));
                    } else {
                        UserErrorToaster.showErrorMessage("头像审核中，暂无法编辑头像");
                    }
                }
                return;
            case R.id.tv_take_photo:
                // Request 4097 is the code under which onActivityResult reads the new photo path.
                startActivityForResult(new Intent(this, AuthenCameraActivity.class), 4097);
                return;
            default:
        }
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authen_result);
        initViews();
        initData();
    }

    /**
     * Does nothing when the activity is finishing, when the dialog was never created or when it is
     * not showing, so extra calls are harmless.
     */
    public void hideLoading() {
        if (isFinishingOrDestroyed()) {
            return;
        }
        Dialog dialog = loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showLoading() {
        if (isFinishingOrDestroyed()) {
            return;
        }
        // Created once and then reused, so hideLoading always dismisses the same instance that
        // showLoading showed.
        if (loadingDialog == null) {
            loadingDialog = ToastFactory.createSharpToast(this);
            loadingDialog.setMessage("");
        }
        loadingDialog.setMessage("");
        loadingDialog.show();
    }
}
