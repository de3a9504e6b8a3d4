/*
 * Bottom sheet with save and cancel actions for one image file. showWithPath records the path and
 * shows the sheet. Save closes the sheet and hands the activity and the stored path to MediaSaver,
 * while cancel only closes it. Both actions skip dismissal while the activity is finishing.
 */
package com.pelraria.busniess.im.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.chat.message.MediaSaver;
import com.xyz.qingtian.R;

public class SavePictureDialog extends BaseDialog implements View.OnClickListener {

    private Activity activity;
    private TextView saveButton;
    private TextView cancelButton;
    /**
     * Set by showWithPath before each show and read by the save action.
     */
    private String filePath;

    public SavePictureDialog(@NonNull Activity activity) {
        super(activity, R.style.WeslyDialog);
        initView(activity);
    }

    /**
     * Bottom-aligned and full screen width.
     */
    private void setBottomWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    private void initView(Activity activity) {
        this.activity = activity;
        setContentView(LayoutInflater.from(this.activity).inflate(R.layout.save_picture_op_dialog, null));
        saveButton = findViewById(R.id.tv_save);
        cancelButton = findViewById(R.id.tv_cancel);
        saveButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        setBottomWindow();
        // Tapping outside closes the sheet without saving.
        setCanceledOnTouchOutside(true);
    }

    public void showWithPath(String path) {
        // An empty or null path is ignored, which leaves the sheet hidden and any earlier path in
        // place.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        this.filePath = path;
        // The sheet is not shown while the activity is finishing.
        if (!activity.isFinishing()) {
            super.show();
        }
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        switch (v.getId()) {
            case R.id.tv_save:
                if (!activity.isFinishing()) {
                    dismiss();
                }
                // Runs after dismissal, so the sheet is closed before the save starts.
                MediaSaver.getInstance().saveImage(activity, filePath, true);
                break;
            case R.id.tv_cancel:
                if (!activity.isFinishing()) {
                    dismiss();
                }
                break;
            default:
                break;
        }
    }
}
