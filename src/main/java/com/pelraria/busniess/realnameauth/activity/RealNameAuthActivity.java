/*
 * Drives real-name verification in a fixed order once camera and storage permissions are granted.
 * It opens a loading dialog and creates an order, scans the ID card front with OCR, checks
 * liveness and runs face verification. It then uploads the card image and submits the name, ID
 * number and image URL. Each step is started by a callback class that holds this activity and the
 * shared OrderInfo and calls back into the package-private methods here. Failures report through
 * reportError; success opens AuthSuccessActivity and finishes this screen.
 */
package com.pelraria.busniess.realnameauth.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.dialog.LoadingDialog;
import com.pelraria.dialog.ToastFactory;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.model.PageItem;
import com.pelraria.report.sender.ReportSender;
import com.pelraria.faceauth.model.OrderInfo;
import com.pelraria.faceauth.request.FaceVerifyManager;
import com.pelraria.mine.service.impl.AuthManager;
import com.webank.facelight.tools.WbCloudFaceVerifySdk;
import com.webank.facelight.ui.FaceVerifyStatus;
import com.webank.mbank.ocr.WbCloudOcrSDK;
import com.xyz.qingtian.R;

/**
 * 人脸识别 + 实名信息采集
 */
public class RealNameAuthActivity extends BaseActivity implements View.OnClickListener {
    private TitleBar titleBar;
    private TextView tipText;
    private TextView nextStepView;
    private LoadingDialog loadingDialog;

    @Override
    public void onClick(View view) {
        // The tracking hook runs for every click, before the view check.
        TrackMethodHook.onClick(view);
        // Only the next-step button starts the flow; any other view routed here is ignored.
        if (view.getId() == R.id.tv_next_step) {
            checkPermissions();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_real_name_auth);
        // bindViews must run before initTitleBar, which writes to titleBar and tipText.
        bindViews();
        initTitleBar();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Success needs at least three results, with the first three all granted; these follow the
        // camera, write-storage, read-storage order of the request in checkPermissions. A denial,
        // or an empty array from a cancelled request, shows the permission toast.
        if (grantResults.length > 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
            startFaceVerifyFlow();
        } else {
            UserErrorToaster.showErrorMessage("未赋予权限,请进行权限允许");
        }
    }

