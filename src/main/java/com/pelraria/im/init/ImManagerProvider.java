/*
 * Configures the IM manager's shared ChatConfig with a new ConversationStyle whose tag is the
 * app's internal files directory path, then returns that config.
 */
package com.pelraria.im.init;

import com.pelraria.busniess.im.layout.callback.IMManager;
import com.pelraria.busniess.im.layout.config.ChatConfig;
import com.pelraria.busniess.im.layout.config.ConversationStyle;
import com.pelraria.app.AppGlobals;

public class ImManagerProvider {

    public ChatConfig createImManager(){
        ConversationStyle style = new ConversationStyle();
        // The path comes from the application context, so AppGlobals must hold a context before
        // this runs.
        style.setTag(AppGlobals.getContext().getFilesDir().getPath());
        IMManager.getConfig().setStyle(style);
        return IMManager.getConfig();
    }

}
