/*
 * Previews one gift in a 230dp-wide white rounded card: the gift's cover, its name and a send
 * button whose label depends on active and type. showPreview builds and shows the dialog, then
 * returns it so the caller can attach an OnSendListener afterwards. Pressing send passes
 * accostFlag to that listener, if one is set, and dismisses; close just dismisses.
 */
package com.pelraria.busniess.im.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

public class GiftPreviewDialog extends BaseDialog implements View.OnClickListener {

    private OnSendListener listener;

    /**
     * True when type is 6 or 2. It is fixed at construction and reported to the listener on send.
     */
    private boolean accostFlag;

    public GiftPreviewDialog(@NonNull Context context, boolean active, int type, String name, String cover) {
        super(context, R.style.common_dialog);
        // initView also sizes the window at its end, so the dialog is ready to show once
        // construction returns.
        initView(active, type, name, cover);
    }

    public static GiftPreviewDialog showPreview(Context context, boolean active, int type, String name, String cover) {
        GiftPreviewDialog previewDialog = new GiftPreviewDialog(context, active, type, name, cover);
        previewDialog.show();
        return previewDialog;
    }

    private void initWindow() {
        Window window = getWindow();
        // Width 230dp and content height are applied first. The attributes are then read and
        // written a second time to set the dim to 0.6.
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = DensityUtils.dpIntToPx(230);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            lp = getWindow().getAttributes();
            lp.dimAmount = 0.6f;
            getWindow().setAttributes(lp);
        }
    }

    private void initView(boolean active, int type, String name, String cover) {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.dialog_im_preview_gift, null);
        setContentView(root);
        root.setBackground(DrawableUtils.createRoundRectDrawable(Color.parseColor("#FFFFFF"), DensityUtils.dpIntToPx(10)));

        ImageView closeBtn = root.findViewById(R.id.ivClose);
        ImageView image = root.findViewById(R.id.ivGiftCover);
        TextView giftName = root.findViewById(R.id.tvGiftName);
        TextView sendBtn = root.findViewById(R.id.tvSendGift);

        closeBtn.setOnClickListener(this);
        sendBtn.setOnClickListener(this);

        giftName.setText(name);
        sendBtn.setBackground(DrawableUtils.createGradientDrawable(DensityUtils.dpIntToPx(23), new int[]{Color.parseColor("#C067F6"), Color.parseColor("#8D57FC")}, GradientDrawable.Orientation.LEFT_RIGHT));
        accostFlag = type == 6 || type == 2;
        String text;
        // Active picks a string resource by accostFlag, while inactive always shows the literal
        // label whatever the type. For example, active=false with type=6 shows the literal, yet
        // accostFlag is still true, so send reports onSend(true).
        if (active) {
            text = ResourceUtils.getResourceString(accostFlag ? R.string.accost_continue : R.string.gift_str_continue);
        } else {
            text = "回赠";
        }
        sendBtn.setText(text);
        ImageLoader.loadImageDefault(image, cover);
        initWindow();
    }

    /**
     * The listener may be set after show, because it is read only when send is pressed; with none
     * set, send just dismisses.
     */
    public void setListener(OnSendListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // Ids other than the two buttons return without dismissing.
        switch (view.getId()) {
            case R.id.tvSendGift:
                if (listener != null) {
                    listener.onSend(accostFlag);
                }
                break;
            case R.id.ivClose: {
                break;
            }
            default:
                return;
        }
        dismiss();
    }

    public interface OnSendListener {
        void onSend(boolean accost);
    }
}
