/*
 * Screen for a user's video upload. It shows one of three panels, chosen from the status read from
 * AuthManager: upload, under review, or the online video. onCreate binds the views, then
 * loadVideoAuthState reads the status, video path and cover URL and picks the panel. The picker
 * and preview activities return their chosen video through onActivityResult, which stores it in
 * mediaFile and switches the upload panel to show its cover. The upload button hands mediaFile to
 * VideoPublishManager and closes the screen.
 */
package com.pelraria.busniess.mine.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.community.video.activity.VideoPreviewActivity;
import com.pelraria.common.imagepicker.bean.MediaFile;
import com.pelraria.common.imagepicker.view.activity.ImagePickerActivity;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.mine.service.impl.AuthManager;
import com.pelraria.mine.service.impl.VideoPublishManager;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

import java.util.List;

public class VideoAuthActivity extends BaseActivity implements View.OnClickListener {

    private TitleBar titleBar;
    private RelativeLayout uploadLayout = null;
    private LinearLayout addVideoLayout = null;
    private RelativeLayout addPreviewLayout = null;
    private ImageView videoCoverView = null;
    private TextView uploadButton = null;
    private RelativeLayout examingLayout = null;
    private RelativeLayout examingPreviewLayout = null;
    private ImageView examingCoverView = null;
    private TextView examingText = null;
    private RelativeLayout onlinePreviewLayout = null;
    private ImageView previewCoverView = null;
    /**
     * Status value that selects the panel; loadVideoAuthState maps it.
     */
    private String videoStatus = null;
    /**
     * Path and cover URL of the already submitted video, used by the review and online panels and
     * when building a MediaFile for playback.
     */
    private String videoPath = null;
    private String videoCoverUrl = null;

