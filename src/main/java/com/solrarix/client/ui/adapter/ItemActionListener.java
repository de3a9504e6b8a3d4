/*
 * Callback contract for clicks, long clicks, sub-item actions and relative-link clicks coming from
 * chat list rows.
 */
package com.solrarix.client.ui.adapter;

import android.view.View;

public interface ItemActionListener {

	void onItemClick(View view, int itemPosition, int subPosition);
	
	void onItemLongClick(View view, int itemPosition, int subPosition);

	void onItemAction(View view, int itemPosition, int subPosition, int action);

	void onLinkClick(String url);
}
