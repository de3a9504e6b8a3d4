/*
 * Game panel back listener: going back from the game fragment reopens the layout's more-menu
 * fragment.
 */
package com.pelraria.busniess.im.layout.input;

import com.pelraria.busniess.im.menu.CustomGameFragment;

class GameMenuListener implements CustomGameFragment.GameBackListener {
    final CustomInputLayout inputLayout;

    GameMenuListener(CustomInputLayout layout) {
        this.inputLayout = layout;
    }

    @Override
    public void onBack() {
        this.inputLayout.showMoreFragment();
    }
}
