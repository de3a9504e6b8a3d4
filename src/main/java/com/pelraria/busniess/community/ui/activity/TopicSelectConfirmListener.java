/*
 * Returns the chosen topics to the calling activity when the title bar's right button is pressed.
 */
package com.pelraria.busniess.community.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.toast.UserErrorToaster;

class TopicSelectConfirmListener implements TitleBar.OnRightBtnClickListener {

    final TopicSelectActivity owner;

    TopicSelectConfirmListener(TopicSelectActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick() {
        // With nothing chosen, a toast is shown and the screen stays open.
        if (owner.selectedTopics.isEmpty()) {
            UserErrorToaster.showErrorMessage("请选择话题");
            return;
        }
        Intent intent = new Intent();
        // The caller reads the list under key_selected_topic; setResult must come before finish()
        // for the result to be delivered.
        intent.putExtra("key_selected_topic", owner.selectedTopics);
        owner.setResult(Activity.RESULT_OK, intent);
        owner.finish();
    }
}
