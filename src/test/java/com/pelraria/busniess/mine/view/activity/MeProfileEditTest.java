/*
 * Edits a user's own profile from the detail page that the Me page's avatar opens, using two
 * flows. The nickname editor's save must close the editor with the new name as its result and also
 * change the name in the server's store. For the album, the image picker is answered by hand with
 * a real PNG file. The upload screen that opens must finish and leave the user with one more photo
 * on the server.
 */
package com.pelraria.busniess.mine.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.mine.MeTestSupport;
import com.pelraria.busniess.mine.userprofile.UserProfileActivity;
import com.pelraria.common.imagepicker.view.activity.ImagePickerActivity;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Profile editing from my own page (the Me page's avatar): the nickname editor saves through the
 * server, and album photos picked for the album upload to it.
 */
@RunWith(RobolectricTestRunner.class)
public class MeProfileEditTest {

    /**
     * Logging out after each test means the next test's login starts fresh.
     */
    @After
    public void tearDown() {
        CoreTestLogin.logout();
    }

    /**
     * Opens the Me page for this phone and taps the avatar. It returns only after the detail
     * page's profile has loaded, so the rows tapped next act on loaded data.
     */
    private static UserDetailActivity myPage(String phone) throws Exception {
        UserDetailActivity page = MeTestSupport.tapToOpen(MeTestSupport.openMe(phone), R.id.iv_mine_photo_id, UserDetailActivity.class);
        assertTrue("profile", MeTestSupport.waitFor(() -> page.profile != null));
        return page;
    }

    @Test(timeout = 180000)
    public void nicknameIsSavedOnTheServerAndReturned() throws Exception {
        UserProfileActivity profile = MeTestSupport.tapToOpen(myPage("13800000001"), R.id.rl_basic, UserProfileActivity.class);
        NickNameEditActivity activity = MeTestSupport.tapToOpen(profile, R.id.rl_info_nick_id, NickNameEditActivity.class);
        activity.nicknameEdit.setText("新昵称");
        // The counter shows typed length over a limit of 10. The three-character name gives
        // "3/10".
        assertEquals("3/10", activity.maxLengthText.getText().toString());
        // The title bar's right side is the save action.
        MeTestSupport.tap(activity.findViewById(R.id.ll_widgetTitleBar_right));
        ShadowActivity shadow = shadowOf(activity);
        assertTrue("the editor did not finish", MeTestSupport.waitFor(activity::isFinishing));
        // The editor hands the name back under "nicknametext" with RESULT_OK. The store check
        // shows the server saved it as well.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("新昵称", shadow.getResultIntent().getStringExtra("nicknametext"));
        assertEquals("新昵称", StubServer.get().store().findUser("13800000001").nickName);
    }

    @Test(timeout = 180000)
    public void albumPhotoIsUploadedToTheServer() throws Exception {
        UserPhotoActivity album = MeTestSupport.tapToOpen(myPage("13800000003"), R.id.rl_usrphoto_id, UserPhotoActivity.class);
        MeTestSupport.tap(album.findViewById(R.id.tv_upload_image_id));
        // Takes the picker launch from the shadow so the test can answer it in the picker's place.
        Intent picker = shadowOf(album).getNextStartedActivityForResult().intent;
        assertEquals(ImagePickerActivity.class.getName(), picker.getComponent().getClassName());
        // The picker answers with the picture the user chose.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.png");
        // Writes an actual 40x30 PNG to the cache directory so that the upload reads a real image
        // file.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getAbsolutePath());
        // The chosen paths go back under "selectItems", and that result opens the upload screen.
        shadowOf(album).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", paths));
        // Reads the photo count first, so the check after the upload expects exactly one photo
        // more.
        int before = StubServer.get().store().findUser("13800000003").photos.size();
        UserUploadPhotoActivity upload = MeTestSupport.opened(UserUploadPhotoActivity.class);
        assertTrue("the upload page did not finish", MeTestSupport.waitFor(upload::isFinishing));
        assertEquals(before + 1, StubServer.get().store().findUser("13800000003").photos.size());
    }
}
