/*
 * Starts a family search from the text in searchInput when Enter is pressed.
 */
package com.pelraria.busniess.family.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

class SearchFamilyKeyListener implements View.OnKeyListener {


    final SearchFamilyActivity activity;

    SearchFamilyKeyListener(SearchFamilyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        // Only Enter events other than ACTION_UP start a search. Those events are consumed even
        // when the text is empty, while Enter key-up and every other key return false.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() != KeyEvent.ACTION_UP) {
            String familyName = activity.searchInput.getText().toString();
            if (!TextUtils.isEmpty(familyName)) {
                // Before searching, the typed text goes into lastCursor, pageIndex resets to 1 and
                // keyword is cleared.
                activity.lastCursor = familyName;
                activity.pageIndex = 1;
                activity.keyword = "";
                activity.searchFamily();
            }
            return true;
        }


        return false;
    }


}
