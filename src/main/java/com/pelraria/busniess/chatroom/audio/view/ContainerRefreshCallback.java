/*
 * Refreshes the container's live data whenever an operation completes; the Boolean result is not
 * checked, so this happens on failure too.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.callback.CompleteCallback;

class ContainerRefreshCallback implements CompleteCallback<Boolean>
{
    final AudioViewContainer container;

    ContainerRefreshCallback(AudioViewContainer container)
    {
        this.container = container;
    }

    @Override
    public void onComplete(Boolean success)
    {
        container.refreshLiveData();
    }
}
