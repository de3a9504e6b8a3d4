/*
 * Shows a centered confirmation with a title, two avatars with nicknames, a confirm area and a
 * cancel button. Builder collects texts, avatar URLs and a listener. showDialog() then creates the
 * dialog, sets the listener, copies the values in through bind() and shows it. bind() writes a
 * view only when its value is non-empty, so the layout's defaults stay for anything unset. A click
 * calls GuardianCallback and then dismisses, but with no listener set, clicks neither call
 * anything nor close the dialog.
 */
package com.pelraria.common.view.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.business.image.ImageLoader;
import com.xyz.qingtian.R;

/**
 * 守护弹窗
 */
public class GuardianDialog extends BaseDialog implements View.OnClickListener{

    private TextView titleView, determineView, cancelView, userNick, guardianNick;
    private LinearLayout confirmLayout;
    private ImageView userAvatar, guardianAvatar, guardianIcon;
    private GuardianCallback listener;

    /**
     * Uses the WeslyDialog theme, which is also what Builder.showDialog() uses.
     */
    public GuardianDialog(@NonNull Context context) {
        this(context, R.style.WeslyDialog);
    }

    public GuardianDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    /**
     * Centered with MATCH_PARENT width. The guardian icon image loads on every construction,
     * whether or not bind is called.
     */
    private void initView(@NonNull Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_guardian, null);
        confirmLayout = view.findViewById(R.id.ll_determine);
        titleView = view.findViewById(R.id.tv_title);
        determineView = view.findViewById(R.id.tv_determine);
        cancelView = view.findViewById(R.id.tv_cancel);
        userAvatar = view.findViewById(R.id.iv_user_avatar);
        userNick = view.findViewById(R.id.tv_user_nick);
        guardianAvatar = view.findViewById(R.id.iv_guardian_user_avatar);
        guardianNick = view.findViewById(R.id.tv_guardian_user_nick);
        guardianIcon = view.findViewById(R.id.iv_guardian);
        setContentView(view);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        confirmLayout.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        ImageLoader.loadResourceImage(guardianIcon, R.drawable.icon_profile_chat_anim);
    }

    /**
     * Null or empty values leave the layout's text and images unchanged. Avatars load with the
     * guardian default placeholder and use the builder's context rather than the dialog's.
     */
    public void bind(Builder builder) {
        if (!TextUtils.isEmpty(builder.title)) {
            titleView.setText(builder.title);
        }
        if (!TextUtils.isEmpty(builder.determineText)) {
            determineView.setText(builder.determineText);
        }
        if (!TextUtils.isEmpty(builder.cancelText)) {
            cancelView.setText(builder.cancelText);
        }
        if(!TextUtils.isEmpty(builder.userAvatarUrl)) {
            ImageLoader.loadWithPlaceholder(
                    builder.context,
                    userAvatar,
                    builder.userAvatarUrl,
                    R.drawable.guardian_default_avatar);
        }
        if(!TextUtils.isEmpty(builder.userNick)) {
            userNick.setText(builder.userNick);
        }
        if(!TextUtils.isEmpty(builder.guardianAvatarUrl)) {
            ImageLoader.loadWithPlaceholder(
                    builder.context,
                    guardianAvatar,
                    builder.guardianAvatarUrl,
                    R.drawable.guardian_default_avatar);
        }
        if(!TextUtils.isEmpty(builder.guardianNick)) {
            guardianNick.setText(builder.guardianNick);
        }
    }

    /**
     * Read at click time, so it can be set before or after bind.
     */
    public void setListener(GuardianCallback listener) {
        this.listener = listener;
    }

    public interface GuardianCallback {
        void onDetermine();
        void onCancel();
    }

    // 按钮点击事件
    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // With no listener the click returns here and the dialog stays open.
        if (listener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_determine:
                listener.onDetermine();
                break;
            case R.id.tv_cancel:
                listener.onCancel();
                break;
            // Unknown ids return so they do not dismiss.
            default:
                return;
        }
        // Runs after the callback, so the callback still sees the dialog showing.
        dismiss();
    }

    /**
     * Each setter stores one value and returns this for chaining. Nothing is checked until
     * showDialog.
     */
    public static class Builder {
        private final Context context;
        private GuardianCallback listener ;
        private String title, determineText, cancelText, userAvatarUrl, userNick, guardianAvatarUrl, guardianNick;
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(GuardianCallback l) {
            listener = l;
            return this;
        }

        public Builder setGuardianAvatar(String guardianAvatarUrl) {
            this.guardianAvatarUrl = guardianAvatarUrl;
            return this;
        }

        /**
         * Builds, binds and shows in one step, then returns the dialog so the caller can dismiss
         * it later.
         */
        public GuardianDialog showDialog() {
            GuardianDialog dialog = new GuardianDialog(context);
            if (listener != null) {
                dialog.setListener(listener);
            }
            dialog.bind(this);
            dialog.show();
            return dialog;
        }

        public Builder setGuardianNick(String guardianNick) {
            this.guardianNick = guardianNick;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setDetermineText(String determineText) {
            this.determineText = determineText;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setUserAvatar(String userAvatarUrl) {
            this.userAvatarUrl = userAvatarUrl;
            return this;
        }

        public Builder setUserNick(String userNick) {
            this.userNick = userNick;
            return this;
        }
    }

}
