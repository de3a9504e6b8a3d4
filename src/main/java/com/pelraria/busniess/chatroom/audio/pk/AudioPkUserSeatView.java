/*
 * One PK seat: a circular avatar, a frame and a rank label, bound from a PkContributionInfo or
 * drawn as an empty placeholder. It keeps the bound contributor so AudioPkSeatsView can ask who
 * occupies it.
 */
package com.pelraria.busniess.chatroom.audio.pk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.live.bean.PkContributionInfo;
import com.xyz.qingtian.R;

/**
 * PK的座位中一人的UI
 */
public class AudioPkUserSeatView extends RelativeLayout {
    private ImageView avatar;
    private ImageView frameView;
    private TextView indexView;

    private Context context;

    /**
     * Null while the seat is empty and replaced on every bindUser call.
     */
    private PkContributionInfo contributor;

    public AudioPkUserSeatView(Context context) {
        super(context);
        initViews(context);
    }

    public AudioPkUserSeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        inflate(context, R.layout.audio_pk_user_seat_view, this);
        avatar = findViewById(R.id.im_fans_user);
        frameView = findViewById(R.id.iv_fans_user_frame);
        indexView = findViewById(R.id.tv_index);
    }

    /**
     * index is zero-based and the label shows index + 1, so index 0 reads 1. leftSide only picks
     * which side's frame or placeholder drawable is used.
     */
    public void bindUser(PkContributionInfo user, int index, boolean leftSide) {
        if (user != null) {
            contributor = user;
            ImageLoader.loadCircle(context, avatar, user.getHeadImg());
            frameView.setImageResource(leftSide ? R.drawable.audio_pk_left_seat_frame : R.drawable.audio_pk_right_seat_frame);
            indexView.setText((index + 1) + "");
        } else {
            contributor = null;
            avatar.setImageResource(leftSide ? R.drawable.audio_pk_left_seat_icon : R.drawable.audio_pk_right_seat_icon);
            // An empty seat swaps its frame for a transparent image and clears the rank text.
            frameView.setImageResource(R.drawable.trans_1px);
            indexView.setText("");
        }
    }

    public PkContributionInfo getNumberOnUser() {
        return contributor;
    }
}
