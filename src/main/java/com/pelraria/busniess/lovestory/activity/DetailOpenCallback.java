/*
 * Opens LoveStoryDetailActivity for a fetched story, passing it under the "LOVE_STORY_INFO" extra;
 * errors are shown as a toast.
 */
package com.pelraria.busniess.lovestory.activity;

import android.content.Context;
import android.content.Intent;

import com.pelraria.busniess.lovestory.bean.LoveStoryInfo;
import com.pelraria.callback.RequestCallback;
import com.pelraria.toast.UserErrorToaster;

final class DetailOpenCallback implements RequestCallback<LoveStoryInfo> {
    final Context context;

    DetailOpenCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(LoveStoryInfo result) {
        // Nothing opens when the result is null or the caller is already a detail screen, so a
        // detail screen never starts another copy of itself from here.
        if (result != null && !(this.context instanceof LoveStoryDetailActivity)) {
            Intent intent = new Intent(this.context, LoveStoryDetailActivity.class);
            intent.putExtra("LOVE_STORY_INFO", result);
            this.context.startActivity(intent);
        }
    }

    @Override
    public void onError(int code, String message) {
        UserErrorToaster.showErrorMessage(message);
    }
}
