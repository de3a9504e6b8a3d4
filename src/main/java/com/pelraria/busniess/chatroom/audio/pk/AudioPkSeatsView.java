/*
 * Shows both sides of an audio-room PK as two groups of three AudioPkUserSeatView seats, with a
 * number label per side, bound from a PkRoomState. bindData fills the left seats from the
 * contributors list and the right seats from the rank list, matching by position. Tapping either
 * side's panel opens a ContributionDialog for that side, and dismissDialogs closes whichever of
 * the two is still open.
 */
package com.pelraria.busniess.chatroom.audio.pk;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.live.pk.dialog.ContributionDialog;
import com.pelraria.busniess.live.bean.PkContributionInfo;
import com.pelraria.busniess.live.bean.PkRoomState;
import com.pelraria.domain.ActivityStack;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * PK 双方的座位 View
 */
public class AudioPkSeatsView extends LinearLayout implements View.OnClickListener {
    /**
     * Each list holds the three seats added in initViews. bindData loops over these sizes, so list
     * entries past the third are never shown.
     */
    private final List<AudioPkUserSeatView> leftSeats = new ArrayList<>();
    private final List<AudioPkUserSeatView> rightSeats = new ArrayList<>();
    /**
     * selfSeat and otherSeat are index 0 of the left and right lists, the first-ranked seat on
     * each side.
     */
    private AudioPkUserSeatView selfSeat;
    private TextView leftSeatNum;
    private TextView rightSeatNum;
    private AudioPkUserSeatView otherSeat;
    /**
     * Only the last dialog opened for each side is kept, so dismissDialogs reaches only the most
     * recent one.
     */
    private ContributionDialog selfDialog;

    private ContributionDialog otherDialog;


    public AudioPkSeatsView(Context context) {
        super(context);
        initViews(context);
    }

    public AudioPkSeatsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.audio_pk_seats_view, this);
        setOrientation(LinearLayout.HORIZONTAL);

        leftSeatNum = findViewById(R.id.left_seat_num);

        AudioPkUserSeatView leftSeat1 = findViewById(R.id.left_seat1);
        AudioPkUserSeatView leftSeat2 = findViewById(R.id.left_seat2);
        selfSeat = findViewById(R.id.left_seat3);
        otherSeat = findViewById(R.id.right_seat1);
        AudioPkUserSeatView rightSeat2 = findViewById(R.id.right_seat2);
        AudioPkUserSeatView rightSeat3 = findViewById(R.id.right_seat3);
        rightSeatNum = findViewById(R.id.right_seat_num);

        // The left side is added in reverse id order: contributor 0 goes to left_seat3 and
        // contributor 2 to left_seat1. The right side follows id order.
        leftSeats.add(selfSeat);
        leftSeats.add(leftSeat2);
        leftSeats.add(leftSeat1);

        rightSeats.add(otherSeat);
        rightSeats.add(rightSeat2);
        rightSeats.add(rightSeat3);
        // Passing null returns at once, so the seats keep their inflated look until real data is
        // bound.
        bindData(null);

        LinearLayout leftLayout = findViewById(R.id.ll_self);
        LinearLayout rightLayout = findViewById(R.id.ll_other);

        int[] leftColors = new int[]{0xFF28579D, 0xFF1C3E79};
        // Each side's panel gets a two-color gradient, with the right one running in the opposite
        // direction.
        leftLayout.setBackground(DrawableUtils.createGradientDrawable(0, leftColors, GradientDrawable.Orientation.LEFT_RIGHT));

        int[] rightColors = new int[]{0xFF8C1E6A, 0xFF701253};
        rightLayout.setBackground(DrawableUtils.createGradientDrawable(0, rightColors, GradientDrawable.Orientation.RIGHT_LEFT));

        // This view is the listener for both panels, and onClick tells them apart by id.
        leftLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);

    }

    public void dismissDialogs() {
        if (selfDialog != null && selfDialog.isShowing()) {
            selfDialog.dismiss();
        }
        if (otherDialog != null && otherDialog.isShowing()) {
            otherDialog.dismiss();
        }
    }

    public void bindData(PkRoomState data) {
        if (data == null) {
            return;
        }

        for (int i = 0; i < leftSeats.size(); i++) {
            // A missing or short list yields null, which bindUser draws as an empty seat. With two
            // contributors, indexes 0 and 1 are filled and index 2 is cleared.
            PkContributionInfo info = (data.getContributors() != null && data.getContributors().size() > i) ? data.getContributors().get(i) : null;
            leftSeats.get(i).bindUser(info, i, true);
        }
        // The int is turned into a String first, because setText with a bare int would treat it as
        // a resource id.
        leftSeatNum.setText(data.getMaxSeats()+"" );
        rightSeatNum.setText(data.getState() +"");

        for (int j = 0; j < rightSeats.size(); j++) {
            PkContributionInfo info = (data.getRankList() != null && data.getRankList().size() > j) ? data.getRankList().get(j) : null;
            rightSeats.get(j).bindUser(info, j, false);
        }
    }

    /**
     * Returns whoever is bound to the first right seat, or null when it is empty.
     */
    public PkContributionInfo getOtherNumberOnUser() {
        return otherSeat.getNumberOnUser();
    }

    public PkContributionInfo getSelfNumberOnUser() {
        return selfSeat.getNumberOnUser();
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // Dialogs are built on the top activity from ActivityStack, not on this view's context.
        Activity activity = ActivityStack.top();
        switch (v.getId()) {
            case R.id.ll_self:
                // 左侧
                selfDialog =new ContributionDialog(activity);
                selfDialog.showContribution(ChatRoomState.getInstance().getLiveId());
                break;
            case R.id.ll_other:
                otherDialog =new ContributionDialog(activity);
                // The right panel shows contributions for the opponent's room id taken from the
                // shared PK info.
                otherDialog.showContribution(ChatRoomState.getInstance().getOrCreatePkInfo().getOpponent().getRoomId());
                break;
        }

    }
}
