/*
 * Checks how DGJQ handles downloaded updates in the files directory at start-up. version.abc
 * records the version last run: a newer app version wipes the Update folder and rewrites the file,
 * while a matching version keeps the folder. VerCmp orders dotted versions. An updated native
 * library under Update/lib is renamed to libnew.so and loaded in place of the packaged one.
 */
package org.Cocos2d.DGJQ;

import static org.Cocos2d.DGJQ.TestHost.launch;
import static org.Cocos2d.DGJQ.TestHost.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private static Path files() {
        return RuntimeEnvironment.getApplication().getFilesDir().toPath();
    }

    private static Path downloadedUpdate() throws Exception {
        // Update/res/ui/main.png represents a downloaded resource; its presence shows whether the
        // Update folder survived launch.
        Path res = Files.createDirectories(files().resolve("Update/res/ui"));
        Files.writeString(res.resolve("main.png"), "png");
        return res;
    }

    @Test
    public void newerAppWipesUpdatesAndRecordsItsVersion() throws Exception {
        Files.writeString(files().resolve("version.abc"), "0.9.8.0");
        Path res = downloadedUpdate();
        launch();
        assertFalse(Files.exists(files().resolve("Update")));
        assertEquals("1.0.0.0", Files.readString(files().resolve("version.abc")));

        // with version.abc current, the update stays
        downloadedUpdate();
        launch();
        assertTrue(Files.exists(res.resolve("main.png")));
    }

    @Test
    public void versionNameWithLetterSuffixStillStarts() throws Exception {
        // The version name is changed in the shadow package manager before launch, so DGJQ reads
        // 1.0.0-beta.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.quanovan.dgjq.uc").versionName = "1.0.0-beta";
        // This equals the version name with .0 appended, so launch must neither fail on the
        // non-numeric part nor wipe the update.
        Files.writeString(files().resolve("version.abc"), "1.0.0-beta.0");
        Path res = downloadedUpdate();
        launch();
        assertTrue(Files.exists(res.resolve("main.png")));
    }

    @Test
    public void verCmpOrdersVersionsPartByPart() {
        DGJQ dgjq = launch();
        // The results are 1, -1 and 0. Parts are compared as numbers, so 2 comes before 10
        // although the string "2" sorts after "10".
        assertEquals(1, dgjq.VerCmp("1.0.0.0", "0.9.9.9"));
        assertEquals(-1, dgjq.VerCmp("1.2.0.0", "1.10.0.0"));
        assertEquals(0, dgjq.VerCmp("1.0.0.0", "1.0.0.0"));
    }

    @Test
    public void updatedLibraryIsRenamedAndLoaded() throws Exception {
        Files.writeString(files().resolve("version.abc"), "1.0.0.0");
        Path lib = Files.createDirectories(files().resolve("Update/lib"));
        // Copies libcocos2dcpp.so from java.library.path so that the renamed copy can really be
        // loaded.
        Files.copy(Paths.get(System.getProperty("java.library.path"), "libcocos2dcpp.so"), lib.resolve("libcocos2dcpp.so"));
        launch();
        assertFalse(Files.exists(lib.resolve("libcocos2dcpp.so")));
        assertTrue(Files.exists(lib.resolve("libnew.so")));
        // The loadLibrary log shows the rename and then the new file's name. The version matches,
        // so Update is kept and the library is found.
        assertEquals(List.of("ReName success", "libnew.so"), logs("loadLibrary"));
        // The engine must still answer InitResult after loading from the updated library.
        assertEquals(List.of("SendMessage AndroidMessage InitResult true"), logs("cocos2dcpp"));
    }
}
