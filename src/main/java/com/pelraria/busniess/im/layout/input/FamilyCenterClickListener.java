/*
 * Opens the family center page for the current chat's group when the task icon is tapped. The page
 * is asked for the "page_family_task" target with family type "1". Afterwards the task tip text is
 * hidden.
 */
package com.pelraria.busniess.im.layout.input;

import android.os.Bundle;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.family.activity.FamilyCenterPageActivity;
import com.pelraria.common.drawable.ActivityNavigator;

// 任务图标点击处理
class FamilyCenterClickListener implements View.OnClickListener{
    final CustomInputLayout inputLayout;

    FamilyCenterClickListener(CustomInputLayout inputLayout) {
        this.inputLayout = inputLayout;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        Bundle bundle = new Bundle();
        bundle.putString("key_group_id", inputLayout.chatInfo.getId());
        bundle.putString("key_family_type", "1");
        bundle.putString("key_target_page", "page_family_task");
        ActivityNavigator.startActivity(inputLayout.activity, FamilyCenterPageActivity.class, bundle);
        // The tip is hidden after the navigation call, so it disappears as soon as the user taps
        // through.
        inputLayout.taskTipText.setVisibility(View.GONE);
    }
}
