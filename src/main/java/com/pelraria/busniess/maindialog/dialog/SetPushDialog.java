/*
 * Centered dialog that prompts the user to turn on push in system settings, with an animated guide
 * image sized from the screen width. The go-set button opens app settings through
 * OpenSettingsClickListener. The close text closes the dialog through DismissClickListener. Both
 * of these call dismissSafely. showSafely and dismissSafely wrap show and dismiss so that
 * exceptions are printed instead of thrown.
 */
package com.pelraria.busniess.maindialog.dialog;

import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.xyz.qingtian.R;

public class SetPushDialog extends BaseDialog {
    private Display display;
    private Button goSetButton;
    private TextView closeView;
    private ImageView guideImage;

    /**
     * Package-visible so OpenSettingsClickListener can start the settings activity with it.
     */
    Context context;

    public SetPushDialog(@NonNull Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) this.context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        View view = LayoutInflater.from(this.context).inflate(
                R.layout.dialog_set_push, null);

        guideImage = view.findViewById(R.id.img_push_guide);
        goSetButton = view.findViewById(R.id.dialog_set_push_btn_goset);
        closeView = view.findViewById(R.id.tv_close);

        goSetButton.setOnClickListener(new OpenSettingsClickListener(this));
        closeView.setOnClickListener(new DismissClickListener(this));

        // The guide image is a square, the screen width less 130dp. On a 1080px screen at 3x
        // density that is 1080 - 390 = 690px per side.
        int width = display.getWidth();
        int newWidth = display.getWidth() - DensityUtils.dpIntToPx(130);
        guideImage.getLayoutParams().width = newWidth;
        guideImage.getLayoutParams().height = newWidth;

        // Keeps the content view at least as wide as the screen.
        view.setMinimumWidth(width);

        setContentView(view);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        ImageLoader.loadResourceImage(guideImage, R.drawable.push_set_anim);
    }

    public void dismissSafely() {
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showSafely() {
        try {
            show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
