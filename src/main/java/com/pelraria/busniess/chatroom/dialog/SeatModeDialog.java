/*
 * Bottom-anchored sheet that offers two seat modes, normal and auction. Clicking either option
 * passes a mode string to the OnSeatModeSelectedListener given through setListener and then
 * dismisses the sheet. The constructor sets up the layout, the rounded backgrounds and a
 * full-width window with a slide animation.
 */
package com.pelraria.busniess.chatroom.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

public class SeatModeDialog extends BaseDialog implements View.OnClickListener {

    public SeatModeDialog(@NonNull Context context) {
        // Defaults to the WeslyDialog theme.
        this(context, R.style.WeslyDialog);
    }

    public SeatModeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_auction_seat_mode, null);
        setContentView(view);
        TextView normalSeatView = view.findViewById(R.id.tv_normal_seat);
        TextView auctionSeatView = view.findViewById(R.id.tv_auction_seat);

        int radius = DensityUtils.dpIntToPx(10);
        // The first four radii are 10dp and the last four are 0.
        view.setBackground(DrawableUtils.createCornersDrawable(Color.parseColor("#FFFFFF"), new float[]{radius, radius, radius, radius, 0, 0, 0, 0}, 255));

        // Each option gets its own drawable instance with a 24dp radius, so the two views never
        // share a drawable.
        GradientDrawable normalBgDrawable = DrawableUtils.createRoundDrawable(Color.parseColor("#F6F7F8"), DensityUtils.dpIntToPx(24));
        GradientDrawable auctionBgDrawable = DrawableUtils.createRoundDrawable(Color.parseColor("#F6F7F8"), DensityUtils.dpIntToPx(24));
        normalSeatView.setBackground(normalBgDrawable);
        auctionSeatView.setBackground(auctionBgDrawable);

        normalSeatView.setOnClickListener(this);
        auctionSeatView.setOnClickListener(this);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Full width and content height; gravity BOTTOM keeps the sheet at the lower edge of
            // the screen.
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setWindowAnimations(R.style.AnimBottom);
            window.setAttributes(lp);
        }
    }

    /**
     * Optional; it must be set before a click for the choice to be delivered.
     */
    private OnSeatModeSelectedListener listener;

    public void setListener(OnSeatModeSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // Without a listener, a click does nothing and the sheet stays open.
        if (listener == null) return;
        if (v.getId() == R.id.tv_normal_seat) {
            // The normal option sends "2".
            listener.onSelected(String.valueOf(2));
        } else if (v.getId() == R.id.tv_auction_seat) {
            // The auction option sends "6".
            listener.onSelected(String.valueOf(6));
        }
        // Runs for any clicked view once a listener exists.
        dismiss();
    }

    public interface OnSeatModeSelectedListener {
        void onSelected(String mode);
    }
}
