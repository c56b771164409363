/*
 * Robolectric tests for SettingsActivity send the voice choice and profile photo to the test
 * server and check the results in its account store. Before each test the DatabaseHelper singleton
 * is cleared and the camera and storage permissions are granted. choose taps the photo, picks
 * camera (0) or gallery (1) from the list dialog and returns the intent started for a result, and
 * receiveResult then hands that same intent back with the fake outcome. The tests cover a gallery
 * pick that uploads and is shown again, a result that has no data, and a camera upload refused by
 * the server.
 */
package com.renvenia.edunguru.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;

import com.renvenia.edunguru.Activity.welcom.HomePageActivity;
import com.renvenia.edunguru.Activity.welcom.HomePageActivityTest;
import com.renvenia.edunguru.AppTestBase;
import com.renvenia.edunguru.R;
import com.renvenia.edunguru.server.Store;
import com.renvenia.edunguru.utils.DatabaseHelper;
import com.renvenia.edunguru.utils.SharedPreference;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/**
 * Settings: the voice choice and the profile photo (camera or gallery, upload, and the stored copy shown again).
 */
public class SettingsActivityTest extends AppTestBase {

    @Before
    public void grantCameraAndStorage() {
        // A static singleton that would otherwise keep the previous test's database.
        DatabaseHelper.mInstance = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Taps the photo and picks the source in GetProfileImage's dialog; returns the intent it started. */
    private static Intent choose(SettingsActivity settings, int item) {
        settings.userProfile.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getListView().performItemClick(null, item, item);
        // receiveResult needs this exact intent to deliver the result to the matching request.
        return shadowOf(settings).getNextStartedActivityForResult().intent;
    }

    private static Bitmap photo() {
        // A small 40 by 30 solid-colour bitmap, so that any non-empty image can be uploaded.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        return bitmap;
    }

    @Test
    public void voiceAndGalleryPhotoReachTheServerAndThePhotoComesBack() throws Exception {
        // The login helper also creates the account that the store returns next.
        HomePageActivity home = HomePageActivityTest.loginToHome(server, "asha@example.com");
        Store.Account account = server.store.account("asha@example.com");
        shadowOf(home).clickMenuItem(R.id.action_setting);
        Intent open = shadowOf(home).getNextStartedActivity();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, open).setup().get();
        assertEquals("asha@example.com", settings.emailText.getText().toString());

        // The voice choice is posted in the background, so the test polls the account's gender
        // field.
        settings.findViewById(R.id.male_voice_layout).performClick();
        idleUntil(() -> "Male".equals(account.indiGender));

        // The gallery result is a file Uri, so the photo is first written to the cache as a JPEG.
        File picked = new File(settings.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            photo().compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent chooser = choose(settings, 1);
        // The gallery option wraps a GET_CONTENT intent inside a chooser.
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        shadowOf(settings).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        idleUntil(() -> "Profile picture updated.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(settings.progressDialog.isShowing());
        // The server must hold the file's bytes exactly as written.
        assertArrayEquals(Files.readAllBytes(picked.toPath()), account.profilePicture);

        // A new screen from the same intent loads the stored copy, which is shown 300 pixels wide
        // even though the upload was 40 wide.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class, open).setup().get();
        idleUntil(() -> again.userProfile.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) again.userProfile.getDrawable()).getBitmap().getWidth() == 300);
    }

    @Test
    public void aGalleryPickWithoutAPictureIsIgnored() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(settings).receiveResult(choose(settings, 1), Activity.RESULT_OK, null);
        // A result with no data returns before the progress dialog is ever created.
        assertNull(settings.progressDialog);
    }

    @Test
    public void aFailedCameraUploadShowsTheServerMessage() {
        // A token the server rejects, so the upload fails.
        new SharedPreference(RuntimeEnvironment.getApplication()).putAccessToken("stale-token");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Intent camera = choose(settings, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A camera result carries the bitmap itself in its "data" extra.
        shadowOf(settings).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo()));
        idleUntil(() -> "Invalid token.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(settings.progressDialog.isShowing());
        // A failed upload leaves every account without a picture.
        for (Store.Account account : server.store.accounts()) {
            assertNull(account.profilePicture);
        }
    }
}
