/*
 * A bottom sheet that lets the user take a photo or pick one from the album, returning the path
 * through PickResultListener. Each choice starts an activity for a result (1 camera, 2 album). The
 * host must forward results into onActivityResult, which either delivers the file directly or,
 * when directCrop is set, starts ImageCropActivity and later delivers the crop file on request
 * code 10000. onPicked's type names the source: 1 camera, 2 album, 3 cropped.
 */
package com.pelraria.photo.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.permission.PendingTaskStore;
import com.pelraria.app.permission.PermissionManager;
import com.pelraria.app.AppGlobals;
import com.pelraria.busniess.im.utils.FileSizeUtils;
import com.pelraria.common.crop.ImageCropActivity;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.imagepicker.view.activity.ImagePickerActivity;
import com.pelraria.dialog.BaseDialog;
import com.xyz.qingtian.R;

import java.io.File;
import java.util.List;

public class SelectPicDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Package-visible so the permission and settings listeners can start activities and show
     * sheets from it.
     */
    Activity activity;
    private TextView takePhotoView;
    private String picPath;
    public String cropImagePath;
    private boolean needCrop;  //是否需要裁剪
    /**
     * Set only by showWithOptions; otherwise it stays false.
     */
    private boolean directCrop; // 未编辑，直接裁剪
    private PickResultListener listener;
    /**
     * When false, cropAndSetImage forces skincare to 0 and smallImage to true.
     */
    private boolean skincareEnabled;
    private int skincare;

    public SelectPicDialog(@NonNull Context context) {
        super(context, R.style.WeslyDialog);
        initViews(context);
    }

    private void initViews(Context context) {
        // The context must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) context;
        setContentView(LayoutInflater.from(activity).inflate(R.layout.select_pic_dialog, null));
        takePhotoView = findViewById(R.id.tv_take_photo);
        TextView pickAlbumBtn = findViewById(R.id.tv_album);
        TextView cancelBtn = findViewById(R.id.tv_cancel);
        takePhotoView.setOnClickListener(this);
        pickAlbumBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        setupWindow();
    }

    /**
     * Output always goes to filesDir/Pictures/IMG_CROP.jpg, so each crop overwrites the previous
     * one. The source path is resolved through FileSizeUtils.getPath on a FileProvider URI (API
     * 24+) or a file URI; if that throws, the original path is kept.
     */
    private void cropAndSetImage(String path, boolean smallImage) {
        try {
            File tempImg = new File(path);
            File picDir = new File(activity.getFilesDir(), "Pictures");
            if (!picDir.exists()) {
                picDir.mkdir();
            }
            cropImagePath = picDir.getAbsolutePath() + "/IMG_CROP.jpg";
            File cropImage = new File(cropImagePath);
            Uri sourceUri = null;
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
                    sourceUri = FileProvider.getUriForFile(AppGlobals.getContext(), AppGlobals.getContext()
                            .getPackageName() +
                            ".fileprovider", tempImg);
                } else {
                    sourceUri = Uri.fromFile(tempImg);
                }

                path = FileSizeUtils.getPath(sourceUri);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Uri targetUri = Uri.fromFile(cropImage);
            if (!skincareEnabled) {
                skincare = 0;
                smallImage = true;
            }
            ImageCropActivity.startCropWithLargeRequest(activity
                    , path
                    , targetUri.getPath()
                    , skincare
                    , smallImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //选择图片
    private void openImagePicker() {
        Intent intent = new Intent(activity, ImagePickerActivity.class);
        intent.putExtra("key_max_image_select_num", 1);
        intent.putExtra("key_need_crop", needCrop);
        // Code 2 is matched in onActivityResult, which uses the first entry of "selectItems".
        // needCrop is forwarded as key_need_crop.
        activity.startActivityForResult(intent, 2);
    }

    private void setupWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        // Full width, wrap height and bottom gravity pin the dialog to the bottom edge.
        params.width = ScreenUtils.getScreenWidth(activity);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.AnimBottom);
        setCanceledOnTouchOutside(true);
    }

    final void requestStoragePermissions() {
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // Storage and camera are requested together, and only a grant reaches
        // CameraLaunchListener.
        PermissionManager.getInstance().requestPermissions(activity, permissions, new CameraLaunchListener(this));
    }

    public int getSkincare() {
        return skincare;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled camera or picker, or any non-OK result, is ignored.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == 1) {
            picPath = data.getStringExtra("key_uri_path");
            skincare = data.getIntExtra("key_skincare", 0);
            if (TextUtils.isEmpty(picPath)) {
                return;
            }
            // Asks the media scanner to register the new photo file.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + picPath));
            activity.sendBroadcast(intent);
            // Camera shots crop with smallImage true and album picks with false. Without
            // directCrop, a missing file or an unset listener drops the result silently.
            if (directCrop) {
                cropAndSetImage(picPath, true);
            } else {
                if (!new File(picPath).exists()) return;
                if (listener == null) return;
                listener.onPicked(1, picPath);
            }
        } else if (requestCode == 2) {
            List<String> selectItems = data.getStringArrayListExtra("selectItems");
            if (selectItems != null && selectItems.size() > 0) {
                picPath = selectItems.get(0);
                if (directCrop) {
                    cropAndSetImage(picPath, false);
                } else {
                    if (!new File(picPath).exists()) return;
                    if (listener == null) return;
                    listener.onPicked(2, picPath);
                }
            }
        } else if (requestCode == 10000) {
            // data may be null here, so skincare updates only when it is present. Delivery depends
            // only on the crop file existing.
            if (null != data) {
                skincare = data.getIntExtra("key_skincare", 0);
            }
            File file = new File(cropImagePath);
            if (file.exists()) {
                if (listener != null) {
                    listener.onPicked(3, cropImagePath);
                }
            }
        }
    }

    public void setListener(PickResultListener listener) {
        this.listener = listener;
    }

    public void setSkincareEnabled(boolean enable) {
        skincareEnabled = enable;
    }

    /**
     * Sets both flags before showing. Exceptions from show() are caught and printed so the caller
     * does not crash.
     */
    public void showWithOptions(boolean needCrop, boolean directCrop) {
        this.needCrop = needCrop;
        this.directCrop = directCrop;
        try {
            show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves directCrop at the value set by an earlier showWithOptions call, or false if there was
     * none.
     */
    public void showNeedingCrop(boolean needCrop) {
        this.needCrop = needCrop;
        try {
            show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideTakePhotoOption() {
        if (takePhotoView != null) takePhotoView.setVisibility(View.GONE);
    }

    public interface PickResultListener {
        void onPicked(int type, String path);
    }

    @Override
    public void onClick(View v) {
        // The tracker hook runs before the throttle, so even throttled clicks reach it.
        TrackMethodHook.onClick(v);

        if (!ClickThrottle.canClickPrimary()) return;
        int id = v.getId();
        if (id == R.id.tv_take_photo) {
            String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // Without storage access, the dialog stays open while PermissionDialogListener takes
            // over, and it is dismissed on grant or by the settings sheet's cancel.
            boolean hasPermissions = PendingTaskStore.hasPermissions(activity, permissions);
            if (!hasPermissions) {
                PermissionManager.getInstance().requestPermissions(activity, permissions, new PermissionDialogListener(this));
                return;
            }
            requestStoragePermissions();
        } else if (id == R.id.tv_album) {
            openImagePicker();
        } else if (id != R.id.tv_cancel) {
            return;
        }
        // Only the three option views reach here; cancel simply dismisses.
        dismiss();
    }


}
