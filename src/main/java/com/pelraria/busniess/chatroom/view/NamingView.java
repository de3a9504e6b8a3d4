/*
 * Shows a naming slot with a head frame and nickname; it is hidden at start and shown only when
 * shouldShow passes. shouldShow reads the shared ChatRoomState: live type 2 must be "4", live info
 * must exist with the public audio flag "1", the sub live type must be "0" or empty, and no PK may
 * be running. bind rechecks visibility, then fills the slot either from a user bean with a click
 * listener, or with a placeholder icon, a dimmed label and no listener.
 */
package com.pelraria.busniess.chatroom.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.busniess.chatroom.bean.NamingUserBean;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.mine.view.widget.HeadFrameView;
import com.xyz.qingtian.R;

public class NamingView extends RelativeLayout {

    private HeadFrameView headFrameView;
    private TextView nickView;

    public NamingView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public NamingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.live_naming_view, this);
        headFrameView = (HeadFrameView) findViewById(R.id.hfv_naming_head_img);
        nickView = (TextView) findViewById(R.id.tv_naming_nick);
        headFrameView.setFrameSize(63, 63);
        // Starts hidden until refresh or bind decides visibility.
        setVisibility(GONE);
    }

    /**
     * Any failed check returns false; e.g. live type "4", audio flag "1", sub type "" and no PK
     * yields true.
     */
    private boolean shouldShow() {
        if (!TextUtils.equals("4", ChatRoomState.getInstance().getLiveType2())) {
            return false;
        }
        LiveInfo liveInfo = ChatRoomState.getInstance().getLiveInfo();
        if (liveInfo == null) {
            return false;
        }
        // String.valueOf(1) gives "1", so the flag must equal the string "1".
        boolean audioLive = TextUtils.equals(String.valueOf(1), liveInfo.getIsPublicAudioLive());
        String subLiveType = liveInfo.getSubLiveType();
        boolean subLiveTypeNull = TextUtils.equals("0", subLiveType) || TextUtils.equals("", subLiveType);
        boolean openGroup = ChatRoomState.getInstance().getOrCreatePkInfo().isPkType(); // no naming during a PK
        return audioLive && subLiveTypeNull && !openGroup;
    }

    /**
     * Can be called alone when room state changes and there is no new user data.
     */
    public void refresh() {
        setVisibility(shouldShow() ? VISIBLE : GONE);
    }

    public void bind(NamingUserBean namingUserBean) {
        // Visibility is set first, so bind hides the view when shouldShow fails even though the
        // contents are still filled.
        refresh();
        if (namingUserBean != null) {
            headFrameView.setIvHeadImg(namingUserBean.getHeadImg());
            // Stays empty when the user has no head frame.
            String headFrameUrl = "";
            if (namingUserBean.getHeadFrame() != null) {
                headFrameUrl = namingUserBean.getHeadFrame().getPic();
            }
            headFrameView.setIvHeadFrame(headFrameUrl);
            nickView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_naming_icon, 0, 0, 0);
            nickView.setText(namingUserBean.getNickName());
            nickView.setTextColor(Color.parseColor("#FFFFFF"));
            // A new listener bound to this user replaces any earlier one.
            setOnClickListener(new NamingUserClickListener(this, namingUserBean));
        } else {
            headFrameView.setIvHeadImg(R.drawable.icon_naming_empty);
            headFrameView.setIvHeadFrame("");
            nickView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            nickView.setText("冠名位");
            // White at 0x99 alpha, about 60%, dimmer than a bound nickname.
            nickView.setTextColor(0x99FFFFFF);
            // Removes the earlier user's listener, so tapping the empty slot calls no listener.
            setOnClickListener(null);
        }
    }
}
