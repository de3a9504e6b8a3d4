/*
 * Row of controls for a seated user: mic switch, camera open/close, camera flip and end call.
 * setSource picks which buttons show and their margins for a given source code, then corrects mic
 * and camera state from the caller's own seat in ChatRoomState. Each click calls the matching
 * MacUsersCallback method and reports its event id with action 1. reportButtonExposure reports the
 * same ids with action 3 for each button that is visible at that moment. The button-to-id pairs
 * are fixed: mic switch 144, camera open/close 145, camera flip 146, end call 147.
 */
package com.pelraria.busniess.chatroom.dialog.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.channel.XMParams;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.live.type.LiveTypeUtils;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

public class RoomCardMacUsersView extends LinearLayout implements View.OnClickListener {
    private ImageView switchMacIcon;
    private ImageView endCallIcon;
    private ImageView cameraSwitchIcon;
    private FrameLayout macSwitchLayout;
    private FrameLayout cameraSwitchLayout;
    private FrameLayout endCallLayout;
    private FrameLayout cameraOpenCloseLayout;
    private ImageView cameraOpenCloseIcon;
    private MacUsersCallback listener;
    /**
     * Turned into pixels once in initView; setSource reuses them as left and right margins.
     */
    private int largeMargin;
    private int smallMargin;
    /**
     * One normal drawable is shared by three buttons, and the end-call button gets the red one.
     */
    private GradientDrawable normalBackground;
    private GradientDrawable redBackground;

