/*
 * Opens the photo album from the Me page and taps its first photo to open the full-screen gallery,
 * then checks the gallery's intent extra, its index text and the loaded photos. Two PNGs are put
 * on the stub server first and their urls added to the user's photos. One is short and one is
 * 100x1200, so the pager's pages use both the PhotoView and the SubsamplingScaleImageView.
 * MeTestSupport opens the screens and waits; logout in teardown ends the session.
 */
package com.pelraria.common.imagepicker.view.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.pelraria.busniess.mine.MeTestSupport;
import com.pelraria.busniess.mine.view.activity.UserDetailActivity;
import com.pelraria.busniess.mine.view.activity.UserPhotoActivity;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;

import stubserver.Store;
import stubserver.StubServer;
import uk.co.senab.photoview.PhotoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The gallery: a tap on a photo of my album (my page from the Me page) opens the album full screen, each photo loaded from the server. */
@RunWith(RobolectricTestRunner.class)
public class ImageGalleryTest {

    @After
    public void tearDown() {
        CoreTestLogin.logout();
    }

    @Test(timeout = 120000)
    public void albumPhotoOpensInTheGallery() throws Exception {
        MainActivity main = MeTestSupport.openMe("13800000004");
        // The photos are added before the detail page is opened, so they are already in the album
        // the page fetches.
        Store.User me = StubServer.get().store().findUser("13800000004");
        // a short photo (PhotoView) and a long one (SubsamplingScaleImageView, read from the downloaded file)
        me.photos.add(png("gallery-short.png", 120, 80));
        me.photos.add(png("gallery-long.png", 100, 1200));

        UserDetailActivity page = MeTestSupport.tapToOpen(main, R.id.iv_mine_photo_id, UserDetailActivity.class);
        assertTrue("profile", MeTestSupport.waitFor(() -> MeTestSupport.texts(page.getWindow().getDecorView()).contains(me.nickName)));
        UserPhotoActivity album = MeTestSupport.tapToOpen(page, R.id.rl_usrphoto_id, UserPhotoActivity.class);
        RecyclerView grid = album.findViewById(R.id.rcl_userImage_list_id);
        // The grid fills asynchronously, so the test waits until position 0 has a holder before
        // tapping it.
        assertTrue("the album did not load", MeTestSupport.waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null));
        MeTestSupport.tap(grid.findViewHolderForAdapterPosition(0).itemView);

        ImageGalleryActivity gallery = MeTestSupport.opened(ImageGalleryActivity.class);
        assertEquals(me.accid, gallery.getIntent().getStringExtra("user_accid"));
        // Index text "1/2" shows the first of the two added photos.
        assertEquals("1/2", gallery.indexText.getText().toString());
        // the pager builds the page beside the current one too
        ViewGroup pager = gallery.findViewById(R.id.viewPager);
        // Each pager child is checked for both views. The short photo has to show a drawable in
        // the PhotoView, and the long one a source of 100x1200 in the tall view.
        assertTrue("the photos did not load", MeTestSupport.waitFor(() -> {
            boolean shortShown = false;
            boolean longShown = false;
            for (int i = 0; i < pager.getChildCount(); i++) {
                PhotoView photo = pager.getChildAt(i).findViewById(R.id.photoView);
                SubsamplingScaleImageView tall = pager.getChildAt(i).findViewById(R.id.imageView);
                shortShown |= photo.getVisibility() == View.VISIBLE && photo.getDrawable() != null;
                // getSWidth and getSHeight give the source size, which only matches after the
                // downloaded file has been read.
                longShown |= tall.getVisibility() == View.VISIBLE && tall.getSWidth() == 100 && tall.getSHeight() == 1200;
            }
            return shortShown && longShown;
        }));
    }

    /**
     * Encodes a blank PNG of the given size, stores it on the stub server under the name, and
     * returns the value putFileAt gives back, which is then added to the user's photos.
     */
    private static String png(String name, int width, int height) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        return StubServer.get().store().putFileAt(name, png.toByteArray());
    }
}
