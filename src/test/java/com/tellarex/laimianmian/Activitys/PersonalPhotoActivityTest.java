/*
 * Robolectric tests for the profile photo screen's camera and gallery paths. The screen starts an
 * activity for a result. The test captures that intent and replies through receiveResult with a
 * "file_path" extra naming a temp file it wrote. The screen then uploads the file to the back end
 * and submits the returned URL for the user. The test compares the stored file's byte count with
 * what it wrote, and on refusal checks that the hint stays visible and no URL is kept. The gallery
 * path has an extra step: the picked content URI goes to CropperImageActivity, and only the crop
 * result is uploaded.
 */
package com.tellarex.laimianmian.Activitys;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.bbk.lling.camerademo.CropperImageActivity;

import com.google.gson.JsonObject;
import com.tellarex.laimianmian.AppUnderTest;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.Screens;
import com.tellarex.laimianmian.signal.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalPhotoActivityTest {

    @Test
    public void theTakenPhotoIsUploadedAndItsUrlSubmitted() throws Exception {
        JsonObject user = Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 1);
        PersonalPhotoActivity photo = Robolectric.buildActivity(PersonalPhotoActivity.class).setup().get();
        photo.findViewById(R.id.personal_bt_camera).performClick();
        // The captured intent is passed back to receiveResult so the reply is routed to the
        // request the screen made.
        Intent camera = shadowOf(photo).getNextStartedActivityForResult().intent;
        File file = File.createTempFile("photo", ".jpg");
        Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        // The screen reads the taken photo's location from the "file_path" extra of the result
        // intent.
        shadowOf(photo).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("file_path", file.getAbsolutePath()));
        Screens.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // The hint is hidden once an uploaded photo is shown.
        assertEquals(View.GONE, photo.findViewById(R.id.personal_tv_hint).getVisibility());
        String url = user.get("imgUrl").getAsString();
        // The stored URL points under the back end's uploads/ path; its last segment is the key
        // into store.files.
        assertEquals(true, url.startsWith(AppUnderTest.backend.url() + "uploads/"));
        // For a URL ending in "/uploads/abc.jpg", substring after the last '/' yields "abc.jpg",
        // which looks up the stored bytes.
        assertEquals(7, AppUnderTest.backend.store.files.get(url.substring(url.lastIndexOf('/') + 1)).length);
    }

    @Test
    public void aPhotoTheServerRefusesIsNeitherShownNorKept() throws Exception {
        JsonObject user = Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 1);
        PersonalPhotoActivity photo = Robolectric.buildActivity(PersonalPhotoActivity.class).setup().get();
        // The token is changed after the screen opens, so only the upload or the submit that
        // follows is refused.
        user.addProperty("token", "ended");
        photo.findViewById(R.id.personal_bt_camera).performClick();
        Intent camera = shadowOf(photo).getNextStartedActivityForResult().intent;
        File file = File.createTempFile("photo", ".jpg");
        Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, (byte) 0xFF, (byte) 0xD9});
        shadowOf(photo).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("file_path", file.getAbsolutePath()));
        Screens.waitFor(() -> "更新失败".equals(ShadowToast.getTextOfLatestToast()));
        // On refusal the hint stays visible.
        assertEquals(View.VISIBLE, photo.findViewById(R.id.personal_tv_hint).getVisibility());
        // No image URL is stored in AppPrefs.
        assertEquals("", AppPrefs.getImgUrl(photo));
    }

    @Test
    public void thePickedImageIsCroppedUploadedAndItsUrlSubmitted() throws Exception {
        JsonObject user = Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 1);
        PersonalPhotoActivity photo = Robolectric.buildActivity(PersonalPhotoActivity.class).setup().get();
        photo.findViewById(R.id.personal_bt_gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(photo).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        // The gallery pick uses request code 1, and its result leads to the crop step.
        assertEquals(1, pick.requestCode);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Answering the pick with a content URI makes the screen start the cropper with that same
        // URI as data.
        shadowOf(photo).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = shadowOf(photo).getNextStartedActivityForResult();
        assertEquals(CropperImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(picked, crop.intent.getData());
        File file = File.createTempFile("crop", ".jpg");
        Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 9, (byte) 0xFF, (byte) 0xD9});
        shadowOf(photo).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("file_path", file.getAbsolutePath()));
        Screens.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        String url = user.get("imgUrl").getAsString();
        assertEquals(5, AppUnderTest.backend.store.files.get(url.substring(url.lastIndexOf('/') + 1)).length);
    }
}
