/*
 * Takes a loaded user card for a single chat and gives it to the message list adapter, stamped
 * with the chat's account id. A card is dropped while an order banner is showing, and load
 * failures do nothing.
 */
package com.pelraria.busniess.im.activity;

import android.view.View;

import com.pelraria.busniess.im.bean.ChatUserCardBean;
import com.pelraria.b.k.profile.UserCardApi;

class SingleChatUserCardListener implements UserCardApi.UserCardListener {
        final SingleChatActivity activity;

        SingleChatUserCardListener(SingleChatActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onUserCardLoaded(ChatUserCardBean userCard) {
            // A banner that exists and is VISIBLE or INVISIBLE blocks the card. Only a null or
            // GONE banner lets it through.
            if (activity.orderBannerView != null && activity.orderBannerView.getVisibility() != View.GONE) {
                return;
            }
            userCard.setAccid(activity.chatInfo.getAccId());
            activity.chatLayout.getMessageLayout().getAdapter().setUserCard(userCard);
        }

        @Override
        public void onUserCardFailed(String msg) {

        }
    }
