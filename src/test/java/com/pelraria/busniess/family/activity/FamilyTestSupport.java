package com.pelraria.busniess.family.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.im.activity.GroupFamilyChatActivity;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.pelraria.common.crop.ImageCropActivity;
import com.pelraria.common.imagepicker.view.activity.ImagePickerActivity;
import com.xyz.qingtian.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Family tests: the family screens as the app opens them from its main screen (the Me page's
 * family entry, the square's create-or-my-family button, the home page's settings), another
 * user's requests, and the server's family state.
 */
final class FamilyTestSupport {

    private FamilyTestSupport() {
    }

    /** The server's family by id. */
    static Store.Family family(String id) {
        return StubServer.get().store().family(id);
    }

    /** The server's room by id. */
    static Store.Room room(String id) throws Exception {
        java.lang.reflect.Method find = Store.class.getDeclaredMethod("room", String.class);
        find.setAccessible(true);
        return (Store.Room) find.invoke(StubServer.get().store(), id);
    }

    /** Whether the member signed in to the family today, by the server. */
    static boolean signed(Store.Family family, String accid) throws Exception {
        java.lang.reflect.Method signed = Store.Family.class.getDeclaredMethod("signed", String.class);
        signed.setAccessible(true);
        return (Boolean) signed.invoke(family, accid);
    }

    /** The family head frame the family wears, by the server ("" when none). */
    static String frameWorn(Store.Family family) throws Exception {
        java.lang.reflect.Field worn = Store.Family.class.getDeclaredField("frameWorn");
        worn.setAccessible(true);
        return (String) worn.get(family);
    }

    /** The server's user of this phone. */
    static Store.User user(String phone) {
        return StubServer.get().store().findUser(phone);
    }

    /** Builds the screen the app started next, which must be of this class, through its first frames. */
    static <T extends Activity> T next(Class<T> type) throws Exception {
        return CoreTestLogin.show(type, CoreTestLogin.nextScreen()).get();
    }

    /** The family square, as the Me page's family entry opens it, once it knows the user's family. */
    static FamilyPageActivity square(MainActivity main) throws Exception {
        CoreTestLogin.tap(main.findViewById(R.id.rl_mine_tab));
        CoreTestLogin.tap(main.findViewById(R.id.ll_family));
        FamilyPageActivity square = next(FamilyPageActivity.class);
        View mine = square.findViewById(R.id.tv_create_family);
        assertTrue("create-or-mine button", CoreTestLogin.waitFor(() -> mine.getVisibility() == View.VISIBLE));
        // Its 家族 tab (after 动态, when the server's configuration came) lists the families.
        CoreTestLogin.tap(CoreTestLogin.findShown(square.getWindow().getDecorView(), android.widget.TextView.class, "家族"));
        return square;
    }

    /** The user's own family's home page, as the square's my-family button opens it, once shown. */
    static FamilyHomePageActivity myHomePage(MainActivity main) throws Exception {
        CoreTestLogin.tap(square(main).findViewById(R.id.tv_create_family));
        FamilyHomePageActivity home = next(FamilyHomePageActivity.class);
        assertTrue("home page", CoreTestLogin.waitFor(() -> home.homePageBean != null));
        return home;
    }

    /** The family's settings, as its owner's home page opens them from the title bar. */
    static FamilySettingActivity settings(MainActivity main) throws Exception {
        CoreTestLogin.tap(myHomePage(main).findViewById(R.id.ll_widgetTitleBar_right));
        FamilySettingActivity settings = next(FamilySettingActivity.class);
        assertTrue("settings", CoreTestLogin.waitFor(() -> settings.homePageBean != null));
        return settings;
    }

    /**
     * The user, in no family, creates one on the create screen that the square's create button
     * opens: an album picture cropped as its avatar (uploaded), then its name. Returns the screen
     * once the app has started the new family's chat.
     */
    static CreateFamilyActivity createFamily(MainActivity main, String name) throws Exception {
        CoreTestLogin.tap(square(main).findViewById(R.id.tv_create_family));
        CreateFamilyActivity create = next(CreateFamilyActivity.class);
        pickPicture(create, R.id.im_take_pic);
        assertTrue("avatar uploaded", CoreTestLogin.waitFor(() -> create.avatarUrl != null));
        ((EditText) create.findViewById(R.id.et_comment)).setText(name);
        CoreTestLogin.tap(create.findViewById(R.id.tv_create));
        Intent chat = CoreTestLogin.nextScreen();
        assertNotNull("family chat opened", chat);
        assertEquals(GroupFamilyChatActivity.class.getName(), chat.getComponent().getClassName());
        return create;
    }

    /**
     * Taps the screen's picture button, takes "album" in the dialog it opens, picks a picture there
     * and crops it; the screen gets the cropped picture back.
     */
    static void pickPicture(Activity screen, int button) throws Exception {
        CoreTestLogin.tap(screen.findViewById(button));
        CoreTestLogin.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_album));
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ImagePickerActivity.class.getName(), picker.getComponent().getClassName());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "family.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture.getPath());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", chosen));
        Intent cropIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        ImageCropActivity crop = Robolectric.buildActivity(ImageCropActivity.class, cropIntent).setup().get();
        com.pelraria.common.crop.CropImageView cropView = crop.findViewById(R.id.cropView);
        assertTrue("picture in the crop", CoreTestLogin.waitFor(() -> cropView.getDrawable() != null));
        CoreTestLogin.tap(crop.findViewById(R.id.tv_crop_complete));
        assertTrue("cropped", CoreTestLogin.waitFor(crop::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // The picker and the crop screen, started for their results, are done with.
        while (CoreTestLogin.nextStartedActivity() != null) {
            continue;
        }
        shadowOf(screen).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    /** A request of another (seeded) user to the server, as that user's app would send it. */
    static String peerPost(String phone, String path, Map<String, String> params) throws Exception {
        FormBody.Builder form = new FormBody.Builder().add("lt", user(phone).token());
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        Request request = new Request.Builder().url("http://127.0.0.1:" + StubServer.get().port() + path).post(form.build()).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /**
     * The seeded user leaves the family a test put them in (its owner disbands it), as their app
     * asks the server, so that the next test finds them in none.
     */
    static void leaveFamily(String phone) throws Exception {
        Store.User user = user(phone);
        Store.Family family = family(user.familyId);
        if (family != null) {
            boolean owner = user.accid.equals(family.owner);
            peerPost(phone, "/xmjs-qtchat-family/" + (owner ? "familyGroup/dismissFamily" : "familyMember/quitFamily"),
                    java.util.Collections.singletonMap("groupId", family.id));
        }
    }

    /** The first shown view of this id in the tree that shows this text, or null. */
    static View withText(View root, int id, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root.getId() == id && root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until a view of this id on the screen shows this text; returns it. */
    static View shown(Activity screen, int id, String text) throws Exception {
        View[] found = new View[1];
        assertTrue("not shown: " + text, CoreTestLogin.waitFor(
                () -> (found[0] = withText(screen.getWindow().getDecorView(), id, text)) != null));
        return found[0];
    }

    /** Waits until the latest dialog shows a view of this id with this text; returns it. */
    static View shownInDialog(int id, String text) throws Exception {
        View[] found = new View[1];
        assertTrue("not shown: " + text, CoreTestLogin.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && (found[0] = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), id, text)) != null));
        return found[0];
    }

    /** The list row (a RecyclerView's child) that holds this view. */
    static View rowOf(View view) {
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
