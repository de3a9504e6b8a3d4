/*
 * One guest video seat. It places the seat's video view in a container, shows either an empty-seat
 * link area or the user's name, gift total, leave mark and mute icon, and labels itself with a
 * one-based index. bindSeat stores the index and seat, and the click handler reports both to the
 * shared OnSeatItemClickListener.
 */
package com.pelraria.busniess.chatroom.video.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.chatroom.callback.OnSeatItemClickListener;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.view.AbstractSeatView;
import com.pelraria.busniess.maintab.entity.UserInfoEntity;
import com.xyz.qingtian.R;
import com.xyz.qingtian.svgaplayer.SVGAImageView;

public class VideoSeatsLayout extends AbstractSeatView {

    private TextView indexView;
    private TextView nameView;
    private ImageView levelView;
    private TextView numView;
    private ImageView controlView;
    private SVGAImageView gifView;
    private RelativeLayout videoContainer;
    private RelativeLayout userContainer;
    private RelativeLayout  linkLayout;
    private ImageView leaveView;
    private Seat seat;
    /**
     * Index from the last bind; 0 and a null seat are reported if the seat is clicked before any
     * bind.
     */
    private int position;
    private OnSeatItemClickListener itemClickListener;

    public VideoSeatsLayout(Context context) {
        super(context);
        initViews(context);
    }

    public VideoSeatsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.video_broadcast_seat_item, this);
        videoContainer = (RelativeLayout) findViewById(R.id.fr_video);
        userContainer = (RelativeLayout) findViewById(R.id.rl_user);
        indexView = (TextView) findViewById(R.id.tv_index);
        nameView = (TextView) findViewById(R.id.tv_name);
        levelView = (ImageView) findViewById(R.id.im_level);
        numView = (TextView) findViewById(R.id.tv_num);
        controlView = (ImageView) findViewById(R.id.im_control);
        gifView = (SVGAImageView) findViewById(R.id.im_gif);
        linkLayout = (RelativeLayout) findViewById(R.id.rl_link);
        leaveView = (ImageView) findViewById(R.id.im_leave);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrackMethodHook.onClick(view);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, seat);
                }
            }
        });
    }

    @Override
    public void bindSeat(int i, Seat seat) {
        position = i;
        this.seat = seat;
        // Child 1 of videoContainer is treated as the video view; child 0 is taken to come from
        // the inflated layout.
        View videoView = seat.getView();
        if (videoView != null) {
            videoContainer.setVisibility(View.VISIBLE);
            userContainer.setVisibility(View.VISIBLE);
            // A view that already has a parent, including this container, is left where it is.
            if (videoView.getParent()==null){
                // A video view left by an earlier bind goes first, so the seat keeps one.
                if (videoContainer.getChildCount() == 2) {
                    videoContainer.removeViewAt(1);
                }
                videoContainer.addView(videoView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        } else {
            // With no video the leave flag is cleared and any old video view is dropped.
            seat.setUserLeave(false);
            if (videoContainer.getChildCount() == 2) {
                videoContainer.removeViewAt(1);
            }
            if (seat.isNoUser()) {
                userContainer.setVisibility(View.GONE);
            } else {
                userContainer.setVisibility(View.VISIBLE);
            }
        }
        // No user clears the leave flag and shows the link area. Otherwise the area is made
        // INVISIBLE, so it keeps its space while the leave mark follows the flag.
        if (seat.isNoUser()) {
            seat.setUserLeave(false);
            linkLayout.setVisibility(VISIBLE);
        } else {
            linkLayout.setVisibility(INVISIBLE);
            if (seat.isUserLeave()) {
                leaveView.setVisibility(View.VISIBLE);
            } else {
                leaveView.setVisibility(View.GONE);
            }
        }

        // Shown one-based, so seat 0 reads "1".
        indexView.setText((position + 1) + "");
        UserInfoEntity userInfo = seat.getUser();
        // With no user the previous name text stays in place.
        if (userInfo != null) {
            nameView.setText(userInfo.getNickName());
        }
        // An empty gift total shows "0", where the anchor seat shows an empty string.
        numView.setText(TextUtils.isEmpty(seat.getReceiveGiftGold()) ? "0" : seat.getReceiveGiftGold());
        // 2 shows the muted-by-manager icon, 1 the plain mute icon, and any other value hides it.
        if (seat.getClosedSpeak() == 2) {
            controlView.setImageResource(R.drawable.video_mute_by_manager_icon);
            controlView.setVisibility(VISIBLE);
        } else if (seat.getClosedSpeak() == 1) {
            controlView.setImageResource(R.drawable.video_mute_icon);
            controlView.setVisibility(VISIBLE);
        } else {
            controlView.setVisibility(GONE);
        }
    }

    @Override
    public void onRecycle() {

    }

    @Override
    public void onAttach() {

    }

    @Override
    public void onDetach() {

    }

    @Override
    public ImageView getAvatar() {
        return null;
    }

    @Override
    public Seat getData() {
        return seat;
    }

    @Override
    public ImageView getHeadFrame() {
        return null;
    }

    public SVGAImageView getImGif() {
        return gifView;
    }

    @Override
    public SVGAImageView getSeatCoverAnim() {
        return null;
    }

    public void setItemClickListener(OnSeatItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
