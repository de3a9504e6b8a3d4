/*
 * Bottom sheet offering share targets for a live room. Four rows report a fixed target key to the
 * ShareTargetListener set by the caller, and a fifth opens ShareAppDialog directly; any click then
 * closes this dialog. show() decides each time it opens whether that in-app row is visible, based
 * on the live type held in ChatRoomState.
 */
package com.pelraria.busniess.live.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.live.type.LiveTypeUtils;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.i.sharedialog.ShareAppDialog;
import com.xyz.qingtian.R;

/*
 * 功能简述:直播分享弹窗
 */
public class LiveShareDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Kept so onClick can open ShareAppDialog with the constructing context.
     */
    private Context context;
    private LinearLayout wechatLayout;
    private LinearLayout wechatMomentLayout;
    private LinearLayout qqLayout;
    private LinearLayout copyLinkLayout;
    private LinearLayout appLayout;
    /**
     * Optional; while null, the four external targets just close the dialog.
     */
    private ShareTargetListener shareListener;

    /**
     * Receives one of the keys weChat, weChatZone, qq or link.
     */
    public interface ShareTargetListener{
        void onShareTargetSelected(String target);
    }

    public LiveShareDialog(@NonNull Context context) {
        this(context, R.style.defaultDialogTheme);
    }

    public LiveShareDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initViews(context);
    }

    public void setShareListener(ShareTargetListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * The click goes to the tracking hook first, and every id, including unknown ones, reaches
     * dismissIfShowing after the switch.
     */
    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        switch (v.getId()) {
            case R.id.ll_share_wechat:
                if (shareListener != null) {
                    shareListener.onShareTargetSelected("weChat");
                }
                break;
            case R.id.ll_share_wechat_moment:
                if (shareListener != null) {
                    shareListener.onShareTargetSelected("weChatZone");
                }
                break;
            case R.id.ll_share_qq:
                if (shareListener != null) {
                    shareListener.onShareTargetSelected("qq");
                }
                break;
            case R.id.ll_share_copy_link:
                if (shareListener != null) {
                    shareListener.onShareTargetSelected("link");
                }
                break;
            case R.id.ll_share_app:
                // Opened directly and never reported to shareListener.
                new ShareAppDialog(context).open();
                break;
            default:
                break;
        }
        dismissIfShowing();
    }

    /**
     * The isShowing check skips dismissing a dialog that is already closed.
     */
    private void dismissIfShowing() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Visibility is set after super.show, so it is recomputed on every show: live types 3 and 5 or
     * linked types show the in-app row, others hide it. With no LiveInfo the row keeps the
     * visibility it last had.
     */
    @Override
    public void show() {
        TrackMethodHook.onDialogShow(this);
        super.show();

        LiveInfo liveInfo = ChatRoomState.getInstance().getLiveInfo();
        if (liveInfo != null) {
            String liveType = liveInfo.getLiveType();
            if (TextUtils.equals("3", liveType) ||
                TextUtils.equals("5", liveType) ||
                    LiveTypeUtils.isLinkedType(liveType)
            ) {
                appLayout.setVisibility(View.VISIBLE);
            } else {
                appLayout.setVisibility(View.GONE);
            }
        }
    }

    private void initViews(Context context) {
        this.context = context;

        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_live_share, null);

        wechatLayout = contentView.findViewById(R.id.ll_share_wechat);
        wechatMomentLayout = contentView.findViewById(R.id.ll_share_wechat_moment);
        qqLayout = contentView.findViewById(R.id.ll_share_qq);
        copyLinkLayout = contentView.findViewById(R.id.ll_share_copy_link);
        appLayout = contentView.findViewById(R.id.ll_share_app);

        setContentView(contentView);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Fixed 154 dp height, full width, pinned to the bottom.
        lp.height = DensityUtils.dpIntToPx(154);
        window.setAttributes(lp);

        // All five rows share this dialog as click listener, told apart by view id in onClick.
        wechatLayout.setOnClickListener(this);
        wechatMomentLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        copyLinkLayout.setOnClickListener(this);
        appLayout.setOnClickListener(this);
    }
}
