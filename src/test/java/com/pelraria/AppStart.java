package com.pelraria;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's host here: Robolectric creates the Application named in the manifest, then this
 * opens the launcher screen (or {@code -Dstart.screen=<Activity class>} with
 * {@code -Dstart.extras=key=value,...}; after the clicks below, where both are given) the way Android does, follows the screens it starts
 * ({@code -Dstart.hops}, default 3) and saves a PNG of each under {@code target/}. With
 * {@code -Dstart.click=<view id>,...} it taps those views in turn (in the screen or its dialogs; after a
 * click that opened a screen, in that one) where they show, waiting a few seconds for each, granting
 * the permissions a screen asks for, so the start goes on past them, and saves a PNG after each step
 * and once more after the last has settled. A step {@code id=text} types the text into that field
 * ({@code id=@sms}: the code of the SMS the server stand-in sent to the phone typed last, as it reaches the phone), and
 * {@code id#n} taps the n-th row of that list.
 * Run it with {@code mvn -B test -Dtest=AppStart}; it is not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    private final java.util.Deque<String> clicks = new java.util.ArrayDeque<>();
    private ShadowActivity.PermissionsRequest answered;
    private String phone;

    @Test
    public void start() throws Exception {
        for (String id : System.getProperty("start.click", "").split(",")) {
            if (!id.trim().isEmpty()) {
                clicks.add(id.trim());
            }
        }
        System.out.println("start: application " + RuntimeEnvironment.getApplication().getClass().getName() + " created");
        stubserver.StubServer.start();
        // Frames only as the clock moves: the login screen's endless background scroll would
        // otherwise keep each idle of the main looper busy for ever.
        ShadowChoreographer.setPaused(true);
        String screen = System.getProperty("start.screen", "");
        // With clicks too, they start from the launcher (a sign-in) and the named screen opens after them.
        boolean afterClicks = !screen.isEmpty() && !clicks.isEmpty();
        Intent intent = firstIntent(afterClicks ? "" : screen);
        int hops = Integer.getInteger("start.hops", 3);
        int i = 0;
        for (; intent != null && i <= hops; i++) {
            if (intent.getComponent() == null) {
                System.out.println("start: leaves the app's screens with " + intent);
                break;
            }
            intent = open(intent, i);
        }
        if (afterClicks) {
            open(firstIntent(screen), i + 1);
        }
    }

    private Intent firstIntent(String screen) throws ClassNotFoundException {
        Intent intent;
        if (screen.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
            if (found.isEmpty()) {
                throw new IllegalStateException("no launcher activity in the manifest");
            }
            intent = main.setComponent(new ComponentName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name));
        } else {
            intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(screen));
        }
        for (String pair : System.getProperty("start.extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return intent;
    }

    /** Opens one screen, lets it run for a few seconds, saves its picture and returns the next screen it started. */
    private Intent open(Intent intent, int index) throws Exception {
        String name = intent.getComponent().getClassName();
        System.out.println("start: opening " + name + " " + intent.getExtras());
        Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller;
        try {
            controller = Robolectric.buildActivity(type, intent).setup();
        } catch (Throwable t) {
            System.out.println("start: stops in " + name + ": " + t);
            throw t;
        }
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        Activity activity = controller.get();
        File png = save(activity, String.valueOf(index));
        grantAsked(activity);
        // A click waits for its view (a list that loads) and a screen that waits for the server (a
        // login) starts the next one when its answer comes; once a click starts a screen, the
        // clicks left go on there.
        for (int step = 1, waited = 0; waited < 100; waited++) {
            if (!clicks.isEmpty() && click(activity, clicks.peek())) {
                System.out.println("start: clicked " + clicks.poll() + " in " + name + " -> " + save(activity, index + "-" + step++));
                waited = 0;
            }
            Intent next = nextStarted();
            if (next == null && clicks.isEmpty() && step > 1) {
                // The last click's work settles, as a screen's first picture waits for it.
                for (int i = 0; i < 30; i++) {
                    Thread.sleep(100);
                    ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
                }
                System.out.println("start: settled in " + name + " -> " + save(activity, index + "-" + step));
                next = nextStarted();
            }
            if (next != null || clicks.isEmpty()) {
                System.out.println("start: " + name + (activity.isFinishing() ? " (finished)" : "") + " -> " + png);
                return next;
            }
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        System.out.println("start: gave up on " + clicks.peek() + ", which didn't show in " + name + " -> " + png);
        return null;
    }

    /** The next screen the app started (from a screen or its own context), past permission requests. */
    private static Intent nextStarted() {
        Intent next = CoreTestLogin.nextStartedActivity();
        while (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
            next = CoreTestLogin.nextStartedActivity();
        }
        return next;
    }

    /** Taps the shown view of that id (latest dialog first, then the screen); false when none shows. */
    private boolean click(Activity activity, String step) throws Exception {
        String idName = step.split("[=#]", 2)[0];
        int id = Class.forName("com.xyz.qingtian.R$id").getField(idName).getInt(null);
        View view = null;
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0 && view == null; i--) {
            if (dialogs.get(i).isShowing()) {
                view = dialogs.get(i).findViewById(id);
            }
        }
        if (view == null) {
            view = shown(activity.getWindow().getDecorView(), id);
        }
        if (view == null || !view.isShown()) {
            return false;
        }
        // A user's taps come more than the app's click throttle (500 ms) apart.
        Thread.sleep(600);
        if (step.contains("=")) {
            String text = step.substring(step.indexOf('=') + 1);
            if ("@sms".equals(text)) {
                for (int i = 0; i < 200 && stubserver.StubServer.smsCode(phone) == null; i++) {
                    Thread.sleep(100);
                    ShadowLooper.idleMainLooper();
                }
                text = stubserver.StubServer.smsCode(phone);
            } else {
                phone = text;
            }
            ((android.widget.TextView) view).setText(text);
        } else if (step.contains("#")) {
            int row = Integer.parseInt(step.substring(step.indexOf('#') + 1));
            for (int i = 0; i < 100 && ((android.view.ViewGroup) view).getChildCount() <= row; i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            }
            ((android.view.ViewGroup) view).getChildAt(row).performClick();
        } else {
            view.performClick();
        }
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        grantAsked(activity);
        return true;
    }

    /** A dialog shows over the screen whose context it was made with (an earlier screen's stays behind). */
    private static boolean ownedBy(Dialog dialog, Activity activity) {
        android.content.Context context = dialog.getContext();
        while (context instanceof android.content.ContextWrapper && context != activity) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context == activity;
    }

    /** The first view of that id that shows (pages of a pager hold the same ids). */
    private static View shown(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = shown(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Answers the screen's last permission request as the user granting all. */
    private void grantAsked(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null && request != answered) {
            answered = request;
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[request.requestedPermissions.length]);
            ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        }
    }

    private File save(Activity activity, String index) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null && ownedBy(dialog, activity)) {
                View decor = dialog.getWindow().getDecorView();
                if (decor.getWidth() == 0) {
                    // No frame has laid it out yet (frames follow the clock here): lay it out for the picture.
                    decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
                    decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
                }
                canvas.save();
                canvas.translate((width - decor.getWidth()) / 2f, (height - decor.getHeight()) / 2f);
                decor.draw(canvas);
                canvas.restore();
            }
        }
        File file = new File("target", "screen-" + index + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
