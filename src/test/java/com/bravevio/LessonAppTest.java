/*
 * Checks the static helpers of LessonApp against a Robolectric application. It covers the language
 * code taken from the lesson title, the choice between a lesson file and a bundled string array by
 * role, in-place line replacement, and storage setup that depends on permissions. The helpers read
 * the shared static SplashActivity.AppState, so each test first sets the fields it relies on. The
 * setup points the app context at the test application and names a scratch file in the app's
 * private files folder.
 */
package com.bravevio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Environment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import learn.finnish.language.app.free.R;

/** The rules that the lessons rest on: language code, lesson lists, corrections and storage. */
@RunWith(RobolectricTestRunner.class)
public class LessonAppTest {

    private Application app;
    private File file;

    @Before
    public void setUp() {
        // appContext is set before every test because the helpers reach the application through
        // AppState rather than through a parameter.
        app = RuntimeEnvironment.getApplication();
        SplashActivity.AppState.appContext = app;
        file = new File(app.getFilesDir(), "list.txt");
    }

    /**
     * Files.write creates or truncates the file, so each call leaves exactly the given text
     * behind.
     */
    private void write(String text) throws Exception {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private String read() throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void languageCodeComesFromTheLessonTitle() {
        // Each title maps to a two-letter code, and a title with no mapping gives null rather than
        // a fallback code.
        SplashActivity.AppState.lessonTitle = "Finnish";
        assertEquals("fi", LessonApp.getLanguageCode());
        SplashActivity.AppState.lessonTitle = "Estonian";
        assertEquals("et", LessonApp.getLanguageCode());
        SplashActivity.AppState.lessonTitle = "Czech";
        assertEquals("cs", LessonApp.getLanguageCode());
        SplashActivity.AppState.lessonTitle = "Croatian";
        assertEquals("hr", LessonApp.getLanguageCode());
        SplashActivity.AppState.lessonTitle = "Klingon";
        assertNull(LessonApp.getLanguageCode());
    }

    @Test
    public void teacherFileWinsOverTheBundledListButNotForAStudent() throws Exception {
        // As a teacher, the file's lines come back in order and the bundled OriginalList2C array
        // is ignored.
        write("yksi\nkaksi\n");
        SplashActivity.AppState.userRole = "teacher";
        String[] lines = LessonApp.loadStringArray(app, R.array.OriginalList2C, file.getPath());
        assertEquals("yksi", lines[0]);
        assertEquals("kaksi", lines[1]);

        // The same file is still on disk, yet a student gets the bundled array, so the role alone
        // makes the choice.
        SplashActivity.AppState.userRole = "student";
        assertArrayEquals(app.getResources().getStringArray(R.array.OriginalList2C),
                LessonApp.loadStringArray(app, R.array.OriginalList2C, file.getPath()));
    }

    @Test
    public void replaceLineKeepsTheOtherLines() throws Exception {
        write("a\nb\nc\n");
        // The line number counts from one: 1 replaces "a", and 3 then replaces "c", while "b" and
        // the trailing newline stay as they were.
        LessonApp.replaceLine(file.getPath(), "X", 1);
        assertEquals("X\nb\nc\n", read());
        LessonApp.replaceLine(file.getPath(), "Y", 3);
        assertEquals("X\nb\nY\n", read());
    }

    @Test
    public void recordingStorageNeedsThePermissionsAndTheFolder() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SplashActivity.AppState.userRole = "teacher";
        // Without the three permissions the call returns false, even for a teacher.
        assertFalse(LessonApp.setupRecordingStorage(activity));

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        assertTrue(LessonApp.setupRecordingStorage(activity));
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "RECORDED_FILES");
        assertTrue(folder.isDirectory());
        // folderPath ends with the separator, so callers can append a file name straight onto it.
        assertEquals(folder.getPath() + File.separator, SplashActivity.AppState.folderPath);

        // A lesson file that cannot be created there is skipped.
        LessonApp.copyRawResourceToFile(app, R.raw.list2c, folder.getPath() + "/missing/list2c.txt");
        // Copying into a folder that does not exist neither creates that folder nor throws.
        assertFalse(new File(folder, "missing").exists());
    }
}
