package com.pelraria.common.imagepicker.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.account.im.AccountManager;
import com.pelraria.busniess.mine.MeTestSupport;
import com.pelraria.busniess.mine.userprofile.UserProfileBean;
import com.pelraria.busniess.mine.view.activity.UserPhotoActivity;
import com.xyz.qingtian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;

import stubserver.StubServer;
import uk.co.senab.photoview.PhotoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gallery: a tap on an album photo opens it full screen, loaded from the server. */
@RunWith(RobolectricTestRunner.class)
public class ImageGalleryTest {

    @Test(timeout = 120000)
    public void albumPhotoOpensInTheGallery() throws Exception {
        AccountManager account = MeTestSupport.login("13900000301");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        String url = StubServer.get().store().putFileAt("gallery-album.png", png.toByteArray());
        StubServer.get().store().findUser("13900000301").photos.add(url);

        UserProfileBean profile = new UserProfileBean();
        profile.setAccid(account.getAccid());
        Intent start = new Intent().putExtra(UserPhotoActivity.userBeanKey, profile);
        UserPhotoActivity album = Robolectric.buildActivity(UserPhotoActivity.class, start).setup().get();
        RecyclerView grid = album.findViewById(R.id.rcl_userImage_list_id);
        assertTrue("the album did not load", MeTestSupport.waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null));
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent opened = shadowOf(album).getNextStartedActivity();
        assertNotNull("no screen opened", opened);
        assertEquals(ImageGalleryActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(account.getAccid(), opened.getStringExtra("user_accid"));
        ImageGalleryActivity gallery = Robolectric.buildActivity(ImageGalleryActivity.class, opened).setup().get();
        assertEquals("1/1", gallery.indexText.getText().toString());
        PhotoView photo = gallery.findViewById(R.id.photoView);
        assertTrue("the photo did not load", MeTestSupport.waitFor(
                () -> photo.getVisibility() == View.VISIBLE && photo.getDrawable() != null));
    }
}
