/*
 * Tests AssetReader.readText with an android_asset URL, read from the packaged assets and checked
 * against Devanagari text so that UTF-8 decoding matters; with a plain file URL on disk; and with
 * an asset that cannot be opened, which must give null rather than an exception.
 */
package com.meldavio.indiansweetdish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AssetReaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void readTextReadsAnAssetOrADeviceFile() throws Exception {
        String page = new AssetReader().readText("file:///android_asset/dish1.html", context);
        assertTrue(page.startsWith("<!DOCTYPE html>"));
        assertTrue(page.contains("मावा गुजिया रेसिपी"));

        // A real file in JUnit's temporary folder, removed after the test; the sdcard folder name
        // only looks like a device path.
        File file = new File(folder.newFolder("sdcard"), "note.txt");
        Files.write(file.toPath(), "खीर\n".getBytes(StandardCharsets.UTF_8));
        assertEquals("खीर\n", new AssetReader().readText("file://" + file.getPath(), context));
    }

    @Test
    public void readTextGivesNullWhenTheFileCannotBeOpened() {
        assertNull(new AssetReader().readText("file:///android_asset/missing.html", context));
    }
}
