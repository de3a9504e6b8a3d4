/*
 * Builds its two buttons in code in the constructor, side by side and centred, with this view as
 * their click listener. onClick tells the buttons apart by identity and passes the tap on to the
 * CpBottomListener. The target's account id and invite code are only stored through setters; the
 * bar itself never reads them.
 */
package com.pelraria.busniess.card;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.drawable.DrawableUtils;

/**
 * Bottom bar of a CP card's user page: a button that passes on the user (close) and one that
 * invites them to be a CP. What the buttons do is up to the CpBottomListener.
 */
public class CardCpBottomView extends LinearLayout implements View.OnClickListener {

    private final TextView closeView;
    private final TextView inviteView;
    private String toAccId;
    private String toInviteCode;
    private CpBottomListener listener;

    public CardCpBottomView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Buttons appear in the order they are added, so skip sits to the left of invite.
        closeView = addButton(context, "跳过", Color.parseColor("#9E9E9E"));
        inviteView = addButton(context, "邀请CP", Color.parseColor("#FF4F8B"));
    }

    /**
     * Each button is a fixed 120x44 dp with a 12 dp margin on each side, so the two buttons are 24
     * dp apart.
     */
    private TextView addButton(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(16);
        button.setGravity(Gravity.CENTER);
        button.setBackground(DrawableUtils.createSolid(color, DensityUtils.dpIntToPx(22)));
        LayoutParams params = new LayoutParams(DensityUtils.dpIntToPx(120), DensityUtils.dpIntToPx(44));
        params.leftMargin = DensityUtils.dpIntToPx(12);
        params.rightMargin = DensityUtils.dpIntToPx(12);
        button.setOnClickListener(this);
        addView(button, params);
        return button;
    }

    public void setToAccId(String toAccId) {
        this.toAccId = toAccId;
    }

    public void setToInviteCode(String toInviteCode) {
        this.toInviteCode = toInviteCode;
    }

    public void setOnCpBottomMenuCallback(CpBottomListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The click is reported to the tracker first, even when no listener is set.
        TrackMethodHook.onClick(v);
        // Without a listener, taps on either button are ignored.
        if (listener == null) {
            return;
        }
        if (v == closeView) {
            listener.onClose();
        } else if (v == inviteView) {
            listener.onInvite();
        }
    }

    /**
     * What the bar's buttons ask for.
     */
    public interface CpBottomListener {
        void onInvite();

        void onClose();
    }
}
