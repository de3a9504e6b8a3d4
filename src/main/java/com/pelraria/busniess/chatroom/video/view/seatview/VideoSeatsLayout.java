/*
 * Draws one seat tile of a video room with an index, nickname, receive-gift-gold text, leave
 * marker and mute icon. bindSeat stores the index and Seat and moves the seat's video view into
 * videoContainer the same way VideoBlindDateSeatsLayout does. It then fills the text and icons
 * from the Seat. A tile click goes to VideoSeatClickListener, which reads the package-private
 * index and seat fields and reports them to seatUpdateCallback.
 */
package com.pelraria.busniess.chatroom.video.view.seatview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.video.view.VideoRoomBaseSeatLayout;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.maintab.entity.UserInfoEntity;
import com.xyz.qingtian.R;
import com.xyz.qingtian.svgaplayer.SVGAImageView;

public class VideoSeatsLayout extends VideoRoomBaseSeatLayout {

    /**
     * VideoSeatClickListener reads both fields; seat is null until the first bindSeat.
     */
    int index;
    Seat seat;

    private RelativeLayout linkLayout;
    /**
     * bindSeat treats a second child here as the previous video view and removes it at index 1.
     */
    RelativeLayout videoContainer;
    private RelativeLayout userPanel;
    private TextView indexText;
    private TextView nameText;
    private ImageView levelIcon;
    private TextView numText;
    private ImageView controlIcon;
    private SVGAImageView gifView;
    private ImageView leaveIcon;

    public VideoSeatsLayout(Context context) {
        super(context);
        initViews(context);
    }

    public VideoSeatsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Inflates the item layout into this view, looks up its children and sets the tile click
     * listener; both constructors call it after super.
     */
    private void initViews(Context context) {
        inflate(context, R.layout.video_broadcast_seat_item, this);
        videoContainer = findViewById(R.id.fr_video);
        userPanel = findViewById(R.id.rl_user);
        indexText = findViewById(R.id.tv_index);
        nameText = findViewById(R.id.tv_name);
        levelIcon = findViewById(R.id.im_level);
        numText = findViewById(R.id.tv_num);
        controlIcon = findViewById(R.id.im_control);
        gifView = findViewById(R.id.im_gif);
        linkLayout = (RelativeLayout) findViewById(R.id.rl_link);
        leaveIcon = (ImageView) findViewById(R.id.im_leave);

        this.setOnClickListener(new VideoSeatClickListener(this));
    }

    @Override
    public void bindSeat(int index, Seat seat) {
        this.index = index;
        this.seat = seat;
        View view = seat.getView();
        if (view != null) {
            videoContainer.setVisibility(View.VISIBLE);
            userPanel.setVisibility(View.VISIBLE);
            // A video view left by an earlier bind goes before another one comes in.
            if (view.getParent() != videoContainer && videoContainer.getChildCount() == 2) {
                videoContainer.removeViewAt(1);
            }
            if (view.getParent() == null) {
                videoContainer.addView(view, new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            } else if (view.getParent() != videoContainer) {
                // The view starts at half its size, so 720x1280 becomes 360x640, until the
                // listener below resizes it.
                int w = view.getWidth() / 2;
                int h = view.getHeight() / 2;
                // The current parent must be a FrameLayout or RelativeLayout, because addView
                // throws IllegalStateException for a child that still has a parent.
                if (view.getParent() instanceof FrameLayout) {
                    ((FrameLayout) view.getParent()).removeView(view);
                } else if (view.getParent() instanceof RelativeLayout) {
                    ((RelativeLayout) view.getParent()).removeView(view);
                }
                videoContainer.addView(view, new RelativeLayout.LayoutParams(w, h));
                // This one-shot listener captures this call's seat parameter, so it checks that
                // Seat object at layout time even if the tile is rebound. It then removes the view
                // or stretches it to MATCH_PARENT.
                view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        if (seat.isNoUser()) {
                            videoContainer.removeView(view);
                        } else {
                            if (view.getParent() == videoContainer) {
                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                                        RelativeLayout.LayoutParams.MATCH_PARENT);
                                view.setLayoutParams(params);
                            }
                        }
                    }
                });
            }
        } else {
            // With no video view, the leave flag is cleared on the Seat before the step below
            // reads it, so the leave icon ends up hidden.
            seat.setUserLeave(false);
            if (videoContainer.getChildCount() == 2) {
                videoContainer.removeViewAt(1);
            }
        }

        // The userPanel visibility set here overrides the VISIBLE set above, so an empty seat
        // hides the panel even when a video view exists.
        if (seat.isNoUser()) {
            seat.setUserLeave(false);
            linkLayout.setVisibility(View.VISIBLE);
            userPanel.setVisibility(View.GONE);
        } else {
            userPanel.setVisibility(View.VISIBLE);
            linkLayout.setVisibility(View.INVISIBLE);
            if (seat.isUserLeave()) {
                leaveIcon.setVisibility(VISIBLE);
            } else {
                leaveIcon.setVisibility(GONE);
            }
        }
        // Shows the index as plain decimal, so 3 gives "3".
        indexText.setText(index + "");
        final UserInfoEntity userInfoEntity = seat.getUser();
        if (userInfoEntity != null) {
            nameText.setText(userInfoEntity.getNickName());
        }

        // A null or empty gift-gold string shows "0"; any other string is shown as given.
        if (TextUtils.isEmpty(seat.getReceiveGiftGold())) {
            numText.setText("0");
        } else {
            numText.setText(seat.getReceiveGiftGold());
        }
        // closedSpeak 2 and 1 pick different mute icons.
        if (seat.getClosedSpeak() == 2) {
            controlIcon.setImageResource(R.drawable.video_mute_by_manager_icon);
        } else if (seat.getClosedSpeak() == 1) {
            controlIcon.setImageResource(R.drawable.video_mute_icon);
        } else {
            // Unmuted seats hide the icon and return early, so any step added after this block
            // runs only for closedSpeak 1 or 2.
            controlIcon.setVisibility(GONE);
            return;
        }
        controlIcon.setVisibility(View.VISIBLE);
    }

    /**
     * The LiveInfo is ignored here.
     */
    @Override
    public void setLiveInfo(LiveInfo liveInfo) {

    }

    /**
     * Returns the Seat from the last bindSeat, or null before any bind.
     */
    @Override
    public Seat getData() {
        return seat;
    }

    /**
     * Returns the im_gif SVGA view; this class never plays it.
     */
    @Override
    public SVGAImageView getImGif() {
        return gifView;
    }
}
