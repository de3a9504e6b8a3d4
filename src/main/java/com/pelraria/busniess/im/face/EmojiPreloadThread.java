/*
 * Background thread that loads every emoji named in EmojiSpanHelper.filterArray from its
 * emoji/<name>@2x.png asset. It then calls getIconUrlList on the IM icon URL config when one is
 * present.
 */
package com.pelraria.busniess.im.face;

import com.pelraria.busniess.im.layout.callback.IMManager;
import com.pelraria.busniess.im.layout.config.IconUrlConfig;

final class EmojiPreloadThread extends Thread {
    @Override
    public void run() {
        for (int i = 0; i < EmojiSpanHelper.filterArray.length; i++) {
            EmojiSpanHelper.loadEmoji(EmojiSpanHelper.filterArray[i],
                    "emoji/" + EmojiSpanHelper.filterArray[i] + "@2x.png", true);
        }
        IconUrlConfig config = IMManager.getConfig().getIconUrlConfig();
        if (config != null) {
            config.getIconUrlList();
        }
    }
}
