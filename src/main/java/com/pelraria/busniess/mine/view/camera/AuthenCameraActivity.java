/*
 * Runs a custom camera screen for an authentication photo. onCreate loads the layout with the
 * camera view hidden, and checkPermissions shows the CameraContainer once the camera and storage
 * permissions are granted. A shutter tap shows a loading dialog and runs CoinCountCallback on
 * ThreadPools. The activity also implements SavePicCallback: onPicSaved pauses the camera, stores
 * the path and replaces the shutter bar with the confirm bar. Saving passes imagePath on to
 * AuthenticityResultActivity, while cancelling the confirm bar resumes the camera for another
 * shot. onResume and onPause are passed on to the container so the preview and sensor follow the
 * activity lifecycle.
 */
package com.pelraria.busniess.mine.view.camera;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.busniess.realnameauth.activity.AuthenticityResultActivity;
import com.pelraria.domain.ActivityStack;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.dialog.LoadingDialog;
import com.pelraria.dialog.ToastFactory;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.common.drawable.ThreadPools;
import com.xyz.qingtian.R;

public class AuthenCameraActivity extends BaseActivity implements View.OnClickListener, SavePicCallback {
    CameraContainer cameraContainer;
    private Button cancelButton;
    private ImageView cancelSaveButton;
    private RelativeLayout confirmLayout;
    /**
     * The path from the latest onPicSaved. While it is blank, save taps do nothing.
     */
    private String imagePath;
    private LoadingDialog loadingDialog;
    private ImageView maskImage;
    private LinearLayout photoLayout;
    private CameraPresenter presenter;
    private RelativeLayout rootLayout;
    private ImageView saveButton;
    private ImageView takePhotoButton;

    /**
     * Reverses the layout switch made in onPicSaved and restarts the preview and sensor. imagePath
     * keeps its old value until the next save.
     */
    private void retakePhoto() {
        this.photoLayout.setVisibility(View.VISIBLE);
        this.confirmLayout.setVisibility(View.GONE);
        this.cameraContainer.onResume();
    }

    /**
     * The camera view is shown only when all three permissions are
     * granted. Otherwise they are requested with code 100, and
     * onRequestPermissionsResult shows the view if they are granted.
     */
    private void checkPermissions() {
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            // A transparent background lets the camera view show through. Black is used while
            // permissions are still pending.
            this.rootLayout.setBackgroundColor(Color.TRANSPARENT);
            this.cameraContainer.setVisibility(View.VISIBLE);
            this.cameraContainer.setActivity(this);
            return;
        }
        this.rootLayout.setBackgroundColor(Color.BLACK);
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.CAMERA")) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 100);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 100);
        }
    }

    private void initViews() {
        this.rootLayout = (RelativeLayout)findViewById(R.id.rl_root_view);
        this.photoLayout = (LinearLayout)findViewById(R.id.ll_photo_layout);
        this.cancelButton = (Button)findViewById(R.id.cancle_button);
        this.takePhotoButton = (ImageView)findViewById(R.id.take_photo_button);
        this.confirmLayout = (RelativeLayout)findViewById(R.id.ll_confirm_layout);
        this.cancelSaveButton = (ImageView)findViewById(R.id.cancle_save_button);
        this.saveButton = (ImageView)findViewById(R.id.save_button);
        this.maskImage = (ImageView)findViewById(R.id.mask_img);
        this.cameraContainer = (CameraContainer)findViewById(R.id.camera_container);
        // Stays hidden until checkPermissions or onRequestPermissionsResult shows it.
        this.cameraContainer.setVisibility(View.GONE);
    }

    private void initClickListeners() {
        this.cancelButton.setOnClickListener(this);
        this.cancelSaveButton.setOnClickListener(this);
        this.takePhotoButton.setOnClickListener(this);
        this.saveButton.setOnClickListener(this);
    }

    @Override
    public void onPicSaved(String path) {
        // Results that arrive once the activity is finishing or destroyed are dropped, and no
        // views or dialog are touched.
        if (isFinishingOrDestroyed()) {
            return;
        }
        // Stops the preview and the sensor while the user confirms. INVISIBLE keeps the
        // photo bar's space.
        this.cameraContainer.onPause();
        this.imagePath = path;
        this.photoLayout.setVisibility(View.INVISIBLE);
        this.confirmLayout.setVisibility(View.VISIBLE);
        dismissLoading();
    }

    @Override
    public void onSaveFailed(String message) {
        if (isFinishingOrDestroyed()) {
            return;
        }
        // A fixed error text is shown, not the message that was passed in.
        UserErrorToaster.showErrorMessage("文件保存失败");
        dismissLoading();
    }

    /**
     * Returns false, so the base activity's status bar style is not applied on this screen.
     */
    @Override
    protected boolean shouldApplyStatusBarStyle() {
        return false;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        int id = view.getId();
        if (id == R.id.cancle_button) {
            finish();
        } else if (id == R.id.take_photo_button) {
            // The dialog opens before the background task starts, and onPicSaved or onSaveFailed
            // closes it.
            showLoading();
            ThreadPools.execute(new CoinCountCallback(this));
        }
        // This if-chain is separate from the one above, so every id is checked by both chains.
        // Each id matches at most one branch.
        if (id == R.id.save_button) {
            if (!StringUtils2.isBlank(this.imagePath)) {
                // Return the photo to an already open result screen, otherwise open a new one
                if (ActivityStack.containsName(AuthenticityResultActivity.class.getCanonicalName())) {
                    Intent intent = new Intent();
                    intent.putExtra("imagePath", this.imagePath);
                    // The result goes to whatever started this screen for a result.
                    setResult(RESULT_OK, intent);
                } else {
                    Intent intent = new Intent(this, AuthenticityResultActivity.class);
                    intent.putExtra("imagePath", this.imagePath);
                    startActivity(intent);
                }
                // The screen finishes in both cases. A blank path keeps the screen open and does
                // nothing.
                finish();
            }
        } else if (id == R.id.cancle_save_button) {
            retakePhoto();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_customcamre);
        this.presenter = CameraPresenter.getInstance(this);
        initViews();
        initClickListeners();
        // Runs after initViews because it needs rootLayout and cameraContainer.
        checkPermissions();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the camera after the base teardown. The preview and sensor were already stopped
        // in onPause.
        this.cameraContainer.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.cameraContainer != null) {
            this.cameraContainer.onPause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Needs at least three results, with the first three granted, in the order they were
        // requested: camera, write storage, read storage. Any other outcome, including an empty
        // array from a cancelled request, only shows the error toast and keeps the camera hidden.
        if (grantResults.length <= 2 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED || grantResults[2] != PackageManager.PERMISSION_GRANTED) {
            UserErrorToaster.showErrorMessage("未赋予权限,请进行权限允许");
            return;
        }
        // Shows the camera the same way the all-granted path in checkPermissions does.
        this.cameraContainer.setActivity(this);
        this.rootLayout.setBackgroundColor(Color.TRANSPARENT);
        this.cameraContainer.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.cameraContainer != null) {
            // Runs on every resume, including the first one right after onCreate, before the
            // permission result is known.
            this.cameraContainer.onResume();
        }
    }

    public void dismissLoading() {
        if (isFinishingOrDestroyed()) {
            return;
        }
        Dialog dialog = this.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    public void showLoading() {
        if (isFinishingOrDestroyed()) {
            return;
        }
        // The dialog is created on first use and kept for later shots.
        if (this.loadingDialog == null) {
            this.loadingDialog = ToastFactory.createSharpToast(this);
            this.loadingDialog.show();
        }
        this.loadingDialog.show();
    }
}
