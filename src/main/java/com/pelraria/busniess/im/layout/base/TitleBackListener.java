/*
 * Handles the title bar's back button by hiding the soft keyboard and then finishing the hosting
 * Activity.
 */
package com.pelraria.busniess.im.layout.base;

import android.app.Activity;
import android.content.Context;

import com.pelraria.common.view.widget.TitleBar;

class TitleBackListener implements TitleBar.OnLeftBtnClickListener {
    final CustomAbsChatLayout chatLayout;

    TitleBackListener(CustomAbsChatLayout chatLayout) {
        this.chatLayout = chatLayout;
    }

    @Override
    public void onClick() {
        Context context = this.chatLayout.getContext();
        // If the layout's context is not an Activity, the click does nothing at all, and the
        // keyboard stays as it is.
        if(context instanceof Activity) {
            this.chatLayout.getInputLayout().hideSoftInput();
            ((Activity)context).finish();
        }
    }
}
