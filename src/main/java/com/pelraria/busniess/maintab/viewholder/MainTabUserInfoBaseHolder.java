/*
 * Base RecyclerView holder for user info rows: bind keeps the context and entity in public fields
 * for subclasses to draw from.
 */
package com.pelraria.busniess.maintab.viewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.maintab.entity.UserInfoEntity;

/**
 * 个人主页基类
 */
public class MainTabUserInfoBaseHolder extends RecyclerView.ViewHolder {

    public Context context;
    public UserInfoEntity userInfo;

    public MainTabUserInfoBaseHolder(View itemView) {
        super(itemView);
    }

    public void bind(Context context, UserInfoEntity entity, int currentPosition) {
        this.context = context;
        this.userInfo = entity;
    }

    /**
     * Both lifecycle hooks do nothing here; subclasses may override them.
     */
    public void onReset() {

    }

    public void onRecycled() {

    }
}
