/*
 * Shows a user's album photos in a RecyclerView. Items of type 1 show a fixed "add photo" icon,
 * and all others load their image URL with a default placeholder. Callers fill and change the list
 * returned by getPhotos and then notify the adapter. Each holder sets its click and long-click
 * listeners once. Those listeners read the item position from the view tag that onBindViewHolder
 * writes, and pass it to OnPhotoActionListener.
 */
package com.pelraria.busniess.mine.view.activity.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.mine.userprofile.UserProfileBean;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class UserPhotoAdapter extends RecyclerView.Adapter<UserPhotoAdapter.PhotoViewHolder> {
    private Context context;
    /**
     * Starts empty and is only changed through the list returned by getPhotos.
     */
    private List<UserProfileBean.UserAlbumListBean> photos = new ArrayList<>();
    /**
     * Package-visible so that UserPhotoClickListener and UserPhotoLongClickListener can reach it
     * through the holder.
     */
    OnPhotoActionListener listener;
    /**
     * Side length in pixels for each item; it stays 0 when built with the two-argument
     * constructor, which makes items wrap their content.
     */
    private int size;

    public UserPhotoAdapter(Context context, OnPhotoActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public UserPhotoAdapter(Context context, OnPhotoActionListener listener,int size) {
        this.context = context;
        this.listener = listener;
        this.size = size;
    }

    @NonNull
    public List<UserProfileBean.UserAlbumListBean> getPhotos() {
        // Returns the adapter's own list, so the caller's edits change what is shown after a
        // notify call.
        return photos;
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int p) {
        String url = photos.get(p).getImageURL();
        // The boxed position is what both item listeners read back, because they are attached once
        // per holder rather than on each bind.
        holder.itemView.setTag(Integer.valueOf(p));
        // A type-1 entry is the add-photo tile and its URL is not loaded.
        if (photos.get(p).getType() == 1) {
            holder.photo.setImageResource(R.drawable.icon_add_userphoto);
        } else {
            ImageLoader.loadWithPlaceholder(context, holder.photo, url, R.drawable.icon_userimg_default);
        }
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids follow the slot rather than the photo in it.
        return position;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup viewGroup, int p1) {
        View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rcv_urerphoto_list_item, viewGroup, false);
        PhotoViewHolder holder = new PhotoViewHolder(rootView,size);
        return holder;
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder {
        /**
         * Gives the listener classes, which sit outside this inner class, access to the outer
         * adapter's listener.
         */
        final UserPhotoAdapter adapter = UserPhotoAdapter.this;
        ImageView photo;
        PhotoViewHolder(View itemView,int size) {
            super(itemView);
            initViews();
            // New RelativeLayout params replace the ones from inflation: a square of the given
            // size, or wrap-content when size is 0.
            if (size != 0) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
                itemView.setLayoutParams(params);
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                itemView.setLayoutParams(params);
            }
        }

        /**
         * Called before the size is applied; the listeners set here stay for the holder's
         * lifetime.
         */
        private void initViews() {
            photo = itemView.findViewById(R.id.iv_userphoto_id);
            itemView.setOnClickListener(new UserPhotoClickListener(this));
            itemView.setOnLongClickListener(new UserPhotoLongClickListener(this));
        }
    }

    /**
     * Receives the tapped item view and its adapter position, taken from the view tag.
     */
    public interface OnPhotoActionListener {
        void onItemClick(View itemView, int position);
        void onItemLongClick(View itemView, int position);
    }
}
