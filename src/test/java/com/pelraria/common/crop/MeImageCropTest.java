/*
 * Takes a logged-in user from the Me page through their detail page and profile to the avatar
 * photo row. The test then answers the image picker itself with a generated two-colour PNG. The
 * crop screen that opens is left to load the picture, then told to finish; the file it writes at
 * the path from its intent is decoded and checked. Screen lookups and waits go through
 * MeTestSupport, and logout in teardown ends the session.
 */
package com.pelraria.common.crop;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.mine.MeTestSupport;
import com.pelraria.busniess.mine.userprofile.UserProfileActivity;
import com.pelraria.busniess.mine.view.activity.UserDetailActivity;
import com.pelraria.common.imagepicker.view.activity.ImagePickerActivity;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Crop: a wide picture picked as my new avatar (my profile's photo row) goes to the crop screen,
 * which saves the square under its frame and answers RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeImageCropTest {

    @After
    public void tearDown() {
        CoreTestLogin.logout();
    }

    @Test(timeout = 180000)
    public void cropSavesTheFramedSquare() throws Exception {
        // The stub user's record supplies the nickname that shows when each page has loaded its
        // data.
        Store.User me = StubServer.start().store().findUser("13800000002");
        UserDetailActivity page = MeTestSupport.tapToOpen(MeTestSupport.openMe("13800000002"),
                R.id.iv_mine_photo_id, UserDetailActivity.class);
        assertTrue("my page", MeTestSupport.waitFor(() -> MeTestSupport.texts(page.getWindow().getDecorView()).contains(me.nickName)));
        UserProfileActivity profile = MeTestSupport.tapToOpen(page, R.id.rl_basic, UserProfileActivity.class);
        assertTrue("profile", MeTestSupport.waitFor(() -> MeTestSupport.texts(profile.getWindow().getDecorView()).contains(me.nickName)));
        // Storage permissions are granted before the photo row is tapped, so in this test the flow
        // goes on to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MeTestSupport.tap(profile.findViewById(R.id.rl_select_photo_id));
        // Taps tv_knows on the dialog the photo row opened; the profile then starts the picker for
        // a result.
        MeTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_knows));
        Intent picker = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(ImagePickerActivity.class.getName(), picker.getComponent().getClassName());

        // The picker answers with the picture chosen: left half red, right half blue, so the
        // centred square frame holds both colours.
        File source = new File(RuntimeEnvironment.getApplication().getCacheDir(), "source.png");
        // A 200x100 picture: a centred 100 px square covers x 50 to 149, with red from 50 to 99
        // and blue from 100 to 149.
        Bitmap picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 100; y++) {
                picture.setPixel(x, y, x < 100 ? Color.RED : Color.BLUE);
            }
        }
        try (FileOutputStream out = new FileOutputStream(source)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(source.getPath());
        // Answers the picker's request with RESULT_OK and the chosen path in the "selectItems"
        // string list.
        shadowOf(profile).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", chosen));

        ImageCropActivity activity = MeTestSupport.opened(ImageCropActivity.class);
        // The crop screen writes its output to the path given in its own intent, so the test reads
        // the file from there.
        String target = activity.getIntent().getStringExtra(ImageCropActivity.KEY_CROP_URL_PATH);
        CropImageView cropView = activity.findViewById(R.id.cropView);
        // The picture loads asynchronously. Tapping complete before the drawable is set would
        // leave nothing to crop.
        assertTrue("picture not loaded", MeTestSupport.waitFor(() -> cropView.getDrawable() != null));
        MeTestSupport.tap(activity.findViewById(R.id.tv_crop_complete));
        assertTrue("not saved", MeTestSupport.waitFor(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        byte[] saved = java.nio.file.Files.readAllBytes(new File(target).toPath());
        Bitmap cropped = BitmapFactory.decodeByteArray(saved, 0, saved.length);
        assertNotNull(cropped);
        assertEquals(cropped.getWidth(), cropped.getHeight());
        // Samples at mid height, 2 px in from the left edge and 3 px in from the right edge. They
        // must be red and blue, which shows both halves are inside the square.
        assertEquals(Color.RED, cropped.getPixel(2, cropped.getHeight() / 2));
        assertEquals(Color.BLUE, cropped.getPixel(cropped.getWidth() - 3, cropped.getHeight() / 2));
        // The picture is 100 px high, so a width of at least 90 px shows the square was not
        // reduced far below it.
        assertTrue(cropped.getWidth() >= 90);
    }
}
