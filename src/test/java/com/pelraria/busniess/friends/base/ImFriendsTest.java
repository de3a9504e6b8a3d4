package com.pelraria.busniess.friends.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.im.ImTestLogin;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Friends, follows and fans: the Me page's friends count opens the page on the friends tab, which
 * lists the users who follow each other with the signed-in user (the server's seed: 小雨 and 阿杰).
 */
@RunWith(RobolectricTestRunner.class)
public class ImFriendsTest {

    @After
    public void tearDown() throws Exception {
        ImTestLogin.signOut();
    }

    /** The first shown list under root that has rows. */
    private static RecyclerView shownList(View root) {
        if (root instanceof RecyclerView && root.isShown() && root.getHeight() > 0
                && ((RecyclerView) root).getAdapter() != null && ((RecyclerView) root).getAdapter().getItemCount() > 0) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = shownList(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test(timeout = 120000)
    public void theFriendsTabListsAMutualFollow() throws Exception {
        ImTestLogin.signIn("13800000001");
        MainActivity main = ImTestLogin.mainScreen();
        CoreTestLogin.tap(main.findViewById(R.id.rl_mine_tab));
        CoreTestLogin.tap(main.findViewById(R.id.ll_friends_tip));
        FriendsActivity friends = CoreTestLogin.show(FriendsActivity.class, CoreTestLogin.nextScreen()).get();
        RecyclerView[] list = new RecyclerView[1];
        ImTestLogin.waitUntil(() -> (list[0] = shownList(friends.getWindow().getDecorView())) != null);
        ImTestLogin.shownRow(list[0], "阿杰");
    }
}
