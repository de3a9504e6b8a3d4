/*
 * Shows a post's images in a grid, loading each cover with a fit-scaled loader and marking GIFs
 * with a badge. Taps go to a PictureClickListener built with the position and the image. Each
 * holder sizes its root once, in its constructor, from the number of images in the list. A single
 * image gets a box shaped by its ratio within fixed caps, and two or more images get gridWidth
 * squares.
 */
package com.pelraria.busniess.community.ui.view.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.comment.list.CommentConverter;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.imagepicker.bean.ImageInfo;
import com.pelraria.common.view.widget.RoundCornerImageView;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.xyz.qingtian.R;

import java.util.List;

/**
 * 动态图片适配器
 */

public class DynamicPictureAdapter
        extends RecyclerView.Adapter<DynamicPictureAdapter.PictureViewHolder> {
    public interface OnPictureClickListener {
        void onPictureClick(String tag, String uuid, String type, Bundle bundle);
    }

    List<ImageInfo> images;
    OnPictureClickListener listener;

    /**
     * Caps in pixels, computed once at class load: a single image is never wider than 232dp or
     * taller than 200dp.
     */
    public static final int MAX_WIDTH = DensityUtils.dpIntToPx(232);

    public static final int MAX_HEIGHT = DensityUtils.dpIntToPx(200);

    private int screenWidth;

    /**
     * Side of each square cell, in pixels, supplied by the caller; it is used whenever there are
     * two or more images.
     */
    private int gridWidth;

    private LayoutInflater inflater;

    private Context context;

    public DynamicPictureAdapter(Context context,
                                 List<ImageInfo> images,
                                 int gridWidth,
                                 OnPictureClickListener listener) {
        this.context = context;
        this.images = images;
        this.gridWidth = gridWidth;
        this.listener = listener;
        this.inflater = LayoutInflater.from(this.context);
        screenWidth = ScreenUtils.getScreenWidth(context);
    }

    @Override
    public void onBindViewHolder(PictureViewHolder holder, final int position) {
        final ImageInfo image = images.get(position);
        // The badge is set both ways because holders are recycled; a non-GIF row would otherwise
        // keep a badge left from a GIF.
        if (image.isGif()) {
            holder.gifTips.setVisibility(View.VISIBLE);
        } else {
            holder.gifTips.setVisibility(View.GONE);
        }
        ImageLoader.loadFitImage(context,
                holder.coverImage, image.getCover());

        holder.coverImage.setOnClickListener(new PictureClickListener(this, position, image));
    }

    @Override
    public int getItemCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public PictureViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = inflater.inflate(R.layout.item_dynamic_picture,
                viewGroup,
                false);
        PictureViewHolder viewHolder = new PictureViewHolder(itemView);
        return viewHolder;

    }

    class PictureViewHolder extends RecyclerView.ViewHolder {
        private RoundCornerImageView coverImage;

        private TextView gifTips;

        private RelativeLayout rootView;

        public PictureViewHolder(View itemView) {
            super(itemView);
            coverImage = (RoundCornerImageView) itemView.findViewById(R.id.iv_content);
            gifTips = (TextView) itemView.findViewById(R.id.tv_gif_tips);
            rootView = (RelativeLayout) itemView.findViewById(R.id.rl_root_view);
            int radius = DensityUtils.dpIntToPx(3);
            int bgColor = ResourceUtils.getColor2(R.color.community_gif_bg);
            // Only the first two of the eight radius values are non-zero, so the badge is rounded
            // on one side only.
            float[] cRadius = {radius, radius, 0, 0, 0, 0, 0, 0};
            gifTips.setBackground(DrawableUtils.createRoundedDrawable(bgColor, cRadius, 255));
            ViewGroup.LayoutParams params = rootView.getLayoutParams();
            // Sizing reads the list when the holder is built, so a holder keeps that size when it
            // is rebound later.
            if (images.size() == 1) {
                float ratio = CommentConverter.computeRatio(images.get(0).getRatio());
                // For example, ratio 2 gives a height of 130dp and a width of 260dp, which is cut
                // to 232dp. Ratio 0.5 gives a width of 150dp and a height of 300dp, which is cut
                // to 200dp.
                if (ratio >= 1) {
                    params.height = DensityUtils.dpIntToPx(130);
                    params.width = Math.min((int) (params.height * ratio), MAX_WIDTH);
                } else if (ratio < 1 && ratio > 0) {
                    params.width = DensityUtils.dpIntToPx(150);
                    params.height = Math.min((int) (params.width / ratio), MAX_HEIGHT);
                } else {
                    // A ratio at or below zero, or NaN, fails both tests and lands here. The width
                    // is the screen width less 88dp, and the height is a fixed fraction of that
                    // width.
                    params.width = screenWidth - DensityUtils.dpIntToPx(88);
                    params.height = (int) (0.5623188405797102 * params.width);
                }
            } else if (images.size() == 2) {
                params.width = gridWidth;
                params.height = params.width;
            } else {
                params.width = gridWidth;
                params.height = params.width;
            }
            rootView.setLayoutParams(params);
        }
    }
}
