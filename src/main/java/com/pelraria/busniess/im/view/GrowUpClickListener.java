/*
 * On click, opens a web dialog showing the search URL. It then switches the view's available state
 * off and reports the click under source id 75.
 */
package com.pelraria.busniess.im.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.UrlConfig;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.busniess.banner.BannerHeightDialog;

class GrowUpClickListener implements View.OnClickListener {
    final TaskWomanGrowUpView view;
    final Context context;

    GrowUpClickListener(TaskWomanGrowUpView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // Only an Activity context can host the dialog. With any other context the click does
        // nothing beyond tracking, and nothing is reported.
        if (context instanceof Activity) {
            // The dialog height is 555 dp converted to pixels for the current screen density.
            BannerHeightDialog dialog = new BannerHeightDialog((Activity) context,
                    DensityUtils.dpIntToPx(555), 1);
            dialog.showUrl(UrlConfig.searchUrl);
            view.showAvailable(false);
            ViewReporter.reportDetailed("75", 1, "", "", v);
        }
    }
}
