/*
 * Forwards a selected airdrop node to the send dialog's sendListener; the field is read at each
 * call, and a null listener drops the event.
 */
package com.pelraria.busniess.airdrops.dialog;

import com.pelraria.busniess.airdrops.bean.AirdropsNodeBean;

class NodeSelectForwarder implements AirdropNodeListener
{
    final SendAirdropsDialog panel;
    
    NodeSelectForwarder(final SendAirdropsDialog panel) {
        this.panel = panel;
    }
    
    @Override
    public void onNodeSelected(final AirdropsNodeBean airdropsNodeBean) {
        if (this.panel.sendListener != null) {
            this.panel.sendListener.onAirdropsSelected(airdropsNodeBean);
        }
    }
}
