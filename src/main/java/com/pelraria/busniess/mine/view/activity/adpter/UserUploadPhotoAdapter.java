/*
 * Shows photos being uploaded as square tiles, three per row, in a RecyclerView. Each tile loads
 * its local file path with a placeholder and shows an overlay, a progress wheel or a status text
 * according to its upload state. Callers change the list returned by getUploadInfos and notify the
 * adapter. Tile size is computed from the screen width each time a holder is created.
 */
package com.pelraria.busniess.mine.view.activity.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.mine.bean.UploadImgeInfo;
import com.pelraria.busniess.mine.view.widget.ProgressWheel;
import com.pelraria.app.AppGlobals;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class UserUploadPhotoAdapter extends RecyclerView.Adapter<UserUploadPhotoAdapter.UploadViewHolder> {
    /**
     * Returned as the view type for every position, so all items share one type.
     */
    private final int unsetValue = -1;
    private Context context;
    private List<UploadImgeInfo> uploadInfos = new ArrayList<>();

    public UserUploadPhotoAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    public List<UploadImgeInfo> getUploadInfos() {
        // Returns the adapter's own list; edits by the caller show up after a notify call.
        return uploadInfos;
    }

    @Override
    public void onBindViewHolder(UploadViewHolder holder, int p) {
        UploadImgeInfo uploadImgeInfo;
        uploadImgeInfo = uploadInfos.get(p);
        holder.itemView.setTag(Integer.valueOf(p));
        // The image is always loaded from the local file path, whatever the state.
        ImageLoader.loadWithPlaceholder(context, holder.photo, uploadImgeInfo.getFilepath(), R.drawable.icon_userimg_default);
        // Each branch sets all three views, so a recycled holder does not keep an earlier state.
        // State 0 shows the mask and the progress wheel, with no text.
        if (uploadImgeInfo.getUploadstate() == 0) {
            holder.mask.setVisibility(View.VISIBLE);
            holder.progress.setVisibility(View.VISIBLE);
            holder.statusText.setVisibility(View.GONE);
        } else {
            // State 1 shows the mask with the text "未通过" (not passed).
            if (uploadImgeInfo.getUploadstate() == 1) {
                holder.mask.setVisibility(View.VISIBLE);
                holder.progress.setVisibility(View.GONE);
                holder.statusText.setVisibility(View.VISIBLE);
                holder.statusText.setText("未通过");
            } else if (uploadImgeInfo.getUploadstate() == 2) {
                holder.mask.setVisibility(View.GONE);
                holder.progress.setVisibility(View.GONE);
                holder.statusText.setVisibility(View.GONE);
                holder.statusText.setText("已通过");
            } else if (uploadImgeInfo.getUploadstate() == 3) {
                holder.mask.setVisibility(View.VISIBLE);
                holder.progress.setVisibility(View.GONE);
                holder.statusText.setVisibility(View.VISIBLE);
                holder.statusText.setText("上传失败");
            } else {
                holder.mask.setVisibility(View.VISIBLE);
                holder.progress.setVisibility(View.GONE);
                holder.statusText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return uploadInfos.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids follow the slot and not the upload.
        return position;
    }

    @Override
    public int getItemViewType(int index) {
        return unsetValue;
    }

    @Override
    public UploadViewHolder onCreateViewHolder(ViewGroup viewGroup, int p1) {
        View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rcv_urerphoto_upload_list_item, viewGroup, false);
        UploadViewHolder holder = new UploadViewHolder(rootView);
        return holder;
    }

    class UploadViewHolder extends RecyclerView.ViewHolder {
        ImageView photo;
        View mask;
        TextView statusText;
        ProgressWheel progress;
        /**
         * Pixel side length of the square tile.
         */
        int itemSize;

        UploadViewHolder(View itemView) {
            super(itemView);
            initViews();
            // Example: on a 1080 px screen at 3 px per dp, (1080 − 138) / 3 = 314 px. The app-wide
            // context is used, not the adapter's.
            itemSize = (ScreenUtils.getScreenWidth(AppGlobals.getContext())- DensityUtils.dpIntToPx(46)) /3;
            // RelativeLayout params replace the params from inflation, so every tile is itemSize
            // by itemSize.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemSize, itemSize);
            itemView.setLayoutParams(params);
        }

        private void initViews() {
            photo = itemView.findViewById(R.id.iv_upload_id);
            mask = itemView.findViewById(R.id.vv_upload_id);
            progress = itemView.findViewById(R.id.prg_upload_id);
            statusText = itemView.findViewById(R.id.tv_upload_id);
        }
    }
}
