/*
 * Shows a bottom sheet that starts picking a single avatar image. showDialog stores whether
 * cropping is needed and shows the sheet. Tapping the button checks the storage permissions. If
 * they are held, it opens ImagePickerActivity for request code 2. If not, it requests them, and
 * ImagePickPermissionListener and SettingsRequestCallback continue the flow. The host activity
 * must forward its result to onActivityResult, which passes an existing chosen file to the
 * ImagePickListener.
 */
package com.pelraria.busniess.mine.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.app.permission.PendingTaskStore;
import com.pelraria.app.permission.PermissionManager;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.imagepicker.view.activity.ImagePickerActivity;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.ScreenUtils;
import com.xyz.qingtian.R;

import java.io.File;
import java.util.List;

public class UpdateAvatarDialog extends BaseDialog implements View.OnClickListener {

    private TextView knowsButton;
    /**
     * Set by casting the constructor's context, so this dialog must be built with an Activity. It
     * is used to start activities and is read by the permission callbacks.
     */
    Activity activity;
    private int skinCareType;
    private String imagePath;
    private ImagePickListener listener;
    private boolean needCrop;

    public UpdateAvatarDialog(@NonNull Context context) {
        super(context, R.style.WeslyDialog);
        initView(context);
    }

    /**
     * Opens the system details page for this app's package. If starting it throws, the error is
     * printed and the dialog stays as it is.
     */
    final void openAppSettings() {
        Intent mIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        mIntent.setData(uri);
        try {
            activity.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Spans the full screen width at a fixed 447dp height, anchored to the bottom and opened with
     * the AnimBottom animation.
     */
    private void initWindow() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ScreenUtils.getScreenWidth(activity);
        lp.height = DensityUtils.dpIntToPx(447);
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.AnimBottom);
        setCanceledOnTouchOutside(true);
    }

    private void initView(Context mContext) {
        activity = (Activity) mContext;
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.dialog_update_avatar, null);
        knowsButton = view.findViewById(R.id.tv_knows);
        knowsButton.setOnClickListener(this);
        setContentView(view);
        initWindow();
    }

    /**
     * The picker is limited to one image, allows taking a photo, and uses the crop flag from the
     * last showDialog call. The result comes back to the activity under request code 2.
     */
    final void openImagePicker() {
        Intent intent = new Intent(activity, ImagePickerActivity.class);
        intent.putExtra("key_max_image_select_num", 1);
        intent.putExtra("key_need_crop", needCrop);
        intent.putExtra("key_take_pic", true);
        activity.startActivityForResult(intent, 2);
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }

        if (view.getId() == R.id.tv_knows) {
            String[] permissionStrs = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // With both permissions already held, the picker opens and this dialog is dismissed
            // straight away. Otherwise the dialog stays open until the permission callbacks act.
            if (PendingTaskStore.hasPermissions(activity, permissionStrs)) {
                openImagePicker();
                dismiss();

            } else {
                skinCareType = 0;
                PermissionManager.getInstance().requestPermissions(activity,
                        permissionStrs, new ImagePickPermissionListener(this));

            }
        }
    }

    /**
     * Only a successful result for request code 2 is handled, and then data must be non-null. Only
     * the first selected path is used. The listener is called only when that file exists on disk,
     * and it receives 2 as the request code.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            skinCareType = data.getIntExtra("key_skincare", 0);
            boolean skinCareOff = data.getBooleanExtra("key_skincare_off", false);
            List<String> items = data.getStringArrayListExtra("selectItems");
            if (items != null && items.size() > 0) {
                imagePath = items.get(0);
                if (new File(imagePath).exists()) {
                    if (listener != null) {
                        listener.onImagePicked(2, imagePath, skinCareType, skinCareOff);
                    }
                }
            }
        }
    }

    public void setImagePickListener(ImagePickListener l) {
        listener = l;
    }

    /**
     * Exceptions thrown by show are printed and swallowed, so the call never throws but the sheet
     * may fail to appear.
     */
    public void showDialog(boolean needCrop) {
        this.needCrop = needCrop;
        try {
            show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface ImagePickListener {
        void onImagePicked(int requestCode, String filepath, int skinCareType, boolean skinCareOff);
    }
}
