/*
 * Dialog for choosing a CP cover: either the fromAccid account's avatar or a picked photo. The
 * avatar choice goes through applyCover, which caches the URL, broadcasts it with sendCoverMessage
 * and posts it with submitCover at once. A photo is previewed, compressed and uploaded, and
 * CoverUploadCallback then runs the same three steps with the uploaded path. Picking the photo is
 * left to the registered OnCoverClickListener, and either choice dismisses the dialog.
 */
package com.pelraria.busniess.im.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.AppGlobals;
import com.pelraria.app.UrlConfig;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.account.im.AccountManager;
import com.pelraria.account.im.ImProfileUtils;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.net.HttpClient;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.cloud.upload.CloudUploader;
import com.pelraria.common.imagepicker.utils.ImageCompressor;
import com.pelraria.common.view.widget.RoundCornerImageView;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.chat.message.CoverCache;
import com.tencent.imsdk.TIMUserProfile;
import com.xyz.qingtian.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Cp封面设置弹窗
 */
public class CpCoverDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Package-private so CoverUploadCallback can key CoverCache by it; its profile's face URL
     * becomes avatarUrl.
     */
    String fromAccid;
    private String toAccid;
    private String avatarUrl;
    private RoundCornerImageView ivSettingPhoto;
    /**
     * Receives taps on the photo preview and the use-photo text; while it is null those taps do
     * nothing.
     */
    private OnCoverClickListener listener;

    public interface OnCoverClickListener {
        void onCoverClick();
    }

    /**
     * Both ids are assigned before initView runs, because initView looks up the fromAccid profile.
     */
    public CpCoverDialog(@NonNull Context context, String fromAccid, String toAccid) {
        super(context, R.style.common_dialog);
        this.toAccid = toAccid;
        this.fromAccid = fromAccid;
        initView();
    }

    /**
     * Returns the shown dialog so the caller can still attach a listener.
     */
    public static CpCoverDialog show(Context context, String fromAccid, String toAccid) {
        CpCoverDialog dialog = new CpCoverDialog(context, fromAccid, toAccid);
        dialog.show();
        return dialog;
    }

    private void initView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_cp_setting_cover, null);
        setContentView(rootView);

        TextView tvUseAvatar = rootView.findViewById(R.id.tvUseAvatar);
        TextView tvUsePhoto = rootView.findViewById(R.id.tvUsePhoto);
        RoundCornerImageView ivSettingAvatar = rootView.findViewById(R.id.ivSettingAvatar);
        ImageView ivRightAvatar1 = rootView.findViewById(R.id.ivRightAvatar1);
        ImageView ivLeftAvatar2 = rootView.findViewById(R.id.ivLeftAvatar2);
        ImageView ivRightAvatar3 = rootView.findViewById(R.id.ivRightAvatar3);
        ivSettingPhoto = rootView.findViewById(R.id.ivSettingPhoto);
        View ivRightViewBg1 = rootView.findViewById(R.id.ivRightViewBg1);
        View ivLeftViewBg2 = rootView.findViewById(R.id.ivLeftViewBg2);
        View ivRightViewBg3 = rootView.findViewById(R.id.ivRightViewBg3);
        ivSettingPhoto.setOnClickListener(this);
        tvUseAvatar.setOnClickListener(this);
        tvUsePhoto.setOnClickListener(this);

        // One border drawable instance is shared by all three frame views.
        GradientDrawable borderDrawable = DrawableUtils.createRoundRectDrawable(Color.parseColor("#B0FFFFFF"), DensityUtils.dpIntToPx(2));
        ivRightViewBg1.setBackground(borderDrawable);
        ivLeftViewBg2.setBackground(borderDrawable);
        ivRightViewBg3.setBackground(borderDrawable);

        // avatarUrl stays null when no profile is found; it feeds the blurred preview, the left
        // avatar and the use-avatar choice.
        TIMUserProfile userProfile = ImProfileUtils.fetchUserProfile(fromAccid);
        avatarUrl = userProfile != null ?
                userProfile.getFaceUrl() : null;

        ImageLoader.blurView(getContext(), ivSettingAvatar,
                DensityUtils.dpIntToPx(130), DensityUtils.dpIntToPx(147), avatarUrl);

        // Both right avatars show the logged-in account's head image, falling back to the default
        // chat avatar.
        ImageLoader.loadCircleWithPlaceholder(getContext(), ivRightAvatar1,
                AccountManager.getInstance(AppGlobals.getContext()).getHeadImg(), R.drawable.ic_cp_default_chat_avatar);
        ImageLoader.loadCircleWithPlaceholder(getContext(), ivRightAvatar3,
                AccountManager.getInstance(AppGlobals.getContext()).getHeadImg(), R.drawable.ic_cp_default_chat_avatar);
        ImageLoader.loadCircleWithPlaceholder(getContext(), ivLeftAvatar2, avatarUrl, R.drawable.ic_cp_default_chat_avatar);
        initWindow();
    }

    /**
     * type becomes the operate parameter: 0 for the avatar choice, 1 for a first uploaded cover, 2
     * when an upload replaces a cached one. The request's fromAccid is the logged-in account id,
     * not this dialog's fromAccid field.
     */
    final void submitCover(String url, int type) {
        Map<String, String> params = new HashMap<>();
        params.put("fromAccid", AccountManager.getInstance(AppGlobals.getContext()).getAccid());
        params.put("toAccid", toAccid);
        params.put("operate", String.valueOf(type));
        params.put("img", url);
        // Posted without retry; EmptySuccessCallback ignores the response body.
        HttpClient.postParamsNoRetry(UrlConfig.setBackgroundImgApi, params, new EmptySuccessCallback(this));
    }

    /**
     * Centers the window at full screen width with content height and dims the background by 0.8.
     */
    private void initWindow() {
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(layoutParams);
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = 0.8f;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
    }

    /**
     * Broadcasts the cover URL as a TaggedValue with code 61 through EventDispatcher, so
     * registered observers can react to the new cover.
     */
    final void sendCoverMessage(String coverUrl) {
        TaggedValue tagged = new TaggedValue();
        tagged.setCode(61);
        tagged.setTag(coverUrl);
        EventDispatcher.getInstance().dispatchEvent(tagged);
    }

    public void setListener(OnCoverClickListener listener) {
        this.listener = listener;
    }

    /**
     * With isAvatar true, path is applied directly; with false, it is a local image that is
     * uploaded first. The dialog is dismissed at once in both cases, and the upload callback keeps
     * this dialog and uses its fields when the upload finishes.
     */
    public void applyCover(String path, boolean isAvatar) {
        if (isAvatar) {
            // Cache first, then the broadcast, then the request, which is the same order
            // CoverUploadCallback uses.
            CoverCache.put(fromAccid, path);
            sendCoverMessage(path);
            submitCover(path, 0);
        } else {
            ivSettingPhoto.setBackgroundResource(R.drawable.trans_1px);
            ImageLoader.loadFitImage(getContext(), ivSettingPhoto, path);
            // If compression returns null, nothing is uploaded, cached or submitted, but the
            // dialog still closes below.
            File file = ImageCompressor.compressImage(path);
            if (file != null) {
                CloudUploader.getInstance().upload(file.getAbsolutePath(), 2,
                        new CoverUploadCallback(this));
            }
        }
        dismiss();
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        int vId = v.getId();
        // The preview and the use-photo text both hand off to the listener; only the use-avatar
        // text applies a cover directly.
        if (vId == R.id.ivSettingPhoto || vId == R.id.tvUsePhoto) {
            if (listener != null) {
                listener.onCoverClick();
            }
        } else if (vId == R.id.tvUseAvatar) {
            applyCover(avatarUrl, true);
        }
    }
}
