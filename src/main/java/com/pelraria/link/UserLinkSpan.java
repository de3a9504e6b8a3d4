package com.pelraria.link;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.pelraria.account.im.AccountManager;
import com.pelraria.app.AppGlobals;
import com.pelraria.busniess.mine.view.activity.UserDetailActivity;
import com.pelraria.channel.XMParams;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.domain.EventDispatcher;

/**
 * Clickable span for a user reference in text. Roles "6" through "9" mark it special, and a
 * special or anonymous span is drawn in a pale color while any other is drawn in a darker purple.
 * No underline is drawn in either case. A click does nothing when the link is blank; otherwise it
 * either opens the user detail page or dispatches the link as event 95.
 */
public class UserLinkSpan extends ClickableSpan {

    private String userId;
    private String link;
    private boolean anonymous;
    private boolean special;

    public UserLinkSpan(String userId, String link, boolean anonymous, String role) {
        this.userId = userId;
        this.link = link;
        this.anonymous = anonymous;
        // Roles are compared as strings, so null or any other value leaves the span not special.
        this.special = TextUtils.equals(role, "6") || TextUtils.equals(role, "7")
                || TextUtils.equals(role, "8") || TextUtils.equals(role, "9");
    }

    @Override
    public void onClick(@NonNull View view) {
        if (!StringUtils2.isBlank(link)) {
            // Only a userId equal to the account id opens the detail page. Any other id sends the
            // link as event 95.
            if (TextUtils.equals(userId, XMParams.getAccountId())) {
                Bundle bundle = new Bundle();
                bundle.putString(UserDetailActivity.tagTitleKey, "");
                // An anonymous span opens the page for the account manager's own id with type 1.
                // Otherwise it opens the page for the stored userId with type 0.
                bundle.putString(UserDetailActivity.tagAccidKey, anonymous ? AccountManager.getInstance(AppGlobals.getContext()).getAccid() : userId);
                bundle.putInt(UserDetailActivity.tagTypeKey, anonymous ? 1 : 0);
                ActivityNavigator.startActivity(view.getContext(), UserDetailActivity.class, bundle);
            } else {
                EventDispatcher.getInstance().sendEventWithData(95, link);
            }
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        // Either flag picks the pale color. For example, anonymous false and role "7" still give
        // the pale color, while role "2" and not anonymous gives the purple one.
        ds.setColor(special || anonymous ? Color.parseColor("#EAE3FC") : Color.parseColor("#8D57FC"));
    }
}
