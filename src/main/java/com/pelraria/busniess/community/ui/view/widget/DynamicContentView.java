/*
 * Shows a post's media inside a list item, either as a grid of pictures or as one video cover,
 * depending on the content type of the DynamicInfo passed to setDynamicInfo. Construction inflates
 * the layout, finds the child views and computes the square cell size from the screen width.
 * setDynamicInfo then stores the info and callback and calls bindPictures or bindVideo, and each
 * of those hides its own container when its data is missing. A tap on the video frame opens
 * PlayVideoActivity with the stored info, while picture taps and touches go to listener objects
 * built with this view.
 */
package com.pelraria.busniess.community.ui.view.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.AppGlobals;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.community.bean.DynamicCallback;
import com.pelraria.busniess.community.bean.DynamicInfo;
import com.pelraria.busniess.community.ui.view.adapter.DynamicPictureAdapter;
import com.pelraria.busniess.community.video.activity.PlayVideoActivity;
import com.pelraria.common.imagepicker.bean.ImageInfo;
import com.pelraria.comment.list.CommentConverter;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class DynamicContentView extends LinearLayout implements View.OnClickListener {

    /**
     * Portrait-sized video frame of 100 by 177 dp, converted to pixels once when the class loads;
     * also the fallback used when the video's width or height can't be read.
     */
    private static final int defaultVideoWidth = DensityUtils.dpIntToPx(100);
    private static final int defaultVideoHeight = DensityUtils.dpIntToPx(177);

    private RecyclerView pictureRecyclerView;
    private RelativeLayout videoLayout;
    private ImageView videoCover;
    private ImageView playIcon;
    /**
     * Kept from construction; onClick casts it to Activity, so a video tap only works when the
     * view was created with an Activity context.
     */
    Context context;
    DynamicInfo dynamicInfo;
    DynamicCallback callback;
    /**
     * Gap in dp; the item decoration converts it itself, while the size math below converts it
     * with dpIntToPx.
     */
    private int spacingDp = 4;
    private int pictureSize;
    private int contentType;
    private TextView durationText;

    public DynamicContentView(Context context) {
        super(context);
        initView(context);
    }

    public DynamicContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DynamicContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;

        // Inflating with this as root attaches the layout's children to this LinearLayout, which
        // is why the findViewById calls below can find them.
        LinearLayout.inflate(this.context, R.layout.community_dynamic_content_view, this);
        pictureRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_picture);
        videoLayout = (RelativeLayout) findViewById(R.id.rl_video);
        videoCover = (ImageView) findViewById(R.id.iv_video_cover);
        playIcon = (ImageView) findViewById(R.id.iv_video_start);
        durationText = (TextView) findViewById(R.id.tv_video_duration);
        // Only the video frame uses this view as click listener; onClick still checks the id.
        videoLayout.setOnClickListener(this);

        pictureRecyclerView.addItemDecoration(new DynamicPictureItemDecoration(spacingDp));
        int padding = ResourceUtils.getDimensionPixelSize2(R.dimen.dynamic_item_padding) * 2;
        int avatar = ResourceUtils.getDimensionPixelSize2(R.dimen.dynamic_item_avatar_size);
        int margin_right = ResourceUtils.getDimensionPixelSize2(R.dimen.dynamic_item_avatar_marginRinght);
        // Cell size is the screen width minus the item padding on both sides, the avatar, its
        // right margin and three spacing widths, split in three; e.g. 1080 - 48 - 120 - 30 - 3 ×
        // 12 = 846, giving 282 px per picture.
        pictureSize = (ScreenUtils.getScreenWidth(AppGlobals.getContext()) - padding - avatar - margin_right - DensityUtils.dpIntToPx(spacingDp) * 3) / 3;
    }

    /**
     * Needs dynamicInfo to be set; builds one ImageInfo per thumbnail, pairing it with the
     * original image at the same index.
     */
    private void bindPictures() {
        List<DynamicInfo.PreviewBean> previewList = dynamicInfo.getPreview();
        List<DynamicInfo.ThumbnailBean> thumbnailList = dynamicInfo.getThumbnail();
        List<DynamicInfo.OriBean> oriList = dynamicInfo.getOri();
        // If any of the three lists is null the grid is hidden and nothing else is bound.
        if (previewList == null || thumbnailList == null || oriList == null) {
            pictureRecyclerView.setVisibility(GONE);
            return;
        }
        List<ImageInfo> list = new ArrayList();
        for (int i = 0; i < thumbnailList.size(); ++i) {
            DynamicInfo.ThumbnailBean preview = thumbnailList.get(i);
            // When the original list is shorter than the thumbnail list, a fresh OriBean stands
            // in, so the thumbnail still becomes an item carrying that bean's default url and id.
            DynamicInfo.OriBean ori = new DynamicInfo.OriBean();
            if (i < oriList.size()) {
                ori = oriList.get(i);
            }
            if (preview == null || ori == null) {
                continue;
            }
            ImageInfo info = new ImageInfo();
            info.setCover(preview.getUrl());
            info.setUrl(ori.getUrl());
            info.setId(ori.getId());
            // Cover, ratio and width come from the thumbnail, while url and id come from the
            // original.
            info.setRatio(preview.getRatio());
            info.setWidth(preview.getWidth());
            list.add(info);
        }
        int size = list.size();
        if (size == 0) {
            pictureRecyclerView.setVisibility(GONE);
            return;
        }
        pictureRecyclerView.setVisibility(VISIBLE);
        // One picture gets one column, exactly four get a 2 × 2 grid, and any other count gets
        // three columns; e.g. 5 pictures give 3 columns in 2 rows.
        int span = size == 1 ? 1 : (size == 4 ? 2 : 3);
        GridLayoutManager layoutManager = new GridLayoutManager(context, span);
        pictureRecyclerView.setLayoutManager(layoutManager);
        // Stops the grid taking part in nested scrolling, so the surrounding list handles the
        // scroll.
        pictureRecyclerView.setNestedScrollingEnabled(false);
        DynamicPictureAdapter adapter = new DynamicPictureAdapter(context, list, pictureSize, new DynamicPictureClickListener(DynamicContentView.this));
        ViewGroup.LayoutParams vg_layoutParams = pictureRecyclerView.getLayoutParams();
        // For four pictures the grid is narrowed to two cells plus two gaps, e.g. 282 × 2 + 12 × 2
        // = 588 px; otherwise it fills the parent.
        vg_layoutParams.width = size == 4 ? pictureSize * 2 + DensityUtils.dpIntToPx(spacingDp) * 2 : ViewGroup.LayoutParams.MATCH_PARENT;
        pictureRecyclerView.setLayoutParams(vg_layoutParams);
        pictureRecyclerView.setAdapter(adapter);
        pictureRecyclerView.setOnTouchListener(new DynamicContentTouchListener(DynamicContentView.this));
    }

    private void bindVideo() {
        DynamicInfo.MediaBean mediaBean = dynamicInfo.getMedia();
        if (mediaBean == null || mediaBean.getData() == null || mediaBean.getData().getVideo() == null) {
            videoLayout.setVisibility(GONE);
            return;
        }
        videoLayout.setVisibility(VISIBLE);

        DynamicInfo.VideoBean videoBean = mediaBean.getData().getVideo();
        ViewGroup.LayoutParams layoutParams = videoLayout.getLayoutParams();
        // Width and height come as strings and are parsed, with the default frame sizes passed as
        // the fallback values.
        int width = StringUtils2.parseIntOr(videoBean.getWidth(), defaultVideoWidth);
        int height = StringUtils2.parseIntOr(videoBean.getHeight(), defaultVideoHeight);

        // A height of zero or less skips the ratio test and keeps the portrait frame, so the
        // division below never divides by zero.
        if (height > 0) {
            // Integer division: 720 / 1280 = 0 picks the portrait frame, while 1280 / 720 = 1 and
            // a square 720 / 720 = 1 both pick the 232 × 130 dp landscape frame.
            if (width / height < 1) {  //竖屏视频
                layoutParams.width = defaultVideoWidth;
                layoutParams.height = defaultVideoHeight;
            } else { //横屏视频
                layoutParams.width = DensityUtils.dpIntToPx(232);
                layoutParams.height = DensityUtils.dpIntToPx(130);
            }
        } else {
            layoutParams.width = defaultVideoWidth;
            layoutParams.height = defaultVideoHeight;
        }
        videoLayout.setLayoutParams(layoutParams);

        durationText.setText(CommentConverter.formatDuration(videoBean.getTime()));

        // 设置默认的视频封面的宽高
        ViewGroup.LayoutParams coverLP = videoCover.getLayoutParams();
        // The cover is sized to match the frame chosen above.
        coverLP.width = layoutParams.width;
        coverLP.height = layoutParams.height;
        videoCover.setLayoutParams(coverLP);

        // A status of -1 loads the cover from the video's url; any other status uses its media
        // cover.
        if(dynamicInfo.getStatus() == -1) {
            ImageLoader.loadImageNoTransform(context, videoCover, videoBean.getUrl());
        }else {
            ImageLoader.loadImageNoTransform(context, videoCover, videoBean.getMediaCover());
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the icon and duration taking up their space, and the cover
     * stays visible.
     */
    public void hidePlayControls() {
        playIcon.setVisibility(INVISIBLE);
        durationText.setVisibility(INVISIBLE);
    }

    /**
     * dynamicInfo must not be null, since its content type is read at once. Each branch hides the
     * container it doesn't use, so a reused view never keeps the media of an earlier post.
     */
    public void setDynamicInfo(DynamicInfo dynamicInfo, DynamicCallback callback) {
        this.callback = callback;
        this.dynamicInfo = dynamicInfo;
        this.contentType = dynamicInfo.getContentType();
        switch (contentType) {
            case 1:
            case 2:
                videoLayout.setVisibility(GONE);
                bindPictures();
                break;
            case 4://视频
                pictureRecyclerView.setVisibility(GONE);
                bindVideo();
                break;
            default:
                pictureRecyclerView.setVisibility(GONE);
                videoLayout.setVisibility(GONE);
                break;
        }
    }

    public void hideVideoViews() {
        videoCover.setVisibility(INVISIBLE);
        playIcon.setVisibility(INVISIBLE);
        durationText.setVisibility(INVISIBLE);
    }

    public void showVideoViews() {
        videoCover.setVisibility(VISIBLE);
        playIcon.setVisibility(VISIBLE);
        durationText.setVisibility(VISIBLE);
    }

    public View getVideoContainer() {
        return videoLayout;
    }

    /**
     * Returns an empty string, not null, before any info has been set.
     */
    public String getVideoLink() {
        return dynamicInfo == null ? "" : dynamicInfo.getVideoUrl();
    }

    @Override
    public void onClick(View v) {
        // Passes the click to the tracking hook before handling it.
        TrackMethodHook.onClick(v);
        if (v.getId() == R.id.rl_video) {
            PlayVideoActivity.start((Activity) context, dynamicInfo);
        }
    }
}
