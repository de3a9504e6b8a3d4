/*
 * Handles a tap on a row's dashan button. After throttling, it reports the click and stops if the
 * phone-binding dialog is shown; otherwise it resets the icon, plays the dashan animation and
 * sends the dashan request. The animation callback gets the tapped account id, so it only flips
 * the row if the row still shows that user.
 */
package com.pelraria.busniess.maintab.hot.viewholder;

import android.content.Context;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.maintab.entity.UserInfoEntity;
import com.pelraria.channel.XMParams;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.common.util.ResourceUtils2;
import com.pelraria.b.phonebind.BindPhoneDialog;
import com.pelraria.busniess.social.api.DashanHelper;
import com.pelraria.common.drawable.ClickThrottle;
import com.xyz.qingtian.R;

class HotDashanClickListener implements View.OnClickListener {
  HotDashanClickListener(HotDefaultHolder holder, UserInfoEntity entity, Context context) {
    this.holder = holder;
    this.entity = entity;
    this.context = context; 
  }

  final Context context;

  final UserInfoEntity entity;

  final HotDefaultHolder holder;

  @Override
  public void onClick(View view) {
    TrackMethodHook.onClick(view);
    //防止多次快速点击
    if(!ClickThrottle.canClickPrimary()){
      return;
    }

    ViewReporter.reportDetailed("2", 1, entity.getAccId(), "", holder.itemView);
    holder.reportClick(entity, "2");
    // Reporting happens first, so a tap that only opens the binding dialog is still logged.
    if (BindPhoneDialog.showIfNeeded()) {
      return;
    }
    holder.resetDashan();
    ImageLoader.loadImageWithCallback(holder.dashanIcon,
      ResourceUtils2.getResourceUrl(R.drawable.dashan_list), 1,
      new DashanLoadCallback(this, entity.getAccId()));
    DashanHelper.sendDashan(context, XMParams.getAccountId(), entity.getAccId(), entity.getInvitecode(), "10020", 32, new DashanResultListener(this));
  }

}
