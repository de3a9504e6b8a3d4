// Part of the stand-in for the V5 customer-service SDK (com.solrarix), which no registry serves.
package com.solrarix.client.ui.widget;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

/**
 * A long press on a message shows its menu (e.g. "Copy"); the choice goes to the listener.
 */
public class PopupMenuHelper {

    public interface MenuListener {

        boolean onLongClick(View parent, View anchor, int position);

        void onMenuItemSelected(View parent, int menuIndex, int subMenuIndex);
    }

    public static void attach(final View parent, final View anchor, final int position, final String[] items, final MenuListener listener) {
        anchor.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!listener.onLongClick(parent, anchor, position)) {
                    return false;
                }
                PopupMenu menu = new PopupMenu(anchor.getContext(), anchor);
                for (int i = 0; i < items.length; i++) {
                    menu.getMenu().add(0, i, i, items[i]);
                }
                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        listener.onMenuItemSelected(parent, item.getItemId(), 0);
                        return true;
                    }
                });
                menu.show();
                return true;
            }
        });
    }
}
