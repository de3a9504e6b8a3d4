package app.resource.styleable;

import com.xyz.qingtian.R;

/**
 * Styleable arrays the views read by index, under the app's R.
 */
public final class Styleable {

    /** 0 itemDes, 1 itemTitle. */
    public static final int[] UserEditItemView = R.styleable.UserEditItemView;

    /** 0 avatarSize. */
    public static final int[] AvatarView = R.styleable.AvatarView;

    private Styleable() {
    }
}
