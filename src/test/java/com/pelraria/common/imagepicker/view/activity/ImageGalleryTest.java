package com.pelraria.common.imagepicker.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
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

/** The gallery: a tap on an album photo opens the album full screen, each photo loaded from the server. */
@RunWith(RobolectricTestRunner.class)
public class ImageGalleryTest {

    @Test(timeout = 120000)
    public void albumPhotoOpensInTheGallery() throws Exception {
        AccountManager account = MeTestSupport.login("13900000301");
        // a short photo (PhotoView) and a long one (SubsamplingScaleImageView, read from the downloaded file)
        StubServer.get().store().findUser("13900000301").photos.add(png("gallery-short.png", 120, 80));
        StubServer.get().store().findUser("13900000301").photos.add(png("gallery-long.png", 100, 1200));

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
        assertEquals("1/2", gallery.indexText.getText().toString());
        // the pager builds the page beside the current one too
        ViewGroup pager = gallery.findViewById(R.id.viewPager);
        assertTrue("the photos did not load", MeTestSupport.waitFor(() -> {
            boolean shortShown = false;
            boolean longShown = false;
            for (int i = 0; i < pager.getChildCount(); i++) {
                PhotoView photo = pager.getChildAt(i).findViewById(R.id.photoView);
                SubsamplingScaleImageView tall = pager.getChildAt(i).findViewById(R.id.imageView);
                shortShown |= photo.getVisibility() == View.VISIBLE && photo.getDrawable() != null;
                longShown |= tall.getVisibility() == View.VISIBLE && tall.getSWidth() == 100 && tall.getSHeight() == 1200;
            }
            return shortShown && longShown;
        }));
    }

    private static String png(String name, int width, int height) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        return StubServer.get().store().putFileAt(name, png.toByteArray());
    }
}