    /**
     * Currently chosen video. onActivityResult sets it, an upload-panel reset clears it, and a
     * preview tap on a submitted video rebuilds it from videoPath. Preview and upload refuse to
     * proceed while it is null.
     */
    private MediaFile mediaFile = null;
    /**
     * Singleton publish manager; onClick passes it the chosen video just before finishing the
     * screen.
     */
    private VideoPublishManager uploadManager = VideoPublishManager.getInstance();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_auth);
        // Views must be bound before loadVideoAuthState, which sets the title and panel visibility
        // on them.
        initViews();
        loadVideoAuthState();
    }


    private void loadVideoAuthState() {
        // These three values are read once here and drive every later panel choice and preview on
        // this screen.
        videoStatus = AuthManager.getInstance().getIdCardNo();
        videoPath = AuthManager.getInstance().getAuthTime();
        videoCoverUrl = AuthManager.getInstance().getFaceImageUrl();

        titleBar.setTitelText("上传视频");
        titleBar.setBottomDividerVisible(true);

        titleBar.setLeftBtnOnClickListener(new VideoAuthBackListener(this));

        // "1" shows the reviewing state, "2" the online video; anything else the upload view
        if (TextUtils.equals(videoStatus, "0") || TextUtils.equals(videoStatus, "3")) {
            updateUploadView(false);
        } else if (TextUtils.equals(videoStatus, "1")) {
            showExamingState();
        } else if (TextUtils.equals(videoStatus, "2")) {
            showOnlineVideo();
        } else {
            updateUploadView(false);
        }
        // Nothing on this screen reads the AuthManager values again after this call, so the panel
        // stays as chosen above.
        AuthManager.getInstance().loadUserInfo(null);
    }

    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        uploadLayout = (RelativeLayout) findViewById(R.id.rl_upload);
        addVideoLayout = (LinearLayout) findViewById(R.id.ll_add_video);
        addPreviewLayout = (RelativeLayout) findViewById(R.id.rl_add_preview);
        videoCoverView = (ImageView) findViewById(R.id.iv_video_cover);
        uploadButton = (TextView) findViewById(R.id.tv_upload);

        examingLayout = (RelativeLayout) findViewById(R.id.rl_examing);
        examingPreviewLayout = (RelativeLayout) findViewById(R.id.rl_examing_preview);
        examingCoverView = (ImageView) findViewById(R.id.iv_examing_cover);
        examingText = (TextView) findViewById(R.id.tv_examing);
        // The reviewing label's rounded grey background is built in code from a color and a 50 dp
        // value converted to pixels.
        examingText.setBackground(DrawableUtils.createRoundDrawable(Color.parseColor("#FFE0E0E0"), DensityUtils.dpIntToPx(50)));

        onlinePreviewLayout = (RelativeLayout) findViewById(R.id.rl_online_preview);
        previewCoverView = (ImageView) findViewById(R.id.iv_preview_cover);


        // The activity itself handles clicks for all six views, and onClick switches on the view
        // id.
        addVideoLayout.setOnClickListener(this);
        addPreviewLayout.setOnClickListener(this);
        uploadButton.setOnClickListener(this);
        examingPreviewLayout.setOnClickListener(this);
        examingText.setOnClickListener(this);
        onlinePreviewLayout.setOnClickListener(this);
    }

    /**
     * Shows only the review panel with the submitted cover, and hides the title bar's right text
     * so no delete action is offered.
     */
    private void showExamingState() {
        uploadLayout.setVisibility(View.GONE);
        examingLayout.setVisibility(View.VISIBLE);
        onlinePreviewLayout.setVisibility(View.GONE);

        ImageLoader.loadFitImage(currentActivity, examingCoverView, videoCoverUrl);

        titleBar.setTitelText("上传视频");
        titleBar.setRightTextVisible(false);
    }

    /**
     * Shows only the online panel and turns the title bar's right text into a delete button wired
     * to VideoAuthDeleteClickListener.
     */
    private void showOnlineVideo() {
        uploadLayout.setVisibility(View.GONE);
        examingLayout.setVisibility(View.GONE);
        onlinePreviewLayout.setVisibility(View.VISIBLE);

        ImageLoader.loadFitImage(currentActivity, previewCoverView, videoCoverUrl);

        titleBar.setTitelText("我的视频");
        titleBar.setRightTextVisible(true);
        titleBar.setRightTextSize(16);
        titleBar.setRightBtnText("删除");
        titleBar.setRightBtnTextColor(ResourceUtils.getColor2(R.color.color_8D57FC));
        titleBar.setRightBtnOnClickListener(new VideoAuthDeleteClickListener(this));
    }

    /**
     * Shows the upload panel. With update true and a chosen video it shows that video's cover in
     * the preview slot; otherwise it shows the add button and drops any chosen video.
     */
    final void updateUploadView(boolean update) {
        uploadLayout.setVisibility(View.VISIBLE);
        examingLayout.setVisibility(View.GONE);
        onlinePreviewLayout.setVisibility(View.GONE);

        // Both conditions are needed: updateUploadView(true) with a null mediaFile still falls
        // back to the add button.
        if (update && mediaFile != null) {
            addVideoLayout.setVisibility(View.GONE);
            addPreviewLayout.setVisibility(View.VISIBLE);
            ImageLoader.loadImageFallback(currentActivity, videoCoverView, mediaFile.getPath());
        } else {
            addVideoLayout.setVisibility(View.VISIBLE);
            addPreviewLayout.setVisibility(View.GONE);
            mediaFile = null;
        }

        titleBar.setTitelText("上传视频");
        titleBar.setRightTextVisible(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 2 comes from the picker opened by the add button, and 3 from the preview
        // opened from the preview slot; both return the selection under selectItems_video.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2 || requestCode == 3) {
                List<MediaFile> mediaFiles = (List<MediaFile>) data.getSerializableExtra("selectItems_video");
                if (mediaFiles != null && !mediaFiles.isEmpty()) {
                    // Only the first item is used, matching the picker's request for at most one
                    // video.
                    mediaFile = mediaFiles.get(0);
                    if (mediaFile != null && !TextUtils.isEmpty(mediaFile.getPath())) {
                        updateUploadView(true);
                        return;
                    }
                }
                // A RESULT_OK with no usable video clears mediaFile but leaves the panel as it is;
                // any result other than RESULT_OK changes nothing.
                mediaFile = null;
            }
        }
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        switch(view.getId()) {
            case R.id.ll_add_video:
                // The picker extras ask for at most one video with cropping, and request code 2
                // routes its result to onActivityResult.
                Intent intent = new Intent(VideoAuthActivity.this, ImagePickerActivity.class);
                intent.putExtra("key_type", 2);
                intent.putExtra("key_max_video_select_num", 1);
                intent.putExtra("key_need_crop", true);
                startActivityForResult(intent, 2);
                break;
            case R.id.rl_add_preview:
                if (mediaFile == null) {
                    UserErrorToaster.showErrorMessage("请选择视频");
                    return;
                }
                // Request code 3 routes whatever the preview returns through onActivityResult in
                // the same way as a picker result.
                VideoPreviewActivity.startForResult(this, mediaFile, "deal_type_edit", 3);
                break;
            case R.id.tv_upload:
                if (mediaFile == null) {
                    UserErrorToaster.showErrorMessage("请选择视频");
                    return;
                }
                UserErrorToaster.showErrorMessage("上传视频中...");
                // The screen closes right after handing the video off, so nothing about the
                // upload's progress is shown here.
                uploadManager.processVideo(VideoAuthActivity.this, mediaFile);
                finish();
                break;
            case R.id.tv_examing:
                // While the video is under review, a tap on the label only shows a toast, and
                // nothing is submitted again.
                UserErrorToaster.showErrorMessage("视频正在审核中，无法重复提交");
                break;
            case R.id.rl_online_preview:
            case R.id.rl_examing_preview:
                // A fresh MediaFile is built from the submitted video's path and cover for
                // playback; it replaces any earlier selection.
                mediaFile = new MediaFile();
                mediaFile.setPath(videoPath);
                mediaFile.setVideoThumb(videoCoverUrl);
                VideoPreviewActivity.start(this,mediaFile,"");
                break;
        }
    }
}
