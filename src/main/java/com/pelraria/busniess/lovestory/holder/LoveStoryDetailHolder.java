/*
 * Renders the story body row: the author and a second user with sex icons and bordered avatars, a
 * stage image, emoji text, a grid of pictures, and the blessing summary with a bless button. bind
 * keeps the row's LoveStoryInfo in loveStoryInfo, and the click listeners and PraiseCallback read
 * it later through this holder. Praising goes from PraiseClickListener to LoveStoryApi to
 * PraiseCallback, which edits loveStoryInfo and calls bindPraise to redraw only the blessing
 * views. canPraise is the flag they share to block a second request while one is pending.
 */
package com.pelraria.busniess.lovestory.holder;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.community.bean.DynamicInfo;
import com.pelraria.busniess.community.ui.view.adapter.DynamicPictureAdapter;
import com.pelraria.busniess.community.ui.view.widget.DynamicPictureItemDecoration;
import com.pelraria.busniess.im.face.EmojiSpanHelper;
import com.pelraria.busniess.lovestory.bean.LoveStoryInfo;
import com.pelraria.busniess.lovestory.bean.detail.LoveStoryDetailItem;
import com.pelraria.busniess.lovestory.bean.detail.LoveStoryItem;
import com.pelraria.busniess.lovestory.view.ManyUserView;
import com.pelraria.common.imagepicker.bean.ImageInfo;
import com.pelraria.common.view.widget.RoundCornerImageView;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class LoveStoryDetailHolder extends LoveStoryBaseHolder {
    /**
     * Package-visible so the listeners and PraiseCallback in this package can read and change it.
     * It stays null until the first bind with a LoveStoryDetailItem.
     */
    LoveStoryInfo loveStoryInfo;
    private RoundCornerImageView avatarView;
    private TextView nicknameView;
    private ImageView sexIconView;
    private RoundCornerImageView cpAvatarView;
    private TextView cpNicknameView;
    private ImageView cpSexIconView;
    private ImageView stageIconView;
    private TextView contentView;
    private RecyclerView pictureList;
    private ManyUserView blessedUserView;
    private TextView blessNumView;
    private TextView blessButton;
    /**
     * The picture gap is passed as-is to the item decoration, and it is converted with dpIntToPx
     * when the four-picture grid is sized.
     */
    private int pictureSpacing = 6;

    /**
     * PraiseClickListener clears it before a request, and PraiseCallback sets it back on success
     * or failure.
     */
    boolean canPraise = true;

    public LoveStoryDetailHolder(View itemView) {
        super(itemView);
        avatarView = itemView.findViewById(R.id.iv_avatar);
        nicknameView = itemView.findViewById(R.id.tv_nickname);
        sexIconView = itemView.findViewById(R.id.iv_sex);
        cpAvatarView = itemView.findViewById(R.id.iv_cp_avatar);
        cpNicknameView = itemView.findViewById(R.id.tv_cp_nickname);
        cpSexIconView = itemView.findViewById(R.id.iv_cp_sex);
        stageIconView = itemView.findViewById(R.id.iv_stage);
        contentView = itemView.findViewById(R.id.tv_content);
        pictureList = itemView.findViewById(R.id.rv_picture);
        blessedUserView = itemView.findViewById(R.id.blessed_user);
        // The avatar stack is configured here with 20 dp items, a negative 4 dp offset and 5 as
        // the last argument. These values are fixed once here, not on each bind.
        blessedUserView.setItemConfig(DensityUtils.dpIntToPx(20), -DensityUtils.dpIntToPx(4), 5);
        blessNumView = itemView.findViewById(R.id.tv_bless_num);
        blessButton = itemView.findViewById(R.id.tv_bless);
        // The decoration is added once in the constructor; adding it in bind would stack a further
        // gap each time the holder is reused.
        pictureList.addItemDecoration(new DynamicPictureItemDecoration(pictureSpacing));
    }

    public static LoveStoryDetailHolder create(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_love_story_detail, parent, false);
        return new LoveStoryDetailHolder(view);
    }

    private void bindUserInfo() {
        nicknameView.setText(loveStoryInfo.getUserName());
        // Sex "0" picks the woman icon and one border color. Any other value, including null,
        // picks the man icon and the other color. Both avatars get a 1 dp border.
        if ("0".equals(loveStoryInfo.getSex())) {
            sexIconView.setBackgroundResource(R.drawable.love_story_sex_woman);
            ImageLoader.loadRoundedWithBorder(context, avatarView, loveStoryInfo.getHeadImage(), DensityUtils.dpIntToPx(1), ResourceUtils.parseColorString("#FF8EC9"));
        } else {
            sexIconView.setBackgroundResource(R.drawable.love_story_sex_man);
            ImageLoader.loadRoundedWithBorder(context, avatarView, loveStoryInfo.getHeadImage(), DensityUtils.dpIntToPx(1), ResourceUtils.parseColorString("#8FE6FF"));
        }
        avatarView.setOnClickListener(new DetailAvatarClickListener(this));
        // Every branch sets or clears all the second-user views and the click listener. Without
        // that, a reused holder would keep showing the previous story's second user.
        if (loveStoryInfo.getQtLsUserItem() != null) {
            cpNicknameView.setText(loveStoryInfo.getQtLsUserItem().getUserName());
            if ("0".equals(loveStoryInfo.getQtLsUserItem().getSex())) {
                cpSexIconView.setBackgroundResource(R.drawable.love_story_sex_woman);
                ImageLoader.loadRoundedWithBorder(context, cpAvatarView, loveStoryInfo.getQtLsUserItem().getAvatar(), DensityUtils.dpIntToPx(1), ResourceUtils.parseColorString("#FF8EC9"));
            } else {
                cpSexIconView.setBackgroundResource(R.drawable.love_story_sex_man);
                ImageLoader.loadRoundedWithBorder(context, cpAvatarView, loveStoryInfo.getQtLsUserItem().getAvatar(), DensityUtils.dpIntToPx(1), ResourceUtils.parseColorString("#8FE6FF"));
            }
            cpAvatarView.setOnClickListener(new DetailCpAvatarClickListener(this));
        } else {
            cpNicknameView.setText("");
            // trans_1px replaces both images, and the listener is removed so that taps on the
            // empty slot do nothing.
            cpAvatarView.setImageResource(R.drawable.trans_1px);
            cpSexIconView.setBackgroundResource(R.drawable.trans_1px);
            cpAvatarView.setOnClickListener(null);
        }

        ImageLoader.loadFitImage(context, stageIconView, loveStoryInfo.getQtLsLabelPic());
        // Empty or null content hides the text view instead of leaving a blank line. The view is
        // made visible again for later stories that have text.
        if (!TextUtils.isEmpty(loveStoryInfo.getContent())) {
            EmojiSpanHelper.setEmojiText(contentView, loveStoryInfo.getContent(), false);
            contentView.setVisibility(View.VISIBLE);
        } else {
            contentView.setVisibility(View.GONE);
        }
        bindPictures();
        bindPraise();
        // A new listener on each bind replaces the previous one.
        blessButton.setOnClickListener(new PraiseClickListener(this));
    }

    /**
     * Not private, because PraiseCallback calls it after a successful praise to redraw only the
     * avatar stack and the count.
     */
    final void bindPraise() {
        blessedUserView.setRollUser(loveStoryInfo.getLsPraiseHeadImageList());
        SpannableString spannableString = new SpannableString("共收到" + loveStoryInfo.getLikeNum() + "份祝福");
        // The color span starts after the three-character prefix and covers exactly the digits.
        // For 25 likes the text is 共收到25份祝福, and indices 3 and 4 are colored (the end, 5, is
        // exclusive).
        spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.parseColorString("#FF4988")), 3, String.valueOf(loveStoryInfo.getLikeNum()).length() + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        blessNumView.setText(spannableString);
    }

    private void bindPictures() {
        // 三个列表中有一个为空都不显示图片
        List<DynamicInfo.PreviewBean> previewBeans = loveStoryInfo.getPreview();
        List<DynamicInfo.ThumbnailBean> thumbnailBeans = loveStoryInfo.getThumbnail();
        List<DynamicInfo.OriBean> oriBeans = loveStoryInfo.getOri();
        // preview is only null-checked; the pictures are built from thumbnail and ori alone.
        if (previewBeans == null || thumbnailBeans == null || oriBeans == null) {
            pictureList.setVisibility(View.GONE);
            return;
        }

        List<ImageInfo> imageInfoList = new ArrayList<>();
        // The thumbnails set the count. A thumbnail with no ori at the same index gets a fresh
        // OriBean, so it still shows with that bean's defaults, and extra ori entries are ignored.
        // For example, 3 thumbnails and 2 ori give 3 images.
        for (int i = 0; i < thumbnailBeans.size(); i++) {
            DynamicInfo.ThumbnailBean thumbnailBean = thumbnailBeans.get(i);
            DynamicInfo.OriBean oriBean = new DynamicInfo.OriBean();
            if (i < oriBeans.size()) {
                oriBean = oriBeans.get(i);
            }
            // oriBean is null here only when the ori list itself holds a null at that index; a
            // null thumbnail is skipped the same way.
            if (thumbnailBean == null || oriBean == null) {
                continue;
            }
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setCover(thumbnailBean.getUrl());
            imageInfo.setUrl(oriBean.getUrl());
            imageInfo.setId(oriBean.getId());
            imageInfo.setRatio(thumbnailBean.getRatio());
            imageInfo.setWidth(thumbnailBean.getWidth());
            imageInfoList.add(imageInfo);
        }

        int length = imageInfoList.size();
        // This also hides the grid when every thumbnail was skipped or the thumbnail list was
        // empty.
        if (length == 0) {
            pictureList.setVisibility(View.GONE);
            return;
        }
        pictureList.setVisibility(View.VISIBLE);
        // Column rule: 1 picture gives 1 column, 4 give 2 columns (a 2x2 block), and any other
        // count gives 3. So 5 pictures fill a row of 3 and a row of 2.
        int columnNum = 3;
        if (length == 1) {
            // 单张图片一行一列
            columnNum = 1;
        } else if (length == 4) {
            // 四张图片两行两列
            columnNum = 2;
        }
        // A new layout manager and a new adapter are created on each bind, so nothing from the
        // previous story's grid carries over.
        GridLayoutManager layoutManager = new GridLayoutManager(context, columnNum);
        pictureList.setLayoutManager(layoutManager);
        // With nested scrolling off, the inner grid takes no part in nested scrolling with the
        // outer list.
        pictureList.setNestedScrollingEnabled(false);
        // The tile width is 97 dp in pixels. It is handed to the adapter and also used for the
        // four-picture width.
        int width = DensityUtils.dpIntToPx(97);
        DynamicPictureAdapter adapter = new DynamicPictureAdapter(context, imageInfoList, width, new PictureClickHandler(this));
        ViewGroup.LayoutParams layoutParams = pictureList.getLayoutParams();
        // For 4 pictures the grid is narrowed to two tiles plus twice the converted spacing, so
        // the 2 columns hold the 2x2 block at tile size instead of stretching across the row.
        // Every other count fills the parent width.
        if (length == 4) {
            layoutParams.width = width * 2 + DensityUtils.dpIntToPx(pictureSpacing) * 2;
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        pictureList.setLayoutParams(layoutParams);
        pictureList.setAdapter(adapter);
    }

    @Override
    public void bind(LoveStoryItem loveStoryItem, int position) {
        super.bind(loveStoryItem, position);
        // Other row types are ignored and leave loveStoryInfo as it was.
        if (!(loveStoryItem instanceof LoveStoryDetailItem)) {
            return;
        }
        // The info must be non-null, since bindUserInfo dereferences it at once.
        loveStoryInfo = ((LoveStoryDetailItem) loveStoryItem).getLoveStoryInfo();

        bindUserInfo();
    }
}
