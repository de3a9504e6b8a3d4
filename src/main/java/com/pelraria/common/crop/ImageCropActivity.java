/*
 * Shows a picked image in a fixed square CropImageView and lets the user switch between no
 * skincare and two beauty presets before saving the crop. Picking a beauty tab lazily builds a
 * GLSurfaceView with BeautyRenderer, writes preset intensities into the shared engine's
 * BeautyParams and, after delayMillis, posts EnableCropRunnable. applyBeautyEffect, when allowed,
 * runs BeautyProcessor and reports to BitmapLoadListener. cropInBackground runs SaveBitmapRunnable
 * on a worker thread, and saveAndFinish returns the skincare type when the crop file exists. The
 * beautyBusy and pendingReset flags, shared with those helper classes, gate the beauty work.
 */
package com.pelraria.common.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.dialog.LoadingDialog;
import com.pelraria.dialog.ToastFactory;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.crop.BeautyRenderer;
import com.pelraria.videochat.render.RenderManager;
import com.xyz.qingtian.R;
import crypto.BeautyEngine;
import beauty.sdk.gl.util.GlVersionUtils;
import beauty.sdk.params.BeautyParams;
import beauty.sdk.process.BeautyProcessor;

import java.io.File;

public class ImageCropActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys for the source image path, the output crop path and the starting skincare
     * type, which is an int.
     */
    public static final String KEY_URI_PATH = "key_uri_path";
    public static final String KEY_CROP_URL_PATH = "key_crop_url_path";
    public static final String KEY_SKINCARE = "key_skincare";
    // true=禁用美颜
    public static final String KEY_SKINCARE_OFF = "key_skincare_off";
    /**
     * onCreate stores the source path from KEY_URI_PATH as targetPath, which initViews loads, and
     * the output path from KEY_CROP_URL_PATH as cropPath, which saveAndFinish checks.
     */
    FilePathBean filePaths = new FilePathBean();
    CropImageView cropView;
    /**
     * Package-private. While it is still null, choosing the default tab keeps whatever image
     * cropView already shows.
     */
    BitmapDrawable originalDrawable;
    /**
     * Set when a beauty pass is requested; while it is true, applySkincareMode only restyles the
     * tabs. applyBeautyEffect clears it when the renderer has no image width yet.
     */
    boolean beautyBusy;
    /**
     * Starts true, and applyBeautyEffect runs only after it has been cleared. Each run sets it
     * back, so one clearance allows one BeautyProcessor call. Picking the default tab sets it
     * again, cancelling a pass that has not started.
     */
    boolean pendingReset = true;
    private boolean skincareDisabled = false;  // 美颜功能禁用 true=禁用美颜
    /**
     * skincareType starts from the intent and is the value saveAndFinish returns. skincareMode
     * always starts at 0 and drives the tabs, and each tab click copies it into skincareType. So
     * even when the incoming type is nonzero, the default tab shows as selected.
     */
    private int skincareType = 0;
    private int skincareMode = 0;
    private BeautyParams beautyParams;
    /**
     * The tab 1 preset; the high* fields below are the tab 2 preset, and applyBeautyParams writes
     * both.
     */
    private float lowBeautyIntensity = 0.8F;
    private float lowSkinToneIntensity = 1.0F;
    private float lowContrastIntensity = 0.57F;
    private float lowBrightnessIntensity = 0.53F;
    private float highBeautyIntensity = 0.9F;
    private float highSkinToneIntensity = 1.24F;
    private float highContrastIntensity = 0.56F;
    private float highBrightnessIntensity = 0.62F;
    private GLSurfaceView glSurfaceView;
    private String uriPath;
    private TextView defaultTab;
    private TextView skincare1Tab;
    private TextView skincare2Tab;
    private GradientDrawable selectedBackground = DrawableUtils.createRoundDrawable(ResourceUtils.getColor2(R.color.white), DensityUtils.dp2px(25));
    private FrameLayout rootLayout;
    private LoadingDialog loadingDialog;
    BeautyRenderer beautyRenderer;
    BeautyEngine beautyEngine;
    /**
     * Milliseconds between a beauty tab click and EnableCropRunnable running.
     */
    int delayMillis = 1000;


    /**
     * Returns silently when either path is empty. Otherwise it opens this screen with request code
     * 101, which the caller's onActivityResult receives.
     */
    public static void startCropForResult(Activity activity, String sourcePath, String targetPath, int skincareType, boolean skincareOff) {
        if (TextUtils.isEmpty(sourcePath) || TextUtils.isEmpty(targetPath)) return;
        Intent intent = new Intent(activity, ImageCropActivity.class);
        intent.putExtra(KEY_URI_PATH, sourcePath);
        intent.putExtra(KEY_CROP_URL_PATH, targetPath);
        intent.putExtra(KEY_SKINCARE, skincareType);
        intent.putExtra(KEY_SKINCARE_OFF, skincareOff);
        activity.startActivityForResult(intent, 101);
    }

    /**
     * Identical to startCropForResult except that it uses request code 10000.
     */
    public static void startCropWithLargeRequest(Activity activity, String sourcePath, String targetPath, int skincareType, boolean skincareOff) {
        if (TextUtils.isEmpty(sourcePath) || TextUtils.isEmpty(targetPath)) return;
        Intent intent = new Intent(activity, ImageCropActivity.class);
        intent.putExtra(KEY_URI_PATH, sourcePath);
        intent.putExtra(KEY_CROP_URL_PATH, targetPath);
        intent.putExtra(KEY_SKINCARE, skincareType);
        intent.putExtra(KEY_SKINCARE_OFF, skincareOff);
        activity.startActivityForResult(intent, 10000);
    }

    /**
     * Does nothing unless pendingReset was cleared, then sets it again. If no width has been
     * decoded yet, it releases beautyBusy so another tab click can retry. Otherwise it passes
     * filterIndex, the renderer's image size and the resource location to BeautyProcessor, with
     * BitmapLoadListener taking the result. A thrown exception is swallowed and leaves beautyBusy
     * set.
     */
    final void applyBeautyEffect(int filterIndex) {
        if (pendingReset) return;

        pendingReset = true;
        if (beautyRenderer.getImageWidth() == 0) {
            beautyBusy = false;
            return;
        }
        try {
            BeautyProcessor.process(filterIndex, BeautyRenderer.resourceDir, BeautyRenderer.resourceName, beautyRenderer.getImageWidth(), beautyRenderer.getImageHeight(), new BitmapLoadListener(this), false);
        } catch (Exception unused) {
        }
    }

    /**
     * Dismisses loading first, then sets RESULT_OK with the skincare type only if the crop file
     * exists. Otherwise it shows an error toast and finishes with the default RESULT_CANCELED,
     * unless a result was set earlier.
     */
    final void saveAndFinish() {
        dismissLoading();
        File file = new File(filePaths.getCropPath());
        if (file.exists()) {
            Intent resultData = new Intent();
            resultData.putExtra(ImageCropActivity.KEY_SKINCARE, skincareType);
            setResult(RESULT_OK, resultData);
        } else {
            UserErrorToaster.showErrorMessage("裁剪失败");
        }
        finish();
    }

    /**
     * Its body runs only while glSurfaceView is null. The engine comes from the shared
     * RenderManager, and its params object is kept for applyBeautyParams. The GL version must be
     * set before setRenderer, and RENDERMODE_WHEN_DIRTY draws only on request. rootLayout is
     * emptied before the surface fills it. Errors are printed; if one happens after glSurfaceView
     * is assigned, later clicks will not call this method again.
     */
    private void initBeautyView() {
        try {
            if (glSurfaceView == null) {
                glSurfaceView = new GLSurfaceView(this);

                beautyEngine = RenderManager.getInstance().getRenderer();
                beautyParams = beautyEngine.getParams();
                glSurfaceView.setEGLContextClientVersion(GlVersionUtils.getGlVersion(this));
                beautyRenderer = new BeautyRenderer(glSurfaceView, new CropViewCallback(this));
                glSurfaceView.setRenderer(beautyRenderer);
                glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
                rootLayout.removeAllViews();
                rootLayout.addView(glSurfaceView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                if (beautyRenderer != null) {
                    beautyRenderer.resume();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    /**
     * Sets a 1:1 crop box with a margin of 100, scale capped at 2 and rotation off. It then shows
     * loading and loads the source path into cropView, with ImageCropRequestListener receiving the
     * outcome.
     */
    private void initViews() {
        rootLayout = findViewById(R.id.fr_meiyan_root);
        cropView = findViewById(R.id.cropView);
        cropView.setMaxScale(2.0f);
        cropView.setRotateEnable(false);
        cropView.enable();
        cropView.setBounceEnable(true);
        cropView.setCropMargin(100);
        cropView.setCircle(false);
        cropView.setAspectRatio(1, 1);   // 裁剪框宽高比
        cropView.setCanShowTouchLine(false);
        showLoading();

        ImageLoader.loadWithListener(this, cropView, filePaths.getTargetPath(),
                new ImageCropRequestListener(this));

        findViewById(R.id.tv_crop_cancel).setOnClickListener(new BackClickListener(this));

        findViewById(R.id.tv_crop_complete).setOnClickListener(new CropClickListener(this));

        // tab item
        defaultTab = findViewById(R.id.tv_default);
        skincare1Tab = findViewById(R.id.tv_skincare1);
        skincare2Tab = findViewById(R.id.tv_skincare2);
        defaultTab.setOnClickListener(this);
        skincare1Tab.setOnClickListener(this);
        skincare2Tab.setOnClickListener(this);
        updateTabStyles();


        // 去美颜：隐藏所有美颜按钮
        if (skincareDisabled) {
            defaultTab.setVisibility(View.GONE);
            skincare1Tab.setVisibility(View.GONE);
            skincare2Tab.setVisibility(View.GONE);
        }
    }

    // 点击美颜的 tv item
    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // The beauty tabs build the GL view on first use; an unknown view id returns without
        // touching any state.
        switch (view.getId()) {
            case R.id.tv_default:
                skincareMode = 0;
                skincareType = skincareMode;
                break;
            case R.id.tv_skincare1:
                skincareMode = 1;
                skincareType = skincareMode;
                if (glSurfaceView == null) {
                    initBeautyView();
                }
                break;
            case R.id.tv_skincare2:
                skincareMode = 2;
                skincareType = skincareMode;
                if (glSurfaceView == null) {
                    initBeautyView();
                }
                break;
            default:
                return;
        }
        applySkincareMode();
    }

    /**
     * Restyles the tabs before the busy check, so the selection moves even while a pass is
     * pending; skincareType has already changed in onClick. Mode 0 sets pendingReset and restores
     * originalDrawable. Modes 1 and 2 set beautyBusy, show loading, apply the preset and post
     * EnableCropRunnable on defaultTab after delayMillis.
     */
    private void applySkincareMode() {
        updateTabStyles();
        if (beautyBusy) {
            return;
        }
        if (skincareMode == 0) {
            pendingReset = true;
            BitmapDrawable temp = originalDrawable;
            if (temp != null) {
                cropView.setImageDrawable(temp);
            }
        } else {
            beautyBusy = true;
            showLoading();
            applyBeautyParams();
            defaultTab.postDelayed(new EnableCropRunnable(this), delayMillis);
        }

    }

    /**
     * Mode 1 gets the low preset and any other mode gets the high one. For example, mode 2 sets
     * beauty 0.9, skin tone 1.24, contrast 0.56 and brightness 0.62. Does nothing until
     * initBeautyView has fetched beautyParams.
     */
    private void applyBeautyParams() {
        if (beautyParams != null) {
            if (skincareMode == 1) {
                beautyParams.setBeautyIntensity(lowBeautyIntensity);
                beautyParams.setSkinToneIntensity(lowSkinToneIntensity);
                beautyParams.setContrastIntensity(lowContrastIntensity);
                beautyParams.setBrightnessIntensity(lowBrightnessIntensity);
            } else {
                beautyParams.setBeautyIntensity(highBeautyIntensity);
                beautyParams.setSkinToneIntensity(highSkinToneIntensity);
                beautyParams.setContrastIntensity(highContrastIntensity);
                beautyParams.setBrightnessIntensity(highBrightnessIntensity);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picker_activity_crop);

        uriPath = getIntent().getStringExtra(KEY_URI_PATH);
        skincareType = getIntent().getIntExtra(KEY_SKINCARE, 0);
        // 是否关闭美颜功能
        skincareDisabled = getIntent().getBooleanExtra(KEY_SKINCARE_OFF, false);
        String targetPath = getIntent().getStringExtra(ImageCropActivity.KEY_CROP_URL_PATH);
        filePaths.setTargetPath(uriPath);
        filePaths.setCropPath(targetPath);
        initViews();
    }


    @Override
    protected void onDestroy() {
        // The renderer exists only if a beauty tab was ever opened.
        super.onDestroy();
        if (beautyRenderer != null) {
            beautyRenderer.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (beautyRenderer != null) {
            beautyRenderer.resume();
        }
    }

    /**
     * Ignored once the activity is finishing or destroyed; only a dialog that is showing gets
     * dismissed.
     */
    public void dismissLoading() {
        if (isFinishingOrDestroyed()) return;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Shows loading on the caller's thread, then starts SaveBitmapRunnable on a new thread.
     */
    public void cropInBackground() {
        showLoading();
        new Thread(new SaveBitmapRunnable(this)).start();
    }

    /**
     * Builds the dialog once through ToastFactory and reuses it. show() runs on every call, and
     * twice on the first.
     */
    public void showLoading() {
        if (isFinishingOrDestroyed()) return;
        if (loadingDialog == null) {
            loadingDialog = ToastFactory.createSharpToast(this);
            loadingDialog.show();
        }
        loadingDialog.show();
    }

    // 标签颜色
    public void updateTabStyles() {
        // The selected tab gets the accent text colour and selectedBackground, and the beauty tabs
        // swap an on/off left icon. A mode outside 0 to 2 leaves the styles unchanged.
        if (skincareMode == 0) {
            defaultTab.setTextColor(ResourceUtils.getColor2(R.color.color_8D57FC));
            skincare1Tab.setTextColor(ResourceUtils.getColor2(R.color.white));
            skincare2Tab.setTextColor(ResourceUtils.getColor2(R.color.white));

            defaultTab.setBackground(selectedBackground);
            skincare1Tab.setBackground(null);
            skincare2Tab.setBackground(null);

            skincare1Tab.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.take_pictures_meiyan_off), null, null, null);
            skincare2Tab.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.take_pictures_meiyan_off), null, null, null);
        } else if (skincareMode == 1) {
            defaultTab.setTextColor(ResourceUtils.getColor2(R.color.white));
            skincare1Tab.setTextColor(ResourceUtils.getColor2(R.color.color_8D57FC));
            skincare2Tab.setTextColor(ResourceUtils.getColor2(R.color.white));

            defaultTab.setBackground(null);
            skincare1Tab.setBackground(selectedBackground);
            skincare2Tab.setBackground(null);
            skincare1Tab.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.take_pictures_meiyan_on), null, null, null);
            skincare2Tab.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.take_pictures_meiyan_off), null, null, null);
        } else if (skincareMode == 2) {
            defaultTab.setTextColor(ResourceUtils.getColor2(R.color.white));
            skincare1Tab.setTextColor(ResourceUtils.getColor2(R.color.white));
            skincare2Tab.setTextColor(ResourceUtils.getColor2(R.color.color_8D57FC));

            defaultTab.setBackground(null);
            skincare1Tab.setBackground(null);
            skincare2Tab.setBackground(selectedBackground);
            skincare1Tab.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.take_pictures_meiyan_off), null, null, null);
            skincare2Tab.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.take_pictures_meiyan_on), null, null, null);
        }
    }
}
