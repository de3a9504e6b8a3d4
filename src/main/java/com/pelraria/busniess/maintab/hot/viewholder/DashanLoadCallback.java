package com.pelraria.busniess.maintab.hot.viewholder;

import android.text.TextUtils;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.pelraria.busniess.randommach.utils.AnimUtils;
import com.pelraria.report.sender.ViewReporter;
import com.xyz.qingtian.R;

class DashanLoadCallback extends HotDefaultHolder.DashanWebpCallback {
  DashanLoadCallback(HotDashanClickListener holder, String accountId) {
    super(accountId);
    this.holder = holder; }

  private final HotDashanClickListener holder;
    @Override
    public void onDrawableLoaded(WebpDrawable resource, String oid) {
      // Runs only while the row still shows the user this callback was created for (a recycled
      // row bound to another user is left alone). It then sets the done icon, reports, and flips
      // from the dashan button to the message button over 200 ms.
      if (TextUtils.equals(holder.holder.userInfo.accid, oid)) {
        holder.holder.dashanIcon.setImageResource(R.drawable.icon_dashan_done);
        ViewReporter.reportDetailed("206", 3, "", "", null);
        AnimUtils.flipCards(holder.holder.dashanLayout, holder.holder.msgLayout, 200L);
      }
    }
}
