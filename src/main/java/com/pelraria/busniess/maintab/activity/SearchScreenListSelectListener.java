/*
 * Receives the options confirmed in a multi-choice filter dialog and, by the type code given at
 * construction, shows text from activity.joinOptionText on the matching row of
 * SearchScreenActivity and stores the raw list in its params bean. Every confirm then enables the
 * complete button and saves the params.
 */
package com.pelraria.busniess.maintab.activity;

import com.pelraria.busniess.maindialog.dialog.SearchScreenDialog;

import java.util.List;

class SearchScreenListSelectListener implements SearchScreenDialog.FilterConfirmListener {
    final SearchScreenActivity activity;
    final int type;

    SearchScreenListSelectListener(SearchScreenActivity screenActivity, int i) {
        this.activity = screenActivity;
        this.type = i;
    }

    @Override
    public void onConfirm(List<String> items) {
        // Codes 5 to 9 pick the field; any other code updates no field but still reaches the two
        // calls below.
        if (this.type == 5) {
            this.activity.ageItem.setTvDes(this.activity.joinOptionText(5, items));
            this.activity.params.setAge(items);
        } else if (this.type == 6) {
            this.activity.heightItem.setTvDes(this.activity.joinOptionText(6, items));
            this.activity.params.setHeight(items);
        } else if (this.type == 7) {
            this.activity.incomeItem.setTvDes(this.activity.joinOptionText(7, items));
            this.activity.params.setIncome(items);
        } else if (this.type == 8) {
            this.activity.educationItem.setTvDes(this.activity.joinOptionText(8, items));
            this.activity.params.setEducational(items);
        } else if (this.type == 9) {
            this.activity.constellationItem.setTvDes(this.activity.joinOptionText(8, items));
            this.activity.params.setConstellation(items);
        }
        this.activity.setCompleteEnabled(true);
        this.activity.saveParams();
    }
}
