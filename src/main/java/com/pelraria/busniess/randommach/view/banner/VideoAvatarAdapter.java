/*
 * RecyclerView adapter that shows a list of image URLs, one per item, each fitted into
 * item_image's ImageView. Item count equals the list size; each bound item gets a click listener
 * that reports its list index to the optional listener.
 */
package com.pelraria.busniess.randommach.view.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.business.image.ImageLoader;
import com.xyz.qingtian.R;

import java.util.List;

public class VideoAvatarAdapter extends RecyclerView.Adapter<VideoAvatarAdapter.ImageViewHolder> {
    private List<String> images;
    private Context context;
    /**
     * Optional; package-visible so VideoAvatarClickListener reads it at click time, and null makes
     * clicks do nothing.
     */
    BannerLayout.CoinCountCallback listener;

    public VideoAvatarAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder holder, int size) {
        // A null or empty list leaves the holder unbound, which also avoids modulo by zero below.
        if (images == null || images.isEmpty())
            return;
        // The parameter named size is the adapter position; the modulo keeps the index in the
        // list, e.g. 5 with 3 images gives 2.
        final int position = size % images.size();
        final String imageUrl = images.get(position);
        ImageLoader.loadFitImage(context, holder.imageView, imageUrl);

        // A new listener per bind captures this item's index, so a recycled holder reports the
        // right one.
        holder.imageView.setOnClickListener(new VideoAvatarClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // A null list shows nothing instead of failing.
        if (images == null) return 0;
        return images.size();
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageViewHolder holder = new ImageViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_image, parent, false));
        return holder;
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(com.bun.miitmdid.R.id.image);
        }
    }
}