    private void checkPermissions() {
        // The prompt is skipped only when all three permissions are already granted. Otherwise
        // both branches request the same three with code 31, so the rationale check does not
        // change what happens.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            startFaceVerifyFlow();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 31);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 31);
        }
    }


    private void initTitleBar() {
        titleBar.setTitelText(getString(R.string.real_name_auth));
        titleBar.setBottomDividerVisible(true);
        titleBar.setLeftBtnOnClickListener(new RealNameFinishListener(this));
        // Callers may pass source_type in the extras; only "1" swaps the tip text, and a missing
        // key defaults to "0", which keeps the layout's text.
        if (getIntent().getExtras() != null) {
            String sourceType = getIntent().getExtras().getString("source_type", "0");
            if ("1".equals(sourceType)) {
                tipText.setText(getString(R.string.real_name_auth_explain_live));
            }
        }
    }

    private void bindViews() {
        titleBar = findViewById(R.id.titleBar_setting);
        tipText = findViewById(R.id.tv_auth_tip);
        nextStepView = findViewById(R.id.tv_next_step);
        nextStepView.setOnClickListener(this);
    }

    private void startFaceVerifyFlow() {
        // Loading opens here and stays up across the whole chain of callbacks until a later
        // failure handler or onAuthSuccess closes it.
        showLoading();
        FaceVerifyManager.getInstance().createOrder(new FaceVerifyPrecheckCallback(this));
    }

    /**
     * Final step of the chain, called from FaceVerifyUploadCallback; url is empty when the image
     * upload failed. The result goes to AuthStatusCallback.
     */
    final void submitIdentity(OrderInfo authInfo, String url) {
        AuthManager.getInstance().submitRealName(authInfo.getName(), authInfo.getIdCard(), url, new AuthStatusCallback(this, authInfo));
    }

    /**
     * Called once the order exists; the OCR input is built from the order's number and sign, the
     * FaceVerifyManager app id and the account's invite code.
     */
    final void startIdCardOcr(OrderInfo authInfo) {
        Bundle bundle = new Bundle();
        WbCloudOcrSDK.InputData inputData = new WbCloudOcrSDK.InputData(
                authInfo.getOrderNo(),
                FaceVerifyManager.webankAppId,
                "1.0.0",
                "479a1e0a3c83cbb9027764e641b5acff",
                AccountManager.getInstance(AppGlobals.getContext()).getInviteCode(),
                authInfo.getSign());

        bundle.putSerializable("inputData", inputData);
        bundle.putString("title_bar_color", "#ffffff");
        bundle.putString("title_bar_content", "身份证识别");
        bundle.putString("water_mask_text", "仅供本次业务使用");
        bundle.putLong("scan_time", 20000L);
        bundle.putString("ocr_flag", "1");
        // OcrLoginCallback receives the SDK login result and, on success, opens the scan.
        WbCloudOcrSDK.getInstance().init(this, bundle, new OcrLoginCallback(this, authInfo));
    }

    /**
     * Called through StartFaceVerifyTask after the liveness check; the order's faceId, number and
     * sign feed the SDK input together with FaceVerifyManager's app id and encoded config.
     */
    public void startFaceVerify(OrderInfo authInfo) {
        Bundle bundle = new Bundle();
        WbCloudFaceVerifySdk.InputData inputData = new WbCloudFaceVerifySdk.InputData(
                authInfo.getFaceId(),
                authInfo.getOrderNo(),
                FaceVerifyManager.webankAppId,
                "1.0.0",
                "479a1e0a3c83cbb9027764e641b5acff",
                AccountManager.getInstance(AppGlobals.getContext()).getInviteCode(),
                authInfo.getSign(),
                FaceVerifyStatus.Mode.REFLECTION, FaceVerifyManager.encodedConfig);
        bundle.putSerializable("inputData", inputData);
        // The SDK's success page is turned off and its failure page on; results come back to
        // FaceVerifyResultListener through FaceVerifyLoginListener.
        bundle.putBoolean("showSuccessPage", false);
        bundle.putBoolean("showFailPage", true);
        bundle.putString("colorMode", "black");
        bundle.putBoolean("videoUpload", false);
        bundle.putBoolean("enableCloseEyes", false);
        bundle.putBoolean("playVoice", true);
        bundle.putString("compareType", "idCard");
        WbCloudFaceVerifySdk.getInstance().initSdk(this, bundle, new FaceVerifyLoginListener(this, authInfo));
    }

    /**
     * Called by IdCardScanCallback once OCR has filled the name, card number and image path into
     * the order.
     */
    public void checkFaceLiveness(OrderInfo authInfo) {
        FaceVerifyManager.getInstance().verifyFace(authInfo, new FaceVerifyCallback(this, authInfo));
    }

    final void onAuthSuccess(OrderInfo authInfo) {
        // Loading is closed and the toast shown before the success screen starts with the OCR name
        // and card number; this activity then finishes and event 39 is sent through
        // EventDispatcher.
        dismissLoading();
        UserErrorToaster.showErrorMessage("认证成功");
        Intent intent = new Intent(RealNameAuthActivity.this, AuthSuccessActivity.class);
        intent.putExtra("key_name", authInfo.getName());
        intent.putExtra("key_cardid", authInfo.getIdCard());
        startActivity(intent);
        finish();
        EventDispatcher.getInstance().sendEvent(39);
    }

    public void dismissLoading() {
        // Does nothing while isFinishingOrDestroyed() is true, the same state in which the callbacks
        // return early.
        if (isFinishingOrDestroyed()) {
            return;
        }
        // The dialog may never have been created if showLoading returned early, hence the null
        // check.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showLoading() {
        if (isFinishingOrDestroyed()) {
            return;
        }
        // The dialog is created on the first call and reused on later calls.
        if (null == loadingDialog) {
            loadingDialog = ToastFactory.createSharpToast(this);
            loadingDialog.show();
        }
        loadingDialog.show();
    }

    /**
     * Each error is sent as a PageItem with code 35, with the message in its image-path field;
     * nothing is shown to the user here.
     */
    final void reportError(String errorMsg) {
        PageItem pageItem = new PageItem();
        pageItem.setCode(35);
        pageItem.setImagePath(errorMsg);
        ReportSender.dispatchReport(pageItem);
    }
}
