/*
 * Runs the real-person check from the Me page's verification row through the camera screen to the
 * result screen. Camera and storage permissions are granted, and a front-facing camera is
 * registered before the screens open. After the shutter tap starts a capture, the test feeds a
 * JPEG to the screen's picture callback in the camera's place. Saving opens the result screen, and
 * the test waits for the server's store to record the check and for the screen to show the pass
 * text.
 */
package com.pelraria.busniess.mine.view.camera;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.view.View;
import android.widget.TextView;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.pelraria.busniess.mine.MeTestSupport;
import com.pelraria.busniess.mine.view.activity.AuthenticityActivity;
import com.pelraria.busniess.realnameauth.activity.AppFaceVerifyIncomeActivity;
import com.pelraria.busniess.realnameauth.activity.AuthenticityResultActivity;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Real-person check from the Me page's verification entry: the camera screen takes the selfie (the device's picture is handed in as the
 * camera would), the result screen uploads it and the server records the check.
 */
@RunWith(RobolectricTestRunner.class)
public class MeRealPersonTest {

    /**
     * Logging out after each test keeps one test's session out of the next.
     */
    @After
    public void tearDown() {
        CoreTestLogin.logout();
    }

    @Test(timeout = 90000)
    public void selfieIsTakenUploadedAndChecked() throws Exception {
        MainActivity main = MeTestSupport.openMe("13800000003");
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so the permission checks pass when the camera screen opens.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Registers a front-facing camera under id 0 so the camera screen has one to open.
        ShadowCamera.addCameraInfo(0, front);

        AppFaceVerifyIncomeActivity verify = MeTestSupport.tapToOpen(main, R.id.rl_authen_id, AppFaceVerifyIncomeActivity.class);
        AuthenticityActivity start = MeTestSupport.tapToOpen(verify, R.id.rl_real_man_auth, AuthenticityActivity.class);
        AuthenCameraActivity camera = MeTestSupport.tapToOpen(start, R.id.btn_start_author_id, AuthenCameraActivity.class);
        assertEquals(View.VISIBLE, camera.cameraContainer.getVisibility());
        MeTestSupport.tap(camera.findViewById(R.id.take_photo_button));
        // A save-picture callback on the container shows the shutter tap started a capture, so a
        // picture can be handed in.
        assertTrue("no capture", MeTestSupport.waitFor(() -> camera.cameraContainer.getSavePicCallback() != null));
        // The device's JPEG, as the camera delivers it.
        Bitmap selfie = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        // A 120x160 bitmap of a single colour, compressed below as JPEG at quality 90, stands in
        // for the photo.
        selfie.eraseColor(Color.rgb(230, 190, 160));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        selfie.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // Calls the picture callback directly with the JPEG bytes and a null camera, as the camera
        // would once a shot is taken.
        new PictureTakenCallback(camera.cameraContainer).onPictureTaken(jpeg.toByteArray(), null);
        // The confirm layout appears once the picture has been saved.
        assertTrue("not saved", MeTestSupport.waitFor(
                () -> camera.findViewById(R.id.ll_confirm_layout).getVisibility() == View.VISIBLE));
        // Saving opens the result screen, which sends the photo to the server.
        AuthenticityResultActivity result = MeTestSupport.tapToOpen(camera, R.id.save_button, AuthenticityResultActivity.class);
        // The store's real-person status becomes "1" once the server records the check.
        assertTrue("not checked", MeTestSupport.waitFor(
                () -> "1".equals(StubServer.get().store().findUser("13800000003").realPersonStatus)));
        TextView tip = result.findViewById(R.id.tx_ip);
        // The tip fills in after the server answers, so the test polls for the start of the pass
        // text.
        assertTrue("no result shown", MeTestSupport.waitFor(() -> tip.getText().toString().startsWith("AI智能审核通过")));
    }
}
