/*
 * Callback for receiving the airdrop node a user selected.
 */
package com.pelraria.busniess.airdrops.dialog;

import com.pelraria.busniess.airdrops.bean.AirdropsNodeBean;

public interface AirdropNodeListener
{
    void onNodeSelected(final AirdropsNodeBean p0);
}
