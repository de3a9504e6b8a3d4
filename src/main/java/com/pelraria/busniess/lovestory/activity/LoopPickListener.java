/*
 * Returns the picked friend to the calling activity under "extra_selected_user" with RESULT_OK,
 * then closes the select screen.
 */
package com.pelraria.busniess.lovestory.activity;

import android.app.Activity;
import android.content.Intent;

import com.pelraria.busniess.friends.bean.CloseFriendBean;
import com.pelraria.common.loopview.OnItemSelectedListener;

class LoopPickListener implements OnItemSelectedListener {
  final LoveStorySelectActivity activity;

  LoopPickListener(LoveStorySelectActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(int index) {
    // An out-of-range index still finishes, just without a result.
    if (index >= 0 && index < this.activity.users.size()) {
      // The picker index is used directly on users, so the picker's entries must be in the same
      // order as users.
      CloseFriendBean user = this.activity.users.get(index);
      Intent result = new Intent();
      result.putExtra("extra_selected_user", user);
      this.activity.setResult(Activity.RESULT_OK, result);
    }

    this.activity.finish();
  }
}
