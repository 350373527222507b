/*
 * Checks two ImageUploader helpers. uploadFile sends a local file to the backend and calls back
 * with its public URL. copyAssetsTo copies every file of an assets folder into a directory.
 */
package com.tellarex.laimianmian.signal;

import android.app.Application;

import com.tellarex.laimianmian.AppUnderTest;
import com.tellarex.laimianmian.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ImageUploaderTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void anImageIsUploadedAndItsUrlHandedBack() throws Exception {
        File image = File.createTempFile("photo", ".png");
        // The bytes only have to come back unchanged.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(image.toPath(), bytes);
        List<String> urls = new ArrayList<>();
        ImageUploader.uploadFile(app, image.getPath(), urls::add);
        Screens.waitFor(() -> !urls.isEmpty());
        // The upload first asks the backend for a token. Its key, "icon_" plus 14 digits, becomes
        // the file's name under uploads/.
        String key = AppUnderTest.backend.store.table("uploadTokens").get(0).get("key").getAsString();
        assertTrue(key.matches("icon_\\d{14}"));
        assertEquals(AppUnderTest.backend.url() + "uploads/" + key, urls.get(0));
        assertArrayEquals(bytes, AppUnderTest.backend.store.files.get(key));
        // Fetching the returned URL proves that the backend actually serves the stored bytes.
        try (java.io.InputStream in = new java.net.URL(urls.get(0)).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    @Test
    public void theDefaultImagesAreCopiedFromTheAssets() throws Exception {
        // The AndroidMedia subfolder does not exist yet, so copyAssetsTo has to create it.
        File dir = new File(Files.createTempDirectory("media").toFile(), "AndroidMedia");
        ImageUploader.copyAssetsTo(app, "default_image", dir.getPath());
        String[] names = dir.list();
        // File.list has no fixed order, so the names are sorted before comparing them with the
        // assets listing.
        Arrays.sort(names);
        assertEquals(Arrays.asList(app.getAssets().list("default_image")), Arrays.asList(names));
        assertArrayEquals(Files.readAllBytes(new File(dir, "default_headimg1.png").toPath()), app.getAssets().open("default_image/default_headimg1.png").readAllBytes());
    }
}
