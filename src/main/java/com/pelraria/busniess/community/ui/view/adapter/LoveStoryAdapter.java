/*
 * Shows love-story images in a RecyclerView that seems to never end: getItemCount reports
 * Integer.MAX_VALUE for any non-empty list, and bindItem wraps each position back onto the list
 * with a modulo. The item size is worked out once in the constructor from the screen width and
 * applied to every bound image. A tap opens the story's page through H5Navigator.
 */
package com.pelraria.busniess.community.ui.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.config.url.UrlConfig;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.busniess.community.bean.LoveStoryBean;
import com.pelraria.busniess.nativeh5.navigator.H5Navigator;
import com.pelraria.common.drawable.ScreenUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

 public class LoveStoryAdapter extends RecyclerView.Adapter {
    private  final Context context;
    private int spacing = DensityUtils.dp2px(8);
    private List<LoveStoryBean> stories = new ArrayList<>();
    private int itemWidth;
    private int itemHeight;

    public LoveStoryAdapter(Context context, List<LoveStoryBean> stories) {
        this.context = context;
        this.stories = stories;
        // Three items share the screen width minus 48dp. If the screen is 1080px and 48dp is
        // 144px, each item is (1080 - 144) / 3 = 312px wide. The height keeps a 109:78 ratio, so
        // 312 / 109 * 78 = 223.26, which is truncated to 223.
        itemWidth = (int) ((ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(48)) / 3f);
        itemHeight = (int) ((itemWidth / 109f) * 78);
    }

    private String buildStoryUrl(String id) {
        return UrlConfig.loveStoryUrl + "?id=" + id;
    }

    /**
     * The horizontal space one item takes up: its width plus the 8dp spacing.
     */
    public int getTotalWidth() {
        return itemWidth + spacing;
    }

    public ImageViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_love_story, null);
        return new ImageViewHolder( itemView);
    }

    public void bindItem(@NonNull ImageViewHolder holder, int position) {
        // The lookup wraps around. With 3 stories, position 7 maps to 7 % 3 = 1, the second story.
        // Binding only happens for a non-empty list, because getItemCount returns 0 otherwise, so
        // the modulo never divides by zero.
        LoveStoryBean story = stories.get(position % stories.size());
        ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
        params.width = itemWidth;
        params.height = itemHeight;
        holder.imageView.setLayoutParams(params);
        holder.imageView.setImageResource(story.getImgId());
        // The listener captures the story bound here. A recycled holder therefore gets a new
        // listener on each bind and never opens a stale story.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrackMethodHook.onClick(view);
                H5Navigator.openUrl(context, buildStoryUrl(story.getId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list has no items. Otherwise the huge count lets scrolling go on
        // practically without end.
        return stories == null || stories.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((ImageViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

     class ImageViewHolder extends RecyclerView.ViewHolder {
         private ImageView imageView;

        ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_love_story);
        }
    }
}
