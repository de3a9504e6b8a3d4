/*
 * Feeds the login background RecyclerView with an almost endless list of identical rows. Each row
 * is a fresh item_login_bg view, and binding changes nothing, so every position looks the same.
 * This lets LoginActivity scroll toward the middle of the list with no visible end.
 */
package com.pelraria.busniess.login.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.common.drawable.ScreenUtils;
import com.xyz.qingtian.R;

public class LoginSplashAdapter extends RecyclerView.Adapter<LoginSplashAdapter.ViewHolder> {

    private int screenWidth;

    public LoginSplashAdapter(Context c) {
        // Reads the screen width once, when the adapter is built.
        screenWidth = ScreenUtils.getScreenWidth(c);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
    }

    @Override
    public int getItemCount() {
        // Integer.MAX_VALUE is 2147483647 rows, so a scroll to half of it never reaches either
        // end.
        return Integer.MAX_VALUE;// 条目数近乎无限，背景可一直滚动
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                         int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; true would add it to
        // the parent twice.
        View convertView = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.item_login_bg, viewGroup, false);
        ViewHolder holder = new ViewHolder(convertView);
        return holder;
    }

    /**
     * Holds the row's item_bg image; as an inner class, it keeps a reference to the adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView bgImage;

        public ViewHolder(View itemView) {
            super(itemView);
            bgImage = (ImageView) itemView.findViewById(R.id.item_bg);
        }
    }
}
