/*
 * Common RecyclerView adapter base, the type that ConversationDataManager registers and notifies.
 */
package com.pelraria.busniess.im.conversation.interfaces;

import androidx.recyclerview.widget.RecyclerView;

public abstract class IConversationAdapter extends RecyclerView.Adapter {
}
