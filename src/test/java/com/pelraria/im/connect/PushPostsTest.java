/*
 * Plays one user's post and nickname change against the server's review. The store gets a
 * forbidden word, and a one-picture gallery is served through a MediaStore provider registered
 * with Robolectric. The test then walks the screens the app starts, building each activity from
 * the intent it fired. started drains the queue of started activities to find the one it needs,
 * and grant answers the picker's last permission request. The post part must run before the
 * nickname part: main is paused for the first and resumed for the second, and started drops every
 * other queued intent.
 */
package com.pelraria.im.connect;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.community.ui.activity.PublishDynamicDetailActivity;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.pelraria.busniess.mine.MeTestSupport;
import com.pelraria.busniess.mine.userprofile.UserProfileActivity;
import com.pelraria.busniess.mine.view.activity.NickNameEditActivity;
import com.pelraria.busniess.mine.view.activity.UserDetailActivity;
import com.pelraria.common.imagepicker.view.activity.ImagePickerActivity;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Posts and reviews over the long connection: a post whose text holds a forbidden word is refused
 * by the server's review after it was sent, and the author is told; a nickname holding one shows
 * under review on the mine tab until the review refuses it.
 */
@RunWith(RobolectricTestRunner.class)
public class PushPostsTest {

    /**
     * Only main is a field; the other screens are locals and are not torn down.
     */
    private ActivityController<MainActivity> main;

    @After
    public void tearDown() {
        CoreTestLogin.logout();
    }

