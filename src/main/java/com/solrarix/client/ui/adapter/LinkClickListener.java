/*
 * Handles links tapped in chat text. URLs, phone numbers and e-mail addresses go first to the
 * client agent's link listener, if one is registered. Unhandled URLs then open in WebViewActivity.
 * Relative links are passed to the adapter's ItemActionListener instead.
 */
package com.solrarix.client.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.solrarix.client.lib.Logger;
import com.solrarix.client.lib.V5ClientAgent;
import com.solrarix.client.ui.WebViewActivity;
import com.solrarix.client.ui.emojicon.EmojiconTextView;

class LinkClickListener implements EmojiconTextView.OnLinkClickListener {
    final ChatListAdapter adapter;

    LinkClickListener(ChatListAdapter adapter) {
        this.adapter = adapter;
    }

    // type: 0 - URL, 1 - relative link, 2 - phone number, 3 - e-mail
    @Override
    public boolean onLinkClick(View view, String url, int type) {
        boolean handled = false;
        // Only URL, phone and e-mail types reach the agent's listener, and the type code is mapped
        // to the matching agent enum.
        if (type == 0 || type == 3
                || type == 2) {
            // 判断文本类型，调用对应方法处理
            if (V5ClientAgent.getInstance().getLinkClickListener() != null) {
                // URL is the default, so only type 2 and type 3 need an override.
                V5ClientAgent.ClientLinkType t = V5ClientAgent.ClientLinkType.clientLinkTypeURL;
                if (type == 2) {
                    t = V5ClientAgent.ClientLinkType.clientLinkTypePhoneNumber;
                } else if (type == 3) {
                    t = V5ClientAgent.ClientLinkType.clientLinkTypeEmail;
                }
                handled = V5ClientAgent.getInstance().getLinkClickListener().onLinkClick(view.getContext(), t, url);
            }
            // The built-in fallback covers only URLs. An unhandled phone number or e-mail address
            // is left unhandled and returns false.
            if (!handled) {
                if (type == 0) {
                    // 如果自定义处理方法返回 false(未处理)，则用默认WebView打开
                    Intent intent = new Intent(adapter.context, WebViewActivity.class);
                    intent.putExtra("url", url);
                    adapter.context.startActivity(intent);
                    handled = true;
                }
            }
        } else if (type == 1) {
            Logger.debug("ClientChatListAdapter", "Click Rel:" + url);
            if (adapter.listener != null) {
                adapter.listener.onLinkClick(url);
                handled = true;
            }
        }
        return handled;
    }
}
