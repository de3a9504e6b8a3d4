/*
 * Shows the gift tip on the container's input bar when the remote check reports true; a false
 * result or an error leaves the tip as it is.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.callback.RequestCallback;

class ContainerEnableCallback implements RequestCallback<Boolean>
{
    final AudioViewContainer container;

    ContainerEnableCallback(AudioViewContainer container)
    {
        this.container = container;
    }

    @Override
    public void onSuccess(Boolean enable)
    {
        if (enable)
        {
            container.inputLayout.setGiftTipVisible(true);
        }
    }

    @Override
    public void onError(int code, String message)
    {

    }
}
