/*
 * Takes the single value chosen in a wheel dialog and, by type code, shows it on the sex row and
 * stores it as gender (code 1) or on the auth-state row as certification status (code 2), then
 * enables complete and saves the params.
 */
package com.pelraria.busniess.maintab.activity;

import com.pelraria.busniess.mine.view.widget.calendar.view.SingleWheelDialog;

class SearchScreenWheelSelectListener implements SingleWheelDialog.WheelSelectListener {
    final SearchScreenActivity activity;
    final int type;

    SearchScreenWheelSelectListener(SearchScreenActivity screenActivity, int i) {
        this.activity = screenActivity;
        this.type = i;
    }

    @Override
    public void onWheelSelected(String des) {
        if (this.type == 1) {
            this.activity.sexItem.setTvDes(des);
            this.activity.params.setGender(des);
        } else if (this.type == 2) {
            this.activity.authStateItem.setTvDes(des);
            this.activity.params.setCertificationStatus(des);
        }
        this.activity.setCompleteEnabled(true);
        this.activity.saveParams();
    }
}
