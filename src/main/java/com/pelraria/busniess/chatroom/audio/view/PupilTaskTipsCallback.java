/*
 * Passes the pupil-task tips flag from a request straight to the container's input layout; an
 * error is ignored and leaves the current tips state unchanged.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.callback.RequestCallback;

class PupilTaskTipsCallback implements RequestCallback<Boolean>
{
    final AudioViewContainer container;

    PupilTaskTipsCallback(AudioViewContainer container)
    {
        this.container = container;
    }

    @Override
    public void onSuccess(Boolean tipsOn)
    {
        container.inputLayout.setPupilTaskTips(tipsOn);
    }

    @Override
    public void onError(int i, String s)
    {

    }
}
