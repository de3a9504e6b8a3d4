package com.pelraria.busniess.im.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelraria.busniess.im.bean.IntimacyLevelUpdateBean;
import com.xyz.qingtian.svgaplayer.SVGAImageView;
import com.xyz.qingtian.svgaplayer.SVGAParser;

/**
 * Plays the intimacy level-up animation, with both avatars and the new level, over the chat.
 */
public class IntimacyLevelUpdateView extends FrameLayout {
    final SVGAImageView levelAnimView;

    public IntimacyLevelUpdateView(Context context) {
        super(context);
        levelAnimView = new SVGAImageView(context);
        levelAnimView.setLoops(1);
        levelAnimView.setCallback(new IntimacyPlaybackListener(this));
        addView(levelAnimView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setVisibility(GONE);
    }

    /**
     * Adds a hidden level-up view over the whole root.
     */
    public static IntimacyLevelUpdateView attachTo(ViewGroup root) {
        IntimacyLevelUpdateView view = new IntimacyLevelUpdateView(root.getContext());
        root.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * Shows the level-up when it is about this chat's partner.
     */
    public void showLevelUpdate(String chatId, IntimacyLevelUpdateBean bean) {
        if (bean == null || !(TextUtils.equals(chatId, bean.getFromInviteCode()) || TextUtils.equals(chatId, bean.getToInviteCode()))) {
            return;
        }
        setVisibility(VISIBLE);
        SVGAParser.SvgaCacheManager.getInstance().decodeFromUrl("intimacy_level_up.svga", new LevelUpParseCallback(this, bean));
    }
}
