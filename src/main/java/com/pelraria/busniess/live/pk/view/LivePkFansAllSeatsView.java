/*
 * Shows the top three contributors on each side of a PK and opens a ContributionDialog when a side
 * is tapped. updateSeats fills the left seats from getContributors and the right seats from
 * getRankList, drawing a placeholder for each missing entry. It also writes getMaxSeats and
 * getState into the two fraction labels. The dialogs opened by onClick are kept in fields so
 * dismissDialogs can close them when the PK is reset.
 */
package com.pelraria.busniess.live.pk.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.domain.ActivityStack;
import com.pelraria.busniess.live.bean.PkContributionInfo;
import com.pelraria.busniess.live.bean.PkRoomState;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.live.pk.dialog.ContributionDialog;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * pk 观众 所有坐席
 */
public class LivePkFansAllSeatsView extends RelativeLayout implements View.OnClickListener {
    private TextView leftFractionText;
    private LivePkFansSeatView leftSeat1;
    private LivePkFansSeatView leftSeat2;
    private LivePkFansSeatView leftSeat3;
    private LivePkFansSeatView rightSeat1;
    private LivePkFansSeatView rightSeat2;
    private LivePkFansSeatView rightSeat3;
    private TextView rightFractionText;
    private List<LivePkFansSeatView> leftSeats = new ArrayList<>();
    private List<LivePkFansSeatView> rightSeats = new ArrayList<>();
    private LinearLayout selfLayout, otherLayout;
    /**
     * Only the latest dialog per side is kept; each tap replaces the field, so dismissDialogs
     * closes only that one.
     */
    private ContributionDialog selfDialog, otherDialog;

    public LivePkFansAllSeatsView(Context context) {
        super(context);
        initView(context);
    }

    public LivePkFansAllSeatsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View allSeatView = RelativeLayout.inflate(context, R.layout.live_pk_fans_all_seats_view, this);
        leftFractionText = allSeatView.findViewById(R.id.tv_left_fraction);
        leftSeat1 = allSeatView.findViewById(R.id.left_seat1);
        leftSeat2 = allSeatView.findViewById(R.id.left_seat2);
        leftSeat3 = allSeatView.findViewById(R.id.left_seat3);
        rightSeat1 = allSeatView.findViewById(R.id.right_seat1);
        rightSeat2 = allSeatView.findViewById(R.id.right_seat2);
        rightSeat3 = allSeatView.findViewById(R.id.right_seat3);
        rightFractionText = allSeatView.findViewById(R.id.tv_right_fraction);

        // The left list runs seat3, seat2, seat1, so contributor 0 lands on left_seat3, while the
        // right list keeps natural order.
        leftSeats.add(leftSeat3);
        leftSeats.add(leftSeat2);
        leftSeats.add(leftSeat1);


        rightSeats.add(rightSeat1);
        rightSeats.add(rightSeat2);
        rightSeats.add(rightSeat3);

        // Passing null returns at once, so the seats keep their layout defaults until real data
        // arrives.
        updateSeats((PkRoomState) null);
        selfLayout = findViewById(R.id.ll_self);
        otherLayout = findViewById(R.id.ll_other);
        selfLayout.setOnClickListener(this);
        otherLayout.setOnClickListener(this);
    }

    public void dismissDialogs() {
        if (selfDialog != null && selfDialog.isShowing()) {
            selfDialog.dismiss();
        }

        if (otherDialog != null && otherDialog.isShowing()) {
            otherDialog.dismiss();
        }
    }

    public void updateSeats(PkRoomState pkRoomState) {
        if (pkRoomState == null) {
            return;
        }
        for (int i = 0; i < leftSeats.size(); i++) {
            // A missing or short list binds null; with two contributors, indices 0 and 1 get
            // avatars and the third seat gets the placeholder.
            PkContributionInfo bean = pkRoomState.getContributors() != null && pkRoomState.getContributors().size() > i ? pkRoomState.getContributors().get(i) : null;
            leftSeats.get(i).bindSeat(bean, i, true);
        }
        leftFractionText.setText(pkRoomState.getMaxSeats() + "");
        rightFractionText.setText(pkRoomState.getState() + "");
        for (int i = 0; i < rightSeats.size(); i++) {
            PkContributionInfo bean = pkRoomState.getRankList() != null && pkRoomState.getRankList().size() > i ? pkRoomState.getRankList().get(i) : null;
            rightSeats.get(i).bindSeat(bean, i, false);
        }
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // Dialogs are attached to the top activity from ActivityStack, not to this view's context.
        Activity top = ActivityStack.top();
        switch (v.getId()) {
            case R.id.ll_self:
                // The own side's dialog is keyed by the live id, the opponent's by the opponent's
                // live id.
                selfDialog = new ContributionDialog(top);
                selfDialog.showContribution(ChatRoomState.getInstance().getLiveId());
                break;
            case R.id.ll_other:
                otherDialog = new ContributionDialog(top);
                otherDialog.showContribution(ChatRoomState.getInstance().getOrCreatePkInfo().getOpponent().getLiveId());
                break;
        }
    }
}
