/*
 * Shows a live camera preview with a beauty filter, lets the user switch skin-care presets and
 * takes a filtered still picture. BeautyCameraRenderer draws into the GLSurfaceView and calls back
 * into this activity, whose onDrawFrame passes every frame through beautyKit before it is shown. A
 * save click only raises the readyToCapture flag. The next drawn frame then clears the flag and
 * hands its processed texture to BeautyProcessor.captureFrame with a save callback. The tabs set
 * skincareType, which drives both the tab styling and the values written into beautyConfig, and
 * the complete button returns the preset and uriPath to the caller.
 */
package com.pelraria.busniess.mine.view.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.dialog.LoadingDialog;
import com.pelraria.dialog.ToastFactory;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.videochat.render.RenderManager;

import crypto.BeautyEngine;
import beauty.camera.capture.BeautyProcessor;
import beauty.camera.gl.util.GlVersionUtils;
import beauty.camera.param.BeautyParams;
import beauty.camera.render.BeautyCameraRenderer;
import beauty.camera.render.BeautyFrameCallback;
import beauty.camera.render.CameraRenderer;

public class BeautyTakePicturesActivity extends BaseActivity implements BeautyFrameCallback, View.OnClickListener {
    /**
     * Taken from RenderManager for room "1" in initCamera; it supplies beautyConfig, receives the
     * preview size and processes every frame.
     */
    BeautyEngine beautyKit;
    private CameraRenderer renderer;
    private GLSurfaceView glSurfaceView;

    private ImageView closeButton;//关闭
    private ImageView saveButton;//保存

    private TextView defaultText;
    private TextView skincare1Text;
    private TextView skincare2Text;

    LinearLayout takePicLayout;
    ImageView cancelButton;//取消
    ImageView completeButton;//完成
    LinearLayout switchCameraLayout;
    ImageView showImage;
    String uriPath;
    boolean saving;

    private BeautyParams beautyConfig;

    /**
     * One-shot request: a save click sets it, and takePicture clears it on the next frame so
     * exactly one frame is captured per request.
     */
    private boolean readyToCapture = false;

    /**
     * Four levels in the order applyBeautyParams reads them: smoothing, whitening, redness,
     * sharpen. This set is used for skincareType 1 and skincareLevels for type 2.
     */
    private float[] defaultLevels = new float[]{0.8F, 1.00F, 0.57F, 0.53F};
    private float[] skincareLevels = new float[]{0.9F, 1.24F, 0.56F, 0.62F};
    /**
     * Built once and reused as the background of whichever tab is selected, while the other tabs
     * get a null background.
     */
    private GradientDrawable selectedBackground = DrawableUtils.createRoundedDrawable(
            ResourceUtils.getColor2(com.xyz.qingtian.R.color.white),
            DensityUtils.dpIntToPx(25));
    private LoadingDialog loadingDialog;
    /**
     * 0 switches beauty off (the tv_default tab), 1 applies defaultLevels (tv_skincare1) and 2
     * applies skincareLevels (tv_skincare2). Starting at 1 opens the screen on the first skin-care
     * preset.
     */
    private int skincareType = 1;

    @Override
    public void onSurfaceChanged(int width, int height) {

    }

    @Override
    public void onPreviewSizeChanged(int width, int height) {
        beautyKit.setPreviewSize(width, height);
    }

    @Override
    public void onSurfaceCreated() {
        // Posts a runnable holding this activity to RenderManager instead of doing the work inside
        // the callback; onSurfaceDestroyed does the same with its own runnable.
        RenderManager.getInstance().post(new BeautyTakePicturesSecondRunnable(this));
    }

    @Override
    public void onSurfaceDestroyed() {
        RenderManager.getInstance().post(new BeautyTakePicturesFirstRunnable(this));
    }

    @Override
    public int onDrawFrame(byte[] imgData, int w, int h, int frameSize, float[] texMatrix, float[] transform, long ts) {
        // The processed texture is both returned for display and passed to takePicture, so a saved
        // picture carries the same beauty effect as the preview.
        int newTex = beautyKit.processFrame(imgData, w, h, frameSize);
        // Passes the fixed DEFAULT_MVP_MATRIX and the frame's transform; takePicture receives them
        // as mvpMatrix and texMatrix.
        takePicture(newTex, GlVersionUtils.DEFAULT_MVP_MATRIX, transform, w, h);
        return newTex;
    }

