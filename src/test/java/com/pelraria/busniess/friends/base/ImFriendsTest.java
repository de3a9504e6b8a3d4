package com.pelraria.busniess.friends.base;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelraria.busniess.im.ImTestLogin;
import com.pelraria.launcher.ChatLauncher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/**
 * Friends, follows and fans: the page opened on the friends tab lists the users who follow each
 * other with the signed-in user (the server's seed: 小雨 and 阿杰).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImFriendsTest {

    private ActivityController<FriendsActivity> controller;

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        ImTestLogin.signOut();
    }

    @Test(timeout = 90000)
    public void theFriendsTabListsAMutualFollow() throws Exception {
        ImTestLogin.signIn("13800000001");
        Application app = RuntimeEnvironment.getApplication();
        ChatLauncher.openFriendsPage(app, "_Friends");
        Intent intent = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(FriendsActivity.class, intent).setup();
        View root = controller.get().getWindow().getDecorView();
        ImTestLogin.waitUntil(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return shows(root, "阿杰");
        });
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
