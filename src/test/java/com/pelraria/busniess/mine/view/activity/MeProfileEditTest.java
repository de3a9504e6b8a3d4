package com.pelraria.busniess.mine.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.pelraria.account.im.AccountManager;
import com.pelraria.busniess.mine.MeTestSupport;
import com.xyz.qingtian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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

/** Profile editing: the nickname editor saves through the server, and album photos upload to it. */
@RunWith(RobolectricTestRunner.class)
public class MeProfileEditTest {

    @Test(timeout = 90000)
    public void nicknameIsSavedOnTheServerAndReturned() throws Exception {
        AccountManager account = MeTestSupport.login("13900000101");
        Intent start = new Intent().putExtra("nicknametext", account.getNickName());
        NickNameEditActivity activity = Robolectric.buildActivity(NickNameEditActivity.class, start).setup().get();
        activity.nicknameEdit.setText("新昵称");
        assertEquals("3/10", activity.maxLengthText.getText().toString());
        activity.findViewById(R.id.ll_widgetTitleBar_right).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertTrue("the editor did not finish", MeTestSupport.waitFor(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("新昵称", shadow.getResultIntent().getStringExtra("nicknametext"));
        assertEquals("新昵称", StubServer.get().store().findUser("13900000101").nickName);
    }

    @Test(timeout = 90000)
    public void albumPhotoIsUploadedToTheServer() throws Exception {
        MeTestSupport.login("13900000102");
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getAbsolutePath());
        Intent start = new Intent().putStringArrayListExtra(UserUploadPhotoActivity.FILE_LIST_KEY, paths);
        UserUploadPhotoActivity activity = Robolectric.buildActivity(UserUploadPhotoActivity.class, start).setup().get();
        assertTrue("the upload page did not finish", MeTestSupport.waitFor(activity::isFinishing));
        assertEquals(1, StubServer.get().store().findUser("13900000102").photos.size());
    }
}
