/*
 * Renders image-like chat content: dice and guess stickers, GIFs, still images and videos.
 * bindContent picks the branch from the message status. Every branch sets which of the image,
 * face, play button, duration and tips views are shown, and only the still-image and video
 * branches set their size through scaleLayoutParams. Two pieces of state last across binds:
 * animatedKeys stops an animated sticker from restarting for the same message, and snapshotUuids
 * records the video snapshots that have been requested. The video branch attaches a click
 * listener, and that listener's path can lead to fetchVideo, whose download callback gets an
 * openAfter flag, and to openVideo, which launches the player.
 */
package com.pelraria.busniess.im.layout.holder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelraria.app.AppGlobals;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.util.ResourceUtils2;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.im.utils.ImPaths;
import com.pelraria.busniess.im.video.VideoViewActivity;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.view.widget.RoundCornerImageView;
import com.pelraria.common.drawable.StringUtils2;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.TIMSnapshot;
import com.tencent.imsdk.TIMVideo;
import com.tencent.imsdk.TIMVideoElem;
import com.xyz.qingtian.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;

/**
 * This class create the image message asset.
 */
public class CustomMessageImageHolder extends MessageContentHolder {

    RoundCornerImageView contentImage;
    private ImageView playButton;
    private TextView durationText;
    private ImageView faceImage;

    private TextView tipsText2;

    /**
     * In bindVideo this list is changed only inside a block synchronized on the list itself. Each
     * snapshot UUID is added once.
     */
    final List<String> snapshotUuids = new ArrayList<String>();
    boolean loaded;

    /**
     * ID of the message whose animated face this holder last started.
     */
    HashSet<String> animatedKeys = new HashSet<>();

    public CustomMessageImageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initViews() {
        contentImage = rootView.findViewById(R.id.content_image_iv);
        faceImage = rootView.findViewById(R.id.content_face);
        playButton = rootView.findViewById(R.id.video_play_btn);
        durationText = rootView.findViewById(R.id.video_duration_tv);
        tipsText2 = rootView.findViewById(R.id.tv_tips);
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_adapter_content_image;
    }

    private void loadFaceImage(MessageInfo msg, int faceType, int index) {
        // Rebinding the same animated message does nothing, so scrolling does not restart the
        // animation.
        if (animatedKeys.contains(msg.getMsgId())) {
            return;
        }
        // Clearing before any add means the set holds at most one message ID, the last animated
        // message that started loading.
        animatedKeys.clear();

        int id;
        boolean isStatic = msg.getCustomInt() == 1;
        if (faceType == 4) {
            // The drawable name is built from its parts and looked up at runtime. For example,
            // faceType 4 with customInt 0 and index 3 gives "face_guess_anim_3". Every other
            // faceType builds a "face_dice_" name in the same way.
            id = AppGlobals.getContext().getResources().getIdentifier("face_guess_" + (isStatic ? "static_" : "anim_") + index, "drawable", AppGlobals.getContext().getPackageName());
        } else {
            id = AppGlobals.getContext().getResources().getIdentifier("face_dice_" + (isStatic ? "static_" : "anim_") + index, "drawable", AppGlobals.getContext().getPackageName());
        }
        if (isStatic) {
            ImageLoader.loadResourceInto(faceImage.getContext(), faceImage, id);
        } else {
            // Only the animated path records the ID. Static faces load again on every bind.
            animatedKeys.add(msg.getMsgId());
            ImageLoader.loadResourceWithCallback(faceImage, ResourceUtils2.getDrawableId(id), 1, new MessageImageLoadListener(this, msg));
        }
    }

    @Override
    public void bindContent(MessageInfo msg, int position) {
        // 重置父布局
        contentLayout.setBackground(null);

        // The 7dp top margin is applied only when the params are a RelativeLayout or LinearLayout
        // type. Any other params type is left unchanged.
        if (contentLayout2.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout2.getLayoutParams();
            layoutParams.topMargin = DensityUtils.dpIntToPx(7);
        } else if (contentLayout2.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentLayout2.getLayoutParams();
            layoutParams.topMargin = DensityUtils.dpIntToPx(7);
        }

        // A status outside these six values binds no content at all.
        switch (msg.getStatus()) {
            case 112:
            case 113:
                bindFace(msg);
                break;
            case 32:
            case 33:
                bindImage(msg, position);
                break;
            case 64:
            case 65:
                bindVideo(msg, position);
                break;
        }
    }

