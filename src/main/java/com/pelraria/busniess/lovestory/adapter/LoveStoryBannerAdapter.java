/*
 * Shows banner cards three to a screen width in a RecyclerView, sizing each card from the screen
 * width and a fixed aspect ratio. With more than three banners the item count becomes
 * Integer.MAX_VALUE and positions wrap modulo the list size, which makes an endless carousel.
 * getItemStride gives one card width plus one gap, so callers can scroll by whole cards. Each
 * bound card loads its preview and label images, gets a grey rounded border and a click listener
 * tied to its banner.
 */
package com.pelraria.busniess.lovestory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.lovestory.bean.LoveStoryBannerInfo;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.xyz.qingtian.R;

import java.util.List;

public class LoveStoryBannerAdapter extends RecyclerView.Adapter<LoveStoryBannerAdapter.LoveStoryInfoHolder> {

    Context context;
    private List<LoveStoryBannerInfo> banners;
    /**
     * Gap between cards; two gaps sit between the three visible cards.
     */
    private int padding = DensityUtils.dpIntToPx(8); //item间距
    private float aspectRatio = 1.3974359F; //宽高比
    private int itemWidth;
    private int itemHeight;

    public LoveStoryBannerAdapter(Context context, List<LoveStoryBannerInfo> banners) {
        this.context = context;
        this.banners = banners;
        int width = ScreenUtils.getScreenWidth(context);
        // Screen width minus 16dp margins on both sides and two gaps, split three ways. Example: a
        // 1080px screen at 3x density gives (1080 - 96 - 48) / 3 = 312px.
        itemWidth = (int) ((width - DensityUtils.dpIntToPx(16) * 2 - padding * 2.0f) / 3);
        // Height follows from width: 312 / 1.3974359 truncates to 223px.
        itemHeight = (int) (itemWidth / aspectRatio);
    }

    public int getItemStride() {
        return itemWidth + padding;
    }

    @Override
    public void onBindViewHolder(LoveStoryInfoHolder holder, int position) {
        // Modulo maps the virtual positions back onto real banners, for example position 12 with 5
        // banners shows banner 2.
        LoveStoryBannerInfo info = banners.get(position % banners.size());
        ViewGroup.LayoutParams layoutParams = holder.coverImage.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        holder.coverImage.setLayoutParams(layoutParams);
        ImageLoader.loadFitImage(context, holder.coverImage, info.getPreview());
        ImageLoader.loadFitImage(context, holder.stageImage, info.getLabel());
        holder.borderView.setBackground(DrawableUtils.createStrokeDrawable(ResourceUtils.parseColor("#EDEDED"),
                DensityUtils.dpIntToPx(7), 1));

        holder.itemView.setOnClickListener(new LoveStoryBannerClickListener(this, info));
    }

    @Override
    public int getItemCount() {
        if (banners == null) {
            return 0;
        }
        // Three or fewer banners are shown as a fixed row without wrapping.
        if (banners.size() > 3) {
            return Integer.MAX_VALUE;
        } else {
            return banners.size();
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal virtual positions, so repeated copies of one banner get different ids.
        return position;
    }

    @Override
    public LoveStoryInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root view takes no layout params from its XML; the
        // cover's size is set explicitly at bind time instead.
        View root = LayoutInflater.from(context).inflate(R.layout.item_love_story_banner, null);
        LoveStoryInfoHolder historyHolder = new LoveStoryInfoHolder(root);
        return historyHolder;
    }

    public static class LoveStoryInfoHolder extends RecyclerView.ViewHolder {

        private ImageView coverImage;
        private ImageView stageImage;
        private View borderView;

        public LoveStoryInfoHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.cover);
            stageImage = itemView.findViewById(R.id.stage);
            borderView = itemView.findViewById(R.id.border);
        }
    }
}
