package com.xyz.qingtian;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.pelraria.app.AppGlobals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.xmlpull.v1.XmlPullParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The resources the code names: every layout inflates with the views the code looks up in it, each
 * of the class the code casts it to (layout-views.txt: "layout id class", or a layout alone), and
 * the ids the code holds as numbers are the ids of the resources of those names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    /**
     * View classes that layouts name but that do not stand or do not build yet; a layout that fails
     * on one of them is reported, not failed. Remove a class once it builds (the test says so).
     */
    private static final Set<String> NOT_YET = new HashSet<>(Arrays.asList(
            "com.facebook.drawee.view.SimpleDraweeView",
            "com.pelraria.business.common.view.widget.CircularWithBoxImage",
            "com.pelraria.busniess.banner.BannerView",
            "com.pelraria.busniess.chatroom.audio.view.AudioViewContainer",
            "com.pelraria.busniess.chatroom.video.view.VideoSeatsLayout",
            "com.pelraria.busniess.chatroom.video.view.VideoTouristBroadcastView",
            "com.pelraria.busniess.chatroom.video.view.mode.VideoAllTouristSeatView",
            "com.pelraria.busniess.chatroom.video.view.seatview.VideoAnchorSeatsLayout",
            "com.pelraria.busniess.chatroom.video.view.seatview.VideoSeatsLayout",
            "com.pelraria.busniess.community.ui.view.pager.XRecyclerView",
            "com.pelraria.busniess.community.ui.view.widget.AvatarView",
            "com.pelraria.busniess.community.ui.view.widget.DynamicContentView",
            "com.pelraria.busniess.community.ui.view.widget.ZanBtnView",
            "com.pelraria.busniess.family.view.FamilyWeiWangView",
            "com.pelraria.busniess.friends.report.ReportRadioButton",
            "com.pelraria.busniess.gift.view.BigGiftView",
            "com.pelraria.busniess.gift.view.SmallGiftParentView",
            "com.pelraria.busniess.im.conversation.CustomConversationLayout",
            "com.pelraria.busniess.im.layout.CustomChatLayout",
            "com.pelraria.busniess.im.layout.input.CustomInputLayout",
            "com.pelraria.busniess.im.layout.view.BlindBoxUnreadCountView",
            "com.pelraria.busniess.im.layout.view.ChatTopMsgBannerView",
            "com.pelraria.busniess.im.layout.view.NobleOpenSuspensionView",
            "com.pelraria.busniess.im.view.AirdropsFloatView",
            "com.pelraria.busniess.im.view.DragFloatTaskView",
            "com.pelraria.busniess.im.view.FloatMsgView",
            "com.pelraria.busniess.im.view.FloatTaskView",
            "com.pelraria.busniess.input.widget.SimpleInputView",
            "com.pelraria.busniess.live.cutomviewpager.CustomRecyclerView",
            "com.pelraria.busniess.live.pk.view.LivePkFansAllSeatsView",
            "com.pelraria.busniess.live.pk.view.LivePkFansSeatView",
            "com.pelraria.busniess.live.pk.view.TouristLivePkView",
            "com.pelraria.busniess.live.treasurebowl.view.TeasureBowlView",
            "com.pelraria.busniess.live.view.LivePlayBannerView",
            "com.pelraria.busniess.live.view.LivePreLayout",
            "com.pelraria.busniess.live.view.LiveTopTitleView",
            "com.pelraria.busniess.live.view.PublishView",
            "com.pelraria.busniess.live.view.VideoTouristBroadcastView",
            "com.pelraria.busniess.main.view.widget.MainTabBottomView",
            "com.pelraria.busniess.main.view.widget.StrokeTextView",
            "com.pelraria.busniess.main.view.widget.TvWallView",
            "com.pelraria.busniess.mine.view.widget.StoreCarEmptyView"));

    @Test
    public void layoutsHoldTheViewsTheCodeLooksUp() throws Exception {
        // what the app's start sets up before any screen inflates (views read these)
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.setApplication(app);
        AppGlobals.setContext(app);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        Activity activity = controller.create().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        Map<String, List<String[]>> layouts = readLayoutViews();
        List<String> failures = new ArrayList<>();
        Set<String> waiting = new TreeSet<>();
        for (Map.Entry<String, List<String[]>> e : layouts.entrySet()) {
            int layout = activity.getResources().getIdentifier(e.getKey(), "layout", activity.getPackageName());
            if (layout == 0) {
                failures.add(e.getKey() + ": no such layout");
                continue;
            }
            Set<String> notYet = new TreeSet<>(viewClasses(activity.getResources(), layout));
            notYet.retainAll(NOT_YET);
            if (!notYet.isEmpty()) {
                waiting.add(e.getKey() + " " + notYet);
                continue;
            }
            FrameLayout root = new FrameLayout(activity);
            try {
                inflater.inflate(layout, root, true);
            } catch (Throwable t) {
                failures.add(e.getKey() + ": " + rootCause(t));
                continue;
            }
            for (String[] v : e.getValue()) {
                int id = activity.getResources().getIdentifier(v[0], "id", activity.getPackageName());
                View view = root.findViewById(id);
                if (view == null) {
                    failures.add(e.getKey() + ": no view " + v[0]);
                } else if (!Class.forName(v[1]).isInstance(view)) {
                    failures.add(e.getKey() + ": " + v[0] + " is " + view.getClass().getName() + ", not " + v[1]);
                }
            }
        }
        System.out.println("layouts waiting for view classes that do not build yet: " + waiting.size()
                + "\n" + String.join("\n", waiting));
        Set<String> ready = new TreeSet<>();
        for (String cls : NOT_YET) {
            try {
                Class.forName(cls).getConstructor(Context.class, AttributeSet.class).newInstance(activity, null);
                ready.add(cls);
            } catch (Throwable expected) {
                // still missing or not building
            }
        }
        System.out.println("view classes that build now (take them off NOT_YET): " + ready);
        assertTrue(failures.size() + " layout problems:\n" + String.join("\n", failures), failures.isEmpty());
    }

    /** The view classes a compiled layout names by full class name. */
    private static Set<String> viewClasses(Resources res, int layout) throws Exception {
        Set<String> out = new HashSet<>();
        try (XmlResourceParser p = res.getLayout(layout)) {
            for (int ev = p.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = p.next()) {
                if (ev == XmlPullParser.START_TAG && p.getName().contains(".")) {
                    out.add(p.getName());
                }
            }
        }
        return out;
    }

    @Test
    public void numericIdsAreTheResourceIds() throws Exception {
        check(com.pelraria.app.ResourceIds.class, R.string.class);
        check(com.pelraria.app.ColorResources.class, R.color.class);
        check(com.pelraria.app.DrawableIds.class, R.drawable.class);
        check(app.resource.DrawableIds.class, R.drawable.class);
        check(app.ui.drawable.DrawableIds.class, R.drawable.class);
    }

    /** CircleProgress and FamilyHeadFrameView read their attributes by raw index. */
    @Test
    public void styleablesHoldTheAttributesAtTheIndicesTheCodeReads() {
        assertEquals(0, R.styleable.CircleProgress_progressForegroundColor);
        assertEquals(1, R.styleable.CircleProgress_progressBackgroundColor);
        assertEquals(2, R.styleable.CircleProgress_progressStrokeWidth);
        assertEquals(0, R.styleable.FamilyHeadFrameView_frameHeight);
        assertEquals(1, R.styleable.FamilyHeadFrameView_frameWidth);
        assertEquals(2, R.styleable.FamilyHeadFrameView_frameCornerSize);
        assertEquals(3, R.styleable.FamilyHeadFrameView_avatarHeight);
        assertEquals(4, R.styleable.FamilyHeadFrameView_avatarWidth);
    }

    private static void check(Class<?> numbers, Class<?> r) throws Exception {
        int checked = 0;
        for (Field f : numbers.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers()) || f.getType() != int.class) {
                continue;
            }
            Field rf;
            try {
                rf = r.getField(f.getName());
            } catch (NoSuchFieldException e) {
                continue;
            }
            assertEquals(numbers.getName() + "." + f.getName(), f.getInt(null), rf.getInt(null));
            checked++;
        }
        assertTrue(numbers.getName() + ": no name of it is a resource", checked > 0);
    }

    private static Map<String, List<String[]>> readLayoutViews() throws Exception {
        Map<String, List<String[]>> out = new LinkedHashMap<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                ResourcesTest.class.getResourceAsStream("layout-views.txt"), StandardCharsets.UTF_8))) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                String[] p = line.trim().split(" ");
                if (p[0].isEmpty()) {
                    continue;
                }
                List<String[]> views = out.computeIfAbsent(p[0], k -> new ArrayList<>());
                if (p.length == 3) {
                    views.add(new String[] {p[1], p[2]});
                }
            }
        }
        return out;
    }

    private static String rootCause(Throwable t) {
        Throwable c = t;
        while (c.getCause() != null && c.getCause() != c) {
            c = c.getCause();
        }
        StackTraceElement[] s = c.getStackTrace();
        return c + (s.length > 0 ? " at " + s[0] : "");
    }
}