    /**
     * 照片
     *
     * @param texture
     * @param mvpMatrix
     * @param texMatrix
     * @param w
     * @param h
     */
    private void takePicture(int texture, final float[] mvpMatrix, final float[] texMatrix, int w, int h) {
        if (!readyToCapture)
            return;

        // Cleared before captureFrame starts, so frames drawn while the capture runs do not
        // trigger another one.
        readyToCapture = false;
        BeautyProcessor.captureFrame(texture, texMatrix, mvpMatrix, w, h, new BeautyTakePicturesSaveCallback(this), false);
    }

    @Override
    protected boolean shouldApplyStatusBarColor() {
        return false;
    }

    @Override
    protected boolean shouldApplyStatusBarStyle() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.xyz.qingtian.R.layout.take_pictures_beauty);
        View viewTop = findViewById(com.xyz.qingtian.R.id.view_top);
        glSurfaceView = findViewById(com.xyz.qingtian.R.id.fu_base_gl_surface);
        closeButton = findViewById(com.xyz.qingtian.R.id.iv_setting_beauty_close);
        saveButton = findViewById(com.xyz.qingtian.R.id.im_save);
        switchCameraLayout = findViewById(com.xyz.qingtian.R.id.ll_switch_camera);

        showImage = findViewById(com.xyz.qingtian.R.id.im_show);
        defaultText = findViewById(com.xyz.qingtian.R.id.tv_default);
        skincare1Text = findViewById(com.xyz.qingtian.R.id.tv_skincare1);
        skincare2Text = findViewById(com.xyz.qingtian.R.id.tv_skincare2);

        takePicLayout = findViewById(com.xyz.qingtian.R.id.ll_take_pic);
        cancelButton = findViewById(com.xyz.qingtian.R.id.im_cancel);
        completeButton = findViewById(com.xyz.qingtian.R.id.im_complete);

        defaultText.setOnClickListener(this);
        skincare1Text.setOnClickListener(this);
        skincare2Text.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        completeButton.setOnClickListener(this);
        ScreenUtils.fitStatusBarHeight(this, viewTop);
        closeButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        switchCameraLayout.setOnClickListener(this);
        // Runs after every view lookup, because it needs glSurfaceView. It must also run before
        // anything calls applyBeautyParams, which writes into the beautyConfig it sets.
        initCamera();

        updateSkincareTabs();
    }


    private void initCamera() {
        beautyKit = RenderManager.getInstance().getRendererForRoom("1");
        // GLSurfaceView requires the client version to be set before setRenderer; calling it
        // afterwards throws.
        glSurfaceView.setEGLContextClientVersion(GlVersionUtils.getSupportedGlVersion(this));
        renderer = new BeautyCameraRenderer(this, glSurfaceView,this);
        glSurfaceView.setRenderer(renderer);
        // With RENDERMODE_WHEN_DIRTY a frame is drawn only when a render is requested, not
        // continuously. onDrawFrame, and with it any pending capture, runs only at those times.
        glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        // applyBeautyParams writes into the object that getBeautyParams returned. Calling it here
        // applies the starting preset.
        beautyConfig = beautyKit.getBeautyParams();
        applyBeautyParams();
    }

    private void refreshSkincare() {
        updateSkincareTabs();
        applyBeautyParams();
    }

    /**
     * Example: skincareType 2 gives switch 1, smoothing 0.9, whitening 1.24, redness 0.56 and
     * sharpen 0.62. Any value other than 1 or 2 only sets the switch to 0 and leaves the levels as
     * they were.
     */
    private void applyBeautyParams() {
        if (skincareType == 1) {
            beautyConfig.setBeautySwitch(1);
            beautyConfig.setSmoothingLevel(defaultLevels[0]);
            beautyConfig.setWhiteningLevel(defaultLevels[1]);
            beautyConfig.setRednessLevel(defaultLevels[2]);
            beautyConfig.setSharpenLevel(defaultLevels[3]);
        } else if (skincareType == 2) {
            beautyConfig.setBeautySwitch(1);
            beautyConfig.setSmoothingLevel(skincareLevels[0]);
            beautyConfig.setWhiteningLevel(skincareLevels[1]);
            beautyConfig.setRednessLevel(skincareLevels[2]);
            beautyConfig.setSharpenLevel(skincareLevels[3]);
        } else {
            beautyConfig.setBeautySwitch(0);
        }
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        switch (view.getId()) {
            case com.xyz.qingtian.R.id.iv_setting_beauty_close:
                finish();
                break;
            // Each tab case sets skincareType and then refreshSkincare, which restyles the tabs
            // and rewrites beautyConfig together.
            case com.xyz.qingtian.R.id.tv_default:
                skincareType = 0;
                refreshSkincare();
                break;
            case com.xyz.qingtian.R.id.tv_skincare1:
                skincareType = 1;
                refreshSkincare();
                break;
            case com.xyz.qingtian.R.id.tv_skincare2:
                skincareType = 2;
                refreshSkincare();
                break;
            case com.xyz.qingtian.R.id.im_save:
                // saving stops repeated clicks from raising another capture. The picture itself is
                // taken by the next drawn frame, through readyToCapture.
                if (saving) {
                    return;
                }
                saving = true;
                showLoading();
                readyToCapture = true;
                break;
            case com.xyz.qingtian.R.id.im_cancel:
                // Restores the preview controls and clears the shown picture without returning
                // anything to the caller.
                takePicLayout.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.INVISIBLE);
                completeButton.setVisibility(View.INVISIBLE);
                switchCameraLayout.setVisibility(View.VISIBLE);
                showImage.setImageDrawable(null);
                break;
            case com.xyz.qingtian.R.id.im_complete:
                takePicLayout.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.INVISIBLE);
                completeButton.setVisibility(View.INVISIBLE);
                switchCameraLayout.setVisibility(View.VISIBLE);
                Intent intent = new Intent();
                // The caller receives the current preset under key_skincare and the saved
                // picture's path under key_uri_path, together with RESULT_OK.
                intent.putExtra("key_skincare", skincareType);
                intent.putExtra("key_uri_path", uriPath);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case com.xyz.qingtian.R.id.ll_switch_camera:
                renderer.switchCamera();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The renderer is paused and resumed with the activity, so it stops and restarts along
        // with the screen.
        renderer.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        renderer.onResume();
    }

    public void hideLoading() {
        // Does nothing once the activity is finishing or destroyed, so no dialog is touched on a
        // closing window.
        if (isFinishingOrDestroyed()) {
            return;
        }
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showLoading() {
        if (isFinishingOrDestroyed()) {
            return;
        }
        // The dialog is created on first use and reused by later calls.
        if (null == loadingDialog) {
            loadingDialog = ToastFactory.createSharpToast(this);
            loadingDialog.show();
        }
        loadingDialog.show();
    }

    /**
     * 刷新tab
     */
    public void updateSkincareTabs() {
        // The selected tab gets purple text and selectedBackground, and the others get white text
        // with no background. The two skin-care tabs switch their left icon between the on and off
        // drawables, while tv_default's icon is never changed. Any value other than 0, 1 or 2
        // leaves the tabs unchanged.
        if (skincareType == 0) {
            defaultText.setTextColor(ResourceUtils.getColor2(com.xyz.qingtian.R.color.color_8D57FC));
            skincare1Text.setTextColor(ResourceUtils.getColor2(com.xyz.qingtian.R.color.white));
            skincare2Text.setTextColor(ResourceUtils.getColor2(com.xyz.qingtian.R.color.white));
            defaultText.setBackground(selectedBackground);
            skincare1Text.setBackground(null);
            skincare2Text.setBackground(null);
            skincare1Text.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(com.xyz.qingtian.R.drawable.take_pictures_meiyan_off),
                    null, null, null);
            skincare2Text.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(com.xyz.qingtian.R.drawable.take_pictures_meiyan_off),
                    null, null, null);
        } else if (skincareType == 1) {
            defaultText.setTextColor(ResourceUtils.getColor2(com.xyz.qingtian.R.color.white));
            skincare1Text.setTextColor(ResourceUtils.getColor2(com.xyz.qingtian.R.color.color_8D57FC));
            skincare2Text.setTextColor(ResourceUtils.getColor2(com.xyz.qingtian.R.color.white));
            defaultText.setBackground(null);
            skincare1Text.setBackground(selectedBackground);
            skincare2Text.setBackground(null);
            skincare1Text.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(com.xyz.qingtian.R.drawable.take_pictures_meiyan_on),
                    null, null, null);
            skincare2Text.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(com.xyz.qingtian.R.drawable.take_pictures_meiyan_off),
                    null, null, null);
        } else if (skincareType == 2) {
            defaultText.setTextColor(ResourceUtils.getColor2(com.xyz.qingtian.R.color.white));
            skincare1Text.setTextColor(ResourceUtils.getColor2(com.xyz.qingtian.R.color.white));
            skincare2Text.setTextColor(ResourceUtils.getColor2(com.xyz.qingtian.R.color.color_8D57FC));
            defaultText.setBackground(null);
            skincare1Text.setBackground(null);
            skincare2Text.setBackground(selectedBackground);
            skincare1Text.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(com.xyz.qingtian.R.drawable.take_pictures_meiyan_off),
                    null, null, null);
            skincare2Text.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(com.xyz.qingtian.R.drawable.take_pictures_meiyan_on),
                    null, null, null);
        }
    }
}
