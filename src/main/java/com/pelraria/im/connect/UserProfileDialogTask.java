/*
 * Shows a TaskRewardDialog for the given JSON on an activity chosen from the activity stack, run
 * as a Runnable. It prefers a UserProfileActivity instance, then a UserPhotoActivity, and
 * otherwise uses the top activity; any exception is caught and printed.
 */
package com.pelraria.im.connect;

import android.app.Activity;

import com.pelraria.busniess.maindialog.dialog.TaskRewardDialog;
import com.pelraria.busniess.mine.userprofile.UserProfileActivity;
import com.pelraria.busniess.mine.view.activity.UserPhotoActivity;
import com.pelraria.domain.ActivityStack;

import org.json.JSONObject;

class UserProfileDialogTask implements Runnable {
    final LongConnection client;
    final JSONObject profileData;

    UserProfileDialogTask(LongConnection client, JSONObject profileData) {
        this.client = client;
        this.profileData = profileData;
    }

    @Override
    public void run() {
        try {
            //判断一下Activity栈里面有没有这个activity，有的话就把它取出来
            boolean isUserProfile = ActivityStack.containsName(UserProfileActivity.class.getCanonicalName());
            boolean isUserPhoto = ActivityStack.containsName(UserPhotoActivity.class.getCanonicalName());
            Activity top = ActivityStack.top();
            // UserProfileActivity wins when both are in the stack; if the chosen lookup returns
            // null, no dialog is shown.
            if (isUserProfile) {
                top = ActivityStack.findByName(UserProfileActivity.class.getCanonicalName());
            } else if (isUserPhoto) {
                top = ActivityStack.findByName(UserPhotoActivity.class.getCanonicalName());
            }

            if (top != null) {
                new TaskRewardDialog(top).showReward(profileData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