    public RoomCardMacUsersView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public RoomCardMacUsersView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context c) {
        inflate(c, R.layout.room_card_mac_users_view, this);
        switchMacIcon = findViewById(R.id.iv_mac_switch);
        endCallIcon = findViewById(R.id.iv_end_call);
        cameraSwitchIcon = findViewById(R.id.iv_mac_camera_switch);
        macSwitchLayout = findViewById(R.id.fl_mac_switch);
        cameraSwitchLayout = findViewById(R.id.fl_mac_camera_switch);
        endCallLayout = findViewById(R.id.fl_mac_end_call);
        cameraOpenCloseLayout = findViewById(R.id.fl_mac_camera_open_or_close);
        cameraOpenCloseIcon = findViewById(R.id.iv_mac_camera_open_or_close);

        macSwitchLayout.setOnClickListener(this);
        cameraSwitchLayout.setOnClickListener(this);
        endCallLayout.setOnClickListener(this);
        cameraOpenCloseLayout.setOnClickListener(this);
        // Centers the buttons as a group across the row.
        setGravity(Gravity.CENTER_HORIZONTAL);

        largeMargin = DensityUtils.dpIntToPx(22);
        smallMargin = DensityUtils.dpIntToPx(12);

        normalBackground = DrawableUtils.createRoundDrawable(0XFFF9F3FF, DensityUtils.dpIntToPx(18));
        redBackground = DrawableUtils.createRoundDrawable(0XFFFFEBEF, DensityUtils.dpIntToPx(18));
        macSwitchLayout.setBackground(normalBackground);
        cameraSwitchLayout.setBackground(normalBackground);
        endCallLayout.setBackground(redBackground);
        cameraOpenCloseLayout.setBackground(normalBackground);
    }

    /**
     * Call this after setSource and the seat update, since it reads each button's current
     * visibility.
     */
    public void reportButtonExposure() {
        if (macSwitchLayout.getVisibility() == VISIBLE) {
            ViewReporter.reportSimple("144", 3);
        }
        if (cameraOpenCloseLayout.getVisibility() == VISIBLE) {
            ViewReporter.reportSimple("145", 3);
        }
        if (cameraSwitchLayout.getVisibility() == VISIBLE) {
            ViewReporter.reportSimple("146", 3);
        }
        if (endCallLayout.getVisibility() == VISIBLE) {
            ViewReporter.reportSimple("147", 3);
        }
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // An empty eid means the click came from a view this switch does not know, so nothing is
        // reported.
        String eid = "";
        switch (v.getId()) {
            case R.id.fl_mac_switch:
                eid = "144";
                // The report below still runs when no listener is set.
                if (listener != null) {
                    listener.onMacSwitch();
                }
                break;
            case R.id.fl_mac_camera_switch:
                eid = "146";
                if (listener != null) {
                    listener.onCameraSwitch();
                }
                break;
            case R.id.fl_mac_end_call:
                eid = "147";
                if (listener != null) {
                    listener.onEndCall();
                }
                break;
            case R.id.fl_mac_camera_open_or_close:
                eid = "145";
                if (listener != null) {
                    listener.onCameraOpenOrClose();
                }
                break;
        }
        if (!TextUtils.isEmpty(eid)) {
            ViewReporter.reportSimple(eid, 1);
        }
    }

    /**
     * Besides the icon, this shows the camera-flip button only while the camera is open, so it can
     * override what setSource chose.
     */
    public void setCameraOpenOrCloseView(boolean isOpen) {
        if (isOpen) {
            cameraSwitchLayout.setVisibility(VISIBLE);
            cameraOpenCloseIcon.setImageResource(R.drawable.icon_chat_room_mac_users_camera_open);
        } else {
            cameraSwitchLayout.setVisibility(GONE);
            cameraOpenCloseIcon.setImageResource(R.drawable.icon_chat_room_mac_users_camera_close);
        }
    }

    /**
     * 2, 0 and 1 each choose a mic icon. Any other status keeps the current icon.
     */
    public void setMacView(int status) {
        if (2 == status) {
            switchMacIcon.setImageResource(R.drawable.icon_chat_room_mac_users_closed);
        } else if (0 == status) {
            switchMacIcon.setImageResource(R.drawable.icon_chat_room_mac_users_start);
        } else if (1 == status) {
            switchMacIcon.setImageResource(R.drawable.icon_chat_room_mac_users_close);
        }
    }

    public void setRoomCardMacUsersListener(MacUsersCallback call) {
        this.listener = call;
    }

    /**
     * Only 1, 2 and 4 change visibility and margins. Any other value keeps the current layout but
     * still goes on to the seat step below. The margins are changed on the existing LayoutParams
     * objects in place.
     */
    public void setSource(int source) {
        // Mic-only mode: both camera buttons hidden, with the mic switch given 22 dp on both sides
        // and end call 22 dp on the right.
        if (source == 1) {
            cameraSwitchLayout.setVisibility(GONE);
            cameraOpenCloseLayout.setVisibility(GONE);
            LayoutParams macParams = (LayoutParams) macSwitchLayout.getLayoutParams();
            macParams.leftMargin = macParams.rightMargin = largeMargin;
            LayoutParams endParams = (LayoutParams) endCallLayout.getLayoutParams();
            endParams.rightMargin = largeMargin;
        } else if (source == 2) {
            cameraSwitchLayout.setVisibility(VISIBLE);
            cameraOpenCloseLayout.setVisibility(GONE);
            LayoutParams macParams = (LayoutParams) macSwitchLayout.getLayoutParams();
            macParams.leftMargin = macParams.rightMargin = smallMargin;
            LayoutParams endParams = (LayoutParams) endCallLayout.getLayoutParams();
            endParams.leftMargin = endParams.rightMargin = smallMargin;
        } else if (source == 4) {
            cameraSwitchLayout.setVisibility(VISIBLE);
            cameraOpenCloseLayout.setVisibility(VISIBLE);
            LayoutParams macParams = (LayoutParams) macSwitchLayout.getLayoutParams();
            macParams.leftMargin = macParams.rightMargin = smallMargin;
            LayoutParams cameraOpenCloseParams = (LayoutParams) cameraOpenCloseLayout.getLayoutParams();
            cameraOpenCloseParams.rightMargin = smallMargin;
            LayoutParams cameraSwitchParams = (LayoutParams) cameraSwitchLayout.getLayoutParams();
            cameraSwitchParams.rightMargin = smallMargin;
            LayoutParams endParams = (LayoutParams) endCallLayout.getLayoutParams();
            endParams.rightMargin = smallMargin;
        }
        // This runs after the layout step, so the seat state overrides the visibility chosen
        // above. With no seat for XMParams.getInviteCode(), the mic icon and camera buttons stay as
        // set.
        Seat seat = ChatRoomState.getInstance().getSeatByInviteCode(XMParams.getInviteCode());
        if (seat != null) {
            setMacView(seat.getClosedSpeak());
            // Camera state is applied only for sources 2 and 4; source 1 keeps both camera buttons
            // hidden.
            if (source == 2 || source == 4) {
                // For a guest live sub-type the open/close button is hidden and the flip button
                // keeps the visibility setSource gave it.
                if (LiveTypeUtils.isGuestSubType(ChatRoomState.getInstance().getLiveInfo().getSubLiveType())) {
                    cameraOpenCloseLayout.setVisibility(GONE);
                } else {
                    // A closedVideo of 0 counts as camera open. Example: source 4 with closedVideo
                    // 1 keeps open/close visible with the closed icon and hides the flip button.
                    setCameraOpenOrCloseView(seat.getClosedVideo() == 0);
                }
            }
        }
    }

    /**
     * Each method matches one button; onClick calls it only when a listener is set.
     */
    public interface MacUsersCallback {
        void onMacSwitch();

        void onCameraSwitch();

        void onCameraOpenOrClose();

        void onEndCall();
    }
}
