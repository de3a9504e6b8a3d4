/*
 * Routes the completion code of an auction seat action. Code "1000" first asks the user to confirm
 * through a two-button dialog whose listeners receive this callback. Any other code goes straight
 * to the auction layout's seat handling.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.graphics.Color;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.ui.dialog.CommonDialog;
import com.pelraria.ui.dialog.DialogFactory;

class AuctionResultCallback implements CompleteCallback<String>
{
    final AudioSeatsLayoutMasterAuction auction;

    AuctionResultCallback(AudioSeatsLayoutMasterAuction auction)
    {
        this.auction = auction;
    }

    @Override
    public void onComplete(String code)
    {
        // Comparing against the literal keeps a null code from throwing; a null code takes the
        // else branch.
        if ("1000".equals(code))
        {
            try
            {
                CommonDialog.Builder builder = DialogFactory.createCommonBuilder(auction.getContext());
                builder.setSpannableText("上麦被其他师父成功拍下后，当前的师父会被更换哟~");
                builder.setCancelText("继续上麦");
                builder.setCancelColor(Color.parseColor("#8D57FC"));
                builder.setConfirmText("我再想想");
                builder.setConfirmColor(Color.parseColor("#333333"));
                builder.setConfirmListener(new AuctionResultDismissListener(this));
                builder.setCancelListener(new AuctionResultCancelListener(this));
                builder.build();
            } catch (Exception e)
            {
                // If building the dialog throws, the exception is logged and the seat is released
                // instead of prompting the user.
                e.printStackTrace();
                auction.releaseSeat();
            }
        } else
        {
            auction.handleSeatAction(code);
        }
    }
}
