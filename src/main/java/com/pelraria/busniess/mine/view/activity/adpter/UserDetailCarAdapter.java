/*
 * Lists the frames passed in as rows of a rounded image and a name, loading each image from the
 * frame's getListstyle value.
 */
package com.pelraria.busniess.mine.view.activity.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.mine.view.headframe.bean.HeadFrameBean;
import com.pelraria.common.view.widget.RoundCornerImageView;
import com.xyz.qingtian.R;

import java.util.List;

public class UserDetailCarAdapter extends RecyclerView.Adapter<UserDetailCarAdapter.MineCarViewHolder> {

    private Context context;
    /**
     * Held by reference from the constructor; getItemCount reads its size, so it must not be null.
     */
    private List<HeadFrameBean> frames;

    public UserDetailCarAdapter(Context context, List<HeadFrameBean> frames) {
        this.context = context;
        this.frames = frames;
    }

    @Override
    public void onBindViewHolder(MineCarViewHolder holder, int i) {
        HeadFrameBean frame = frames.get(i);
        // Each bind loads the picture again from getListstyle, so a recycled holder's old image is
        // replaced.
        ImageLoader.loadFitImage(context, holder.image, frame.getListstyle());
        holder.nameText.setText(frame.getName());
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

    @Override
    public MineCarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View rootView = inflater.inflate(R.layout.item_user_detail_car_layout, parent, false);
        return new MineCarViewHolder(rootView);
    }

    /**
     * Holds the rounded image and name views, found once when the row is created.
     */
    public static class MineCarViewHolder extends RecyclerView.ViewHolder {

        RoundCornerImageView image;
        TextView nameText;

        public MineCarViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_car);
            nameText = itemView.findViewById(R.id.tv_car_name);
        }
    }
}
