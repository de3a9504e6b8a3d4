/*
 * Shows a bottom-anchored, full-width follow prompt with an avatar, a nickname and a follow
 * button. The constructors inflate the layout and size the window. bindInfo fills the avatar and
 * nickname from a LiveInfo. A tap on the button goes to the OnFollowClickListener registered
 * through setFollowListener, and the dialog never dismisses itself.
 */
package com.pelraria.busniess.live.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.dialog.BaseDialog;
import com.xyz.qingtian.R;

public class FollowDialog extends BaseDialog implements View.OnClickListener {

    private ImageView avatarView;
    private TextView nickView;
    private Button followButton;
    private OnFollowClickListener listener;

    /**
     * Delegates with defaultDialogTheme, so both constructors run initView.
     */
    public FollowDialog(@NonNull Context context) {
        this(context, R.style.defaultDialogTheme);
    }

    public FollowDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated with no parent, so the root's XML layout params are dropped and
        // the window attributes set further down decide the size.
        View bodyView = LayoutInflater.from(context).inflate(R.layout.dialog_live_follow, null);
        avatarView = bodyView.findViewById(R.id.iv_follow_avatar);
        nickView = bodyView.findViewById(R.id.tv_follow_nick);
        followButton = bodyView.findViewById(R.id.btn_follow);
        setContentView(bodyView);
        final Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The width fills the screen, and the height is fixed at 104 dp converted to pixels for
        // the current density.
        lp.height = DensityUtils.dpIntToPx(104);
        window.setAttributes(lp);
        followButton.setOnClickListener(this);
    }

    public void bindInfo(LiveInfo liveInfo) {
        // Loads the head image cropped to a circle, with default_circle_head as the placeholder.
        // liveInfo must be non-null, because its getters are called directly.
        ImageLoader.loadCircleWithPlaceholder(getContext(), avatarView, liveInfo.getHeadImg(), R.drawable.default_circle_head);
        nickView.setText(liveInfo.getNickName());
    }

    /**
     * Only one listener is kept, so a later call replaces it. With null, taps only get tracked.
     */
    public void setFollowListener(OnFollowClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The tap is reported to the tracker before the listener check, so it is tracked even when
        // no listener is set.
        TrackMethodHook.onClick(v);
        if (listener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_follow:
                listener.onFollowClick();
                break;
            default:
                break;
        }
    }

    /**
     * Called when the follow button is tapped. Nothing here closes the dialog, so the implementer
     * decides whether to dismiss it.
     */
    public interface OnFollowClickListener {
        void onFollowClick();
    }
}
