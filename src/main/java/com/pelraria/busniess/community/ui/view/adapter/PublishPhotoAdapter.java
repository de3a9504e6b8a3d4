/*
 * Shows the media chosen for a new post as a three-column grid of equal squares, where each entry
 * is a photo, a video or an add tile according to its type. Photos and videos load from their path
 * and show a delete button, and videos add a play icon. The add tile shows a fixed drawable and
 * has no delete button. Taps on a row and on its delete button go to listener objects built with
 * this adapter and the holder.
 */
package com.pelraria.busniess.community.ui.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.app.AppGlobals;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.imagepicker.bean.MediaFile;
import com.pelraria.common.drawable.ScreenUtils;
import com.xyz.qingtian.R;

import java.util.List;

public class PublishPhotoAdapter
        extends RecyclerView.Adapter<PublishPhotoAdapter.PhotoViewHolder>{
    public interface OnPhotoActionListener {
        void onPhotoClick(int position);
        void onPhotoDelete(int position);
    }

    private List<MediaFile> mediaFiles;
    OnPhotoActionListener listener;
    private Context context;
    public PublishPhotoAdapter(Context context, List<MediaFile> mediaFiles) {
        this.context = context;
        this.mediaFiles = mediaFiles;

    }

    public void setListener(OnPhotoActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        String path = mediaFiles.get(position).getPath();
        //判断类型   1图片，2视频，4添加按钮
        switch (mediaFiles.get(position).getType()) {
            case 1:
                holder.videoIcon.setVisibility(View.GONE);
                holder.closeButton.setVisibility(View.VISIBLE);
                ImageLoader.loadImageFallback(context,
                        holder.photoImage,
                        path);
                break;
            case 2:
                holder.videoIcon.setVisibility(View.VISIBLE);
                holder.closeButton.setVisibility(View.VISIBLE);
                ImageLoader.loadImageFallback(context,
                        holder.photoImage,
                        path);
                break;
            case 4:
                holder.videoIcon.setVisibility(View.GONE);
                holder.closeButton.setVisibility(View.GONE);
                holder.photoImage.setImageResource(R.drawable.icon_add_userphoto);
                break;
        }
        // The listeners receive the holder rather than the bound position, and they are replaced
        // on every bind.
        holder.itemView.setOnClickListener(new PublishPhotoItemClickListener(this, holder));
        holder.closeButton.setOnClickListener(new PublishPhotoItemActionListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return mediaFiles == null ? 0 : mediaFiles.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they name slots, not media files; an item that moves gets a new
        // id.
        return position;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.publish_pic_item, viewGroup, false);
        return new PhotoViewHolder(view);
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView closeButton;
        ImageView photoImage;
        ImageView videoIcon;
        int itemSize;

        PhotoViewHolder(View itemView) {
            super(itemView);
            bindViews();
            // The side is (screen width − 2 × 24dp) / 3; for example, a 1080px screen at density 3
            // gives (1080 − 144) / 3 = 312px.
            itemSize = (ScreenUtils.getScreenWidth(AppGlobals.getContext()) - DensityUtils.dpIntToPx(24) * 2) / 3;
            // New RelativeLayout params replace the inflated ones, so every cell is this square
            // whatever the layout file declares.
            itemView.setLayoutParams(new RelativeLayout.LayoutParams(itemSize, itemSize));
        }

        private void bindViews() {
            closeButton = itemView.findViewById(R.id.im_close);
            photoImage = itemView.findViewById(R.id.iv_userphoto_id);
            videoIcon = itemView.findViewById(R.id.im_video);
        }

    }
}
