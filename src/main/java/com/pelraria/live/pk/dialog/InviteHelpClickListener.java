/*
 * Opens the configured activity page as an H5 screen from PkMatchDialog's help button, using the
 * dialog's stored context, after first passing the click to TrackMethodHook.
 */
package com.pelraria.live.pk.dialog;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.UrlConfig;
import com.pelraria.util.share.AppNavigator;

class InviteHelpClickListener implements View.OnClickListener {

  final PkMatchDialog dialog;

  InviteHelpClickListener(PkMatchDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    TrackMethodHook.onClick(v);
    AppNavigator.openH5Url(dialog.context, UrlConfig.activityUrl);
  }
}