    private void bindFace(MessageInfo msg) {
        int faceType = 0;
        int faceIndex = 0;
        try {
            JSONObject jsonObject = msg.getCustomJson();
            if (jsonObject != null) {
                // optInt returns 0 for a missing key. A message with no faceType therefore falls
                // through to the GIF check.
                faceType = jsonObject.optInt("faceType");
                faceIndex = jsonObject.optInt("faceResult");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        playButton.setVisibility(View.GONE);
        durationText.setVisibility(View.GONE);
        tipsText2.setVisibility(View.GONE);

        applyPadding();
        if (faceType == 4 || faceType == 5) {
            faceImage.setVisibility(View.VISIBLE);
            contentImage.setVisibility(View.GONE);
            loadFaceImage(msg, faceType, faceIndex);
        } else if (StringUtils2.isGif(msg.getExtraText())) {
            faceImage.setVisibility(View.GONE);
            contentImage.setVisibility(View.VISIBLE);
            bindCenteredImage(msg);
        } else {
            faceImage.setVisibility(View.GONE);
            contentImage.setVisibility(View.GONE);
            tipsText2.setVisibility(View.VISIBLE);
            tipsText2.setTextColor(ResourceUtils.getColor2(msg.isSelf() ? R.color.color_ffffffff : R.color.color_333333));
            contentLayout.setBackgroundResource(msg.isSelf() ? R.drawable.ic_chat_msg_right_bg : R.drawable.ic_chat_msg_left_bg);
        }
    }

    private void bindCenteredImage(MessageInfo msg) {
        // These new params replace the existing ones with a fixed 132dp square centered in its
        // parent.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtils.dpIntToPx(132), DensityUtils.dpIntToPx(132));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        contentImage.setLayoutParams(params);
        contentImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String url = msg.getExtraText();
        ImageLoader.loadWithPlaceholderAndListener(contentImage.getContext(), contentImage, url, 0, true, new ImageSizeRequestListener(this));
    }

    private void bindImage(MessageInfo msg, int position) {
        ViewGroup.LayoutParams params = contentImage.getLayoutParams();
        // Works on the current params in place and then reapplies them, so any fixed size set
        // earlier is replaced whenever the message has both dimensions.
        scaleLayoutParams(params, msg);
        contentImage.setLayoutParams(params);
        contentImage.setScaleType(ImageView.ScaleType.FIT_CENTER);

        applyPadding();
        playButton.setVisibility(View.GONE);
        durationText.setVisibility(View.GONE);
        tipsText2.setVisibility(View.GONE);

        TIMElem elem = msg.getTimElem();
        // The visibility and size changes above still apply when the element is not an image.
        if (!(elem instanceof TIMImageElem)) {
            return;
        }

        final List<TIMImage> imgs = ((TIMImageElem) elem).getImageList();
        // A file URL on the message comes first. Without one, the first image of Thumb type is
        // loaded, and if there is no thumbnail, nothing is loaded.
        if (TextUtils.isEmpty(msg.getFileUrl())) {
            for (int i = 0; i < imgs.size(); ++i) {
                TIMImage img = imgs.get(i);
                if (img.getType() == TIMImageType.Thumb) {
                    ImageLoader.loadFitImage(contentImage.getContext(), contentImage, img.getUrl());
                    break;
                }
            }
        } else {
            ImageLoader.loadFitImage(contentImage.getContext(), contentImage, msg.getFileUrl());
        }
        contentImage.setOnClickListener(new ImageClickListener(this, msg));
        contentImage.setOnLongClickListener(new ImageLongClickListener(this, position, msg));
    }

    private void bindVideo(final MessageInfo msg, final int position) {
        ViewGroup.LayoutParams params = contentImage.getLayoutParams();
        scaleLayoutParams(params, msg);
        contentImage.setLayoutParams(params);
        contentImage.setScaleType(ImageView.ScaleType.FIT_CENTER);

        applyPadding();
        playButton.setVisibility(View.VISIBLE);
        durationText.setVisibility(View.VISIBLE);
        tipsText2.setVisibility(View.GONE);

        TIMElem elem = msg.getTimElem();
        if (!(elem instanceof TIMVideoElem)) {
            return;
        }
        final TIMVideoElem videoElem = (TIMVideoElem) elem;
        final TIMVideo video = videoElem.getVideoInfo();

        // A file URL is used as the preview when present. Otherwise the SDK snapshot is downloaded
        // to the image directory under its UUID through a callback.
        if (!TextUtils.isEmpty(msg.getFileUrl())) {
            ImageLoader.loadFitImage(contentImage.getContext(), contentImage, msg.getFileUrl());
        } else {
            TIMSnapshot snapshotInfo = videoElem.getSnapshotInfo();
            synchronized (snapshotUuids) {
                if (!snapshotUuids.contains(snapshotInfo.getUuid())) {
                    snapshotUuids.add(snapshotInfo.getUuid());
                }
            }

            final String snapPath = ImPaths.imageDir + videoElem.getSnapshotInfo().getUuid();
            videoElem.getSnapshotInfo().getImage(snapPath, new VideoSnapshotCallback(this, snapshotInfo, msg, snapPath));
        }

        // The duration is padded to two digits. For example, 7 gives "00:07" and 42 gives "00:42".
        String time = "00:" + video.getDuaration();
        if (video.getDuaration() < 10) {
            time = "00:0" + video.getDuaration();
        }
        durationText.setText(time);

        final String videoPath = ImPaths.videoDir + video.getUuid();

        File file = new File(videoPath);
        // Retry count 2 hides both the status icon and the progress. Count 1 with the video file
        // already present shows the progress. Count 3 shows the status icon. Any other count
        // leaves both as they were.
        if (msg.getRetryCount() == 2) {
            messageStatusIcon.setVisibility(View.GONE);
            sendingProgress.setVisibility(View.GONE);
        } else if (file.exists() && msg.getRetryCount() == 1) {
            messageStatusIcon.setVisibility(View.GONE);
            sendingProgress.setVisibility(View.VISIBLE);
        } else if (msg.getRetryCount() == 3) {
            messageStatusIcon.setVisibility(View.VISIBLE);
            sendingProgress.setVisibility(View.GONE);
        }

        contentLayout.setOnClickListener(new ImageVideoClickListener(this, videoPath, position, msg, video));
    }

    /**
     * Downloads the video to videoPath. The callback gets openAfter, which decides whether the
     * video is opened after the download.
     */
    final void fetchVideo(TIMVideo video, String videoPath, MessageInfo msg, boolean openAfter, int position) {
        video.getVideo(videoPath, new VideoDownloadCallback(this, msg, position, openAfter));
    }

    final void openVideo(MessageInfo msg) {
        messageStatusIcon.setVisibility(View.GONE);
        sendingProgress.setVisibility(View.GONE);

        // NEW_TASK is needed because the activity is started from the application context rather
        // than from an activity.
        Intent intent = new Intent(AppGlobals.getContext(), VideoViewActivity.class);
        intent.putExtra("camera_image_path", msg.getFileUrl());
        intent.putExtra("camera_video_path", msg.getUri());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppGlobals.getContext().startActivity(intent);
    }

    private void applyPadding() {
        // The FrameLayout two levels above the image gets fixed pixel padding of 17 on the left
        // and 13 on the right. These values are raw pixels, not dp.
        FrameLayout parent = (FrameLayout) contentImage.getParent().getParent();
        parent.setPadding(17, 0, 13, 0);
    }

    /**
     * Treats getElemType as the width and getDataSize as the height, and caps the longer side at
     * 540 px while keeping the aspect ratio. For example, 1080 by 720 becomes 540 by 360, and 720
     * by 1280 becomes 303 by 540 with integer division. If either value is zero, the params are
     * left unchanged.
     */
    private ViewGroup.LayoutParams scaleLayoutParams(ViewGroup.LayoutParams params, MessageInfo msg) {
        if (msg.getElemType() != 0 && msg.getDataSize() != 0) {
            if (msg.getElemType() > msg.getDataSize()) {
                params.width = 540;
                params.height = msg.getDataSize() * 540 / msg.getElemType();
            } else {
                params.width = msg.getElemType() * 540 / msg.getDataSize();
                params.height = 540;
            }
        }
        return params;
    }
}
