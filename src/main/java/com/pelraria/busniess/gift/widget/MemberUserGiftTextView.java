/*
 * A text view that also carries a GroupMemberBean, so code holding the view, such as
 * SelectedManyMemberUserView, can read back the chosen member or members. The bean is only stored;
 * setting it does not change the displayed text, which callers set separately.
 */
package com.pelraria.busniess.gift.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelraria.busniess.im.bean.GroupMemberBean;

public class MemberUserGiftTextView extends AppCompatTextView {
    private GroupMemberBean memberUser;

    public MemberUserGiftTextView(Context context) {
        super(context);
    }

    public MemberUserGiftTextView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MemberUserGiftTextView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public GroupMemberBean getMemberGiftUser() {
        return memberUser;
    }

    public void setMemberGiftUser(GroupMemberBean user) {
        memberUser = user;
    }
}
