/*
 * RecyclerView adapter that lists image folders; each row shows the folder's cover, name and media
 * count, and a check icon marks the single selected row. The selected position is package-visible
 * state. FolderClickListener writes it before calling notifyDataSetChanged and then forwards the
 * position to the ScanCallback set through setOnFolderSelectListener.
 */
package com.pelraria.common.imagepicker.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.imagepicker.bean.ImageFolder;
import com.pelraria.media.callback.ScanCallback;
import com.xyz.qingtian.R;

import java.util.List;

public class ImageFoldersAdapter extends RecyclerView.Adapter<ImageFoldersAdapter.FolderViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<ImageFolder> folders;
    /**
     * Starts at 0 and is replaced by the constructor argument. It is not checked against the list
     * size, so a position past the end leaves no row marked.
     */
    int selectedPosition = 0;

    public ImageFoldersAdapter(Context context, List<ImageFolder> folders, int selectedPosition) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.folders = folders;
        this.selectedPosition = selectedPosition;
    }

    class FolderViewHolder extends RecyclerView.ViewHolder {

        ImageView cover;
        TextView folderName;
        TextView imageCount;
        ImageView selectedIcon;

        public FolderViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_cover);
            folderName = itemView.findViewById(R.id.tv_folder_name);
            imageCount = itemView.findViewById(R.id.tv_img_num);
            selectedIcon = itemView.findViewById(R.id.iv_folder_selected);
        }
    }

    @Override
    public FolderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_recyclerview_folder, parent, false);
        FolderViewHolder holder = new FolderViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(FolderViewHolder holder, int position) {
        ImageFolder imageFolder = folders.get(position);
        ImageLoader.loadFitImage(context, holder.cover, imageFolder.getCover());
        holder.folderName.setText(imageFolder.getName());
        holder.imageCount.setText(String.valueOf(imageFolder.getMediaCount()));
        holder.selectedIcon.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
        // A new listener is created on each bind and captures this position. The selected state
        // lives in the adapter, so the rebind after notifyDataSetChanged moves the icon to the new
        // row.
        holder.itemView.setOnClickListener(new FolderClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // A null folder list shows as an empty list instead of throwing.
        return folders == null ? 0 : folders.size();
    }

    ScanCallback folderSelectListener;

    public void setOnFolderSelectListener(ScanCallback listener) {
        folderSelectListener = listener;
    }
}
