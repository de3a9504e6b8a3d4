/*
 * Shows a centred white rounded card with the current account's nickname, the invitee's name, a
 * gift image loaded from a URL and a capture button. Pressing capture asks for external storage
 * write permission through PermissionManager. SaveImageCallback then calls saveScreenshot on
 * contentLayout when permission is granted, or shows an error when it is denied. saveScreenshot
 * copies the view's drawing cache into a bitmap, inserts it into the system image store under a
 * time-based title and reports the outcome with a toast.
 */
package com.pelraria.busniess.im.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.account.im.AccountManager;
import com.pelraria.app.permission.PermissionManager;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

import java.util.Date;

public class FlowerGiftDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Kept because onClick casts it to Activity for the permission request, so the dialog must be
     * built with an Activity context or that cast throws ClassCastException.
     */
    private Context context;
    private TextView inviterNickname;
    private TextView inviteeNickname;
    private ImageView giftImage;
    private TextView captureButton;
    /**
     * Package-private so SaveImageCallback can pass it to saveScreenshot; it is the view captured
     * into the image.
     */
    RelativeLayout contentLayout;
    private String inviteeName;
    private String giftImageUrl;

    public FlowerGiftDialog(@NonNull Context context, String inviteeName, String giftImageUrl) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.inviteeName = inviteeName;
        this.giftImageUrl = giftImageUrl;
        initView();
    }

    private void initView() {
        View mContentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_flower_gift, null);
        setContentView(mContentView);
        captureButton = mContentView.findViewById(R.id.capture);
        inviterNickname = mContentView.findViewById(R.id.inviter_nickname);
        inviteeNickname = mContentView.findViewById(R.id.invitee_nickname);
        contentLayout  = mContentView.findViewById(com.bun.miitmdid.R.id.content);
        giftImage  = mContentView.findViewById(R.id.gift_img);
        setupWindow();

        captureButton.setOnClickListener(this);

        mContentView.setBackground(DrawableUtils.createRoundedDrawable(ResourceUtils.getColor2(R.color.white), DensityUtils.dpIntToPx(10)));
        inviterNickname.setText(AccountManager.getInstance(context).getNickName());
        inviteeNickname.setText(inviteeName);
        ImageLoader.loadWithPlaceholder(context, giftImage, giftImageUrl, R.drawable.flower_gift_img);
    }

    public static void showDialog(Context context, String inviteeName, String giftImageUrl) {
        new FlowerGiftDialog(context, inviteeName, giftImageUrl).show();
    }

    //截屏操作
    final void saveScreenshot(View view) {
        // The drawing cache is switched on just to read it and switched off again right after the
        // copy.
        view.setDrawingCacheEnabled(true);
        Bitmap bmp = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        String msg = "";
        if (bmp != null) {
            // The title is the current time formatted to the second as yyyyMMddHHmmss, so captures
            // within one second get the same title.
            String filename = DateFormat.format("yyyyMMddHHmmss", new Date()).toString();
            MediaStore.Images.Media.insertImage(getContext().getContentResolver(), bmp, filename, "");

            msg = "截图成功";
        } else {
            msg = "截图失败";
        }
        // Both outcomes go through the error toaster, success included.
        UserErrorToaster.showErrorMessage(msg);
    }

    private void setupWindow() {
        Window window = getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);
        //点击空白处弹框消失
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        switch (v.getId()) {
            case R.id.capture:
                String permission[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // The callback holds this dialog, so the screenshot runs only after the user
                // grants the permission; the capture case then falls into default with no further
                // effect.
                PermissionManager.getInstance().requestPermission((Activity) context, permission, new SaveImageCallback(FlowerGiftDialog.this));
            default:
                break;
        }
    }
}
