package com.pelraria.busniess.lovestory.activity;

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
    // An out-of-range index still finishes, just without a result; -1 is RESULT_OK.
    if (index >= 0 && index < this.activity.users.size()) {
      CloseFriendBean user = (CloseFriendBean)this.activity.users.get(index);
      Intent result = new Intent();
      result.putExtra("extra_selected_user", user);
      this.activity.setResult(-1, result);
    }

    this.activity.finish();
  }
}