    @Test(timeout = 180000)
    public void aPostAndANicknameWithAForbiddenWordAreRefusedByTheReview() throws Exception {
        // Logs in as 13800000003, the user whose store nickname the last assertion reads.
        main = PushTestSupport.startConnected("13800000003");
        // The word is added before any text is sent, so the server's review refuses both the post
        // and the nickname below.
        StubServer.get().store().forbiddenWords.add("违禁");
        Application app = RuntimeEnvironment.getApplication();
        // A real PNG in the cache dir gives the gallery row a readable path and a true file size;
        // 40x30 just keeps it small.
        File photo = new File(app.getCacheDir(), "post.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Columns are MediaStore image fields; the one row points at the saved file, in bucket 1
        // named Camera.
        MatrixCursor gallery = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.SIZE});
        gallery.addRow(new Object[]{photo.getAbsolutePath(), "image/png", 1, "Camera", System.currentTimeMillis(), photo.length()});
        // The phone's gallery holds that picture.
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new android.content.ContentProvider() {
            public boolean onCreate() { return true; }
            public android.database.Cursor query(android.net.Uri uri, String[] p, String s, String[] a, String o) {
                // Only the external images URI gets the cursor, and the same cursor object on
                // every query; other URIs get null.
                return MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(uri) ? gallery : null;
            }
            public String getType(android.net.Uri uri) { return null; }
            public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues v) { return null; }
            public int delete(android.net.Uri uri, String s, String[] a) { return 0; }
            public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
        });

        // The publish entry checks the permission with the server, then opens the picker.
        main.pause();
        // The picker intent appears only after the server's permission reply, so it is awaited
        // below rather than read at once.
        PublishDynamicDetailActivity.start(main.get(), null);
        // One-element array so the lambdas can hand the found intent out; it is reused later for
        // the nickname editor.
        Intent[] next = new Intent[1];
        assertTrue("no picker", CoreTestLogin.waitFor(() -> (next[0] = started(ImagePickerActivity.class)) != null));
        Activity picker = Robolectric.buildActivity(ImagePickerActivity.class, next[0]).setup().get();
        // Answers the picker's permission request as granted, so it goes on to query the gallery.
        grant(picker);
        // The grid is the picker pager's first page, laid out with the next frames.
        RecyclerView[] grid = new RecyclerView[1];
        // findViewById is retried on each poll because the grid only exists once the pager page is
        // made, and the child count waits for the gallery row to be bound.
        assertTrue("no pictures", CoreTestLogin.waitFor(() -> (grid[0] = picker.findViewById(R.id.recyclerView)) != null
                && grid[0].getChildCount() > 0));
        // Checks the first cell, the only picture, then finishes, which starts the publish screen
        // again.
        grid[0].getChildAt(0).findViewById(R.id.iv_item_check).performClick();
        picker.findViewById(R.id.tv_finish).performClick();

        // started returns the last publish intent queued, so the editor is built from the one the
        // picker's finish fired, not the first start.
        Activity editor = Robolectric.buildActivity(PublishDynamicDetailActivity.class, started(PublishDynamicDetailActivity.class)).setup().get();
        ((EditText) editor.findViewById(R.id.edit)).setText("周末去违禁的地方");
        // The title bar's right button sends the post.
        editor.findViewById(R.id.ll_widgetTitleBar_right).performClick();
        // The failure message carries the last toast, so a failed run shows what did appear.
        assertTrue("not refused: " + MeTestSupport.lastToastText(), CoreTestLogin.waitFor(
                () -> "动态包含违规信息发布失败".equals(MeTestSupport.lastToastText())));

        // A new nickname with the word: the profile shows it under review, then the review refuses it.
        main.resume();
        // Back on main, the mine tab is selected so its nickname view can be tapped.
        main.get().findViewById(R.id.rl_mine_tab).performClick();
        main.get().findViewById(R.id.tv_mine_nick_id).performClick();
        // Each screen is built from the intent its tap queued, so taps and builds must stay in
        // this order.
        Activity detail = Robolectric.buildActivity(UserDetailActivity.class, started(UserDetailActivity.class)).setup().get();
        // The basic-info row gets its listener only once the detail screen has loaded, so an
        // earlier tap would do nothing.
        assertTrue(CoreTestLogin.waitFor(() -> detail.findViewById(R.id.rl_basic).hasOnClickListeners()));
        detail.findViewById(R.id.rl_basic).performClick();
        Activity profile = Robolectric.buildActivity(UserProfileActivity.class, started(UserProfileActivity.class)).setup().get();
        // The tap is retried inside the wait: until the profile has loaded, a tap starts nothing,
        // and started is checked again after each try.
        assertTrue(CoreTestLogin.waitFor(() -> {
            profile.findViewById(R.id.rl_info_nick_id).performClick();
            return (next[0] = started(NickNameEditActivity.class)) != null;
        }));
        Activity nickEditor = Robolectric.buildActivity(NickNameEditActivity.class, next[0]).setup().get();
        ((EditText) nickEditor.findViewById(R.id.et_nickname_id)).setText("违禁晴天");
        nickEditor.findViewById(R.id.ll_widgetTitleBar_right).performClick();
        TextView name = main.get().findViewById(R.id.tv_mine_nick_id);
        View reviewTag = main.get().findViewById(R.id.tv_name_review_tag);
        // First the mine tab shows the new name with the review tag visible.
        assertTrue("not under review", CoreTestLogin.waitFor(() -> "违禁晴天".contentEquals(name.getText()) && reviewTag.getVisibility() == View.VISIBLE));
        // Then the review's refusal brings back 晴天, the earlier name, and hides the tag.
        assertTrue("not refused", CoreTestLogin.waitFor(() -> "晴天".contentEquals(name.getText()) && reviewTag.getVisibility() != View.VISIBLE));
        // The store keeps the old nickname, so the refusal holds on the server as well as on
        // screen.
        assertEquals("晴天", StubServer.get().store().findUser("13800000003").nickName);
    }

    /** The last screen of this class the app started (the others are dropped), or null. */
    private static Intent started(Class<?> screen) {
        // Drains the whole queue: earlier matches are overwritten and other intents are dropped
        // for good, so a later call cannot find them.
        Intent found = null;
        for (Intent next = CoreTestLogin.nextStartedActivity(); next != null; next = CoreTestLogin.nextStartedActivity()) {
            // Intents with no component are skipped.
            if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                found = next;
            }
        }
        return found;
    }

    private static void grant(Activity activity) {
        // Only the most recent request is answered; null means the activity asked for nothing.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
            // permission asked is granted.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[request.requestedPermissions.length]);
        }
    }
}
