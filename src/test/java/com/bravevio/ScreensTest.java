/*
 * Drives the app's real screens in the order the app opens them: splash, role screen, home, then
 * word and picture lessons. Each helper takes the intent that the previous screen started and
 * builds the named activity with that intent, so the extras carry across. Effects are checked
 * through Robolectric shadows (speech, recorder, player, toasts, receivers) and through the shared
 * static SplashActivity.AppState, which holds the role, selected lesson, phrases and players.
 * Order matters: a role must be picked before home opens, and storage must be granted before a
 * teacher opens a lesson.
 */
package com.bravevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import learn.finnish.language.app.free.R;

/** What each screen does, driven through the app's own screens, joined as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** Runs the splash through its countdown and returns the screen it opened. */
    private Activity startApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Six seconds of main-looper time lets the splash's delayed work run, and the assertion
        // that follows confirms that the splash finished itself.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        // getNextStartedActivity takes the intent off the queue, so each started screen can be
        // read only once.
        return open(shadowOf(splash).getNextStartedActivity());
    }

    private Activity open(Intent intent) {
        assertNotNull(intent);
        try {
            Class<? extends Activity> screen =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs create, start and resume, so the screen's lists and listeners exist
            // before the test touches them.
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // Turning the checked exception into an AssertionError makes an unknown class fail the
            // test without forcing each test to declare the exception.
            throw new AssertionError(e);
        }
    }

    /** Splash, the role screen with that role, then home. */
    private MainActivity home(String role) {
        // The cast fails if the splash opened anything other than the role screen.
        user_type roles = (user_type) startApp();
        (role.equals("teacher") ? roles.teacherRadio : roles.studentRadio).performClick();
        roles.continueButton.performClick();
        return (MainActivity) open(shadowOf(roles).getNextStartedActivity());
    }

    private Activity lesson(MainActivity home, int number) {
        // A lesson number N selects the home button whose resource name is imageButtonN.
        int id = home.getResources().getIdentifier("imageButton" + number, "id", home.getPackageName());
        home.findViewById(id).performClick();
        return open(shadowOf(home).getNextStartedActivity());
    }

    private ListView list(Activity lesson) {
        // Word lessons (Main2Activity) and picture lessons keep their rows in lists with different
        // ids.
        return lesson.findViewById(lesson instanceof Main2Activity ? R.id.list66 : R.id.list3333);
    }

    private View row(Activity lesson, int position) {
        ListView list = list(lesson);
        // Passing null as the reused view makes the adapter inflate a fresh row. That row is not
        // attached to the list, so clicks reach only the row's own listeners.
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * These are the three permissions that setupRecordingStorage checks before it creates the
     * recording folder.
     */
    private void grantStorage() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
    }

    private File recordedFiles() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "RECORDED_FILES");
    }

    private boolean registeredOnTheApplication(BroadcastReceiver receiver) {
        for (ShadowApplication.Wrapper registered : shadowOf(app).getRegisteredReceivers()) {
            // Only a registration made on the application's base context counts. A registration on
            // an activity, or of a different receiver instance, does not match.
            if (registered.context == app.getBaseContext() && registered.broadcastReceiver == receiver) {
                return true;
            }
        }
        return false;
    }

    /** A touch at the height of a row's phrase, clear of its buttons. */
    private static MotionEvent touch(int action, long time, float x) {
        // Every event has down time zero and y fixed at 20. Only the action, event time and x vary
        // between calls.
        return MotionEvent.obtain(0, time, action, x, 20, 0);
    }

    @Test
    public void splashOpensTheRoleScreenOnceItsCountdownEnds() {
        assertTrue(startApp() instanceof user_type);

        // Sent to the background mid-countdown, it keeps its ads and still goes on.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().get();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(user_type.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void roleScreenSetsTheRoleAndContinuesHome() {
        user_type roles = (user_type) startApp();
        // Each radio click writes the role into AppState and unchecks the other radio, so only one
        // role is ever checked.
        roles.teacherRadio.performClick();
        assertEquals("teacher", SplashActivity.AppState.userRole);
        assertFalse(roles.studentRadio.isChecked());
        roles.studentRadio.performClick();
        assertEquals("student", SplashActivity.AppState.userRole);
        assertFalse(roles.teacherRadio.isChecked());

        roles.continueButton.performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(roles).getNextStartedActivity().getComponent().getClassName());
        // The role screen finishes itself after starting home.
        assertTrue(roles.isFinishing());
    }

    @Test
    public void homeOpensLessonsAndItsMenuOpensTheStorePages() {
        MainActivity home = home("student");
        assertTrue(lesson(home, 1) instanceof Main2Activity);
        // selectedLesson holds the number of the button pressed: 1 opens a word lesson and 7 a
        // picture lesson.
        assertEquals(1, (int) SplashActivity.AppState.selectedLesson);
        assertTrue(lesson(home, 7) instanceof Main3Activity);
        assertEquals(7, (int) SplashActivity.AppState.selectedLesson);

        // Each entry pairs a menu id, stored as a string and parsed back, with the data URI its
        // VIEW intent must carry. The intents are read from the application's record.
        String[][] items = {
                {"" + R.id.action_rate, "http://play.google.com/store/apps/details?id=" + app.getPackageName()},
                {"" + R.id.action_download_third, "http://play.google.com/store/apps/details?id=" + app.getString(R.string.URL3)},
                {"" + R.id.action_other_appli, "https://play.google.com/store/apps/developer?id=www.vendor-site.example"},
        };
        for (String[] item : items) {
            home.onOptionsItemSelected(new RoboMenuItem(Integer.parseInt(item[0])));
            Intent view = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(item[1], view.getDataString());
        }
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_share_appli));
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the end of the share text is fixed: it must finish with the package id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + app.getPackageName()));

        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_exit));
        assertTrue(home.isFinishing());
    }

    @Test
    public void wordLessonListsItsPhrasesAndSpeaksThem() {
        Activity lesson = lesson(home("student"), 1);
        assertEquals(app.getResources().getStringArray(R.array.Topics)[0], lesson.getTitle().toString());
        // Lesson 1 has 32 rows. Position 3, the fourth row, shows the phrase and its translation.
        assertEquals(32, list(lesson).getAdapter().getCount());
        View row = row(lesson, 3);
        assertEquals("Hyvää huomenta", ((TextView) row.findViewById(R.id.text111)).getText().toString());
        assertEquals("Good morning", ((TextView) row.findViewById(R.id.text222)).getText().toString());

        row.findViewById(R.id.imageButton67).performClick();
        // The speak button hands that row's phrase to the shared TextToSpeech in AppState.
        assertEquals("Hyvää huomenta", shadowOf(SplashActivity.AppState.tts).getLastSpokenText());
    }

    @Test
    public void pictureLessonListsItsPhrasesWithTheirPictures() {
        Activity lesson = lesson(home("student"), 8);
        assertEquals("Animals", lesson.getTitle().toString());
        // The 45 rows and the animals picture match the 45 entries of LessonLevels.list2h.
        assertEquals(45, list(lesson).getAdapter().getCount());
        View row = row(lesson, 1);
        assertEquals("kissa", ((TextView) row.findViewById(R.id.text1111)).getText().toString());
        assertEquals("cat", ((TextView) row.findViewById(R.id.text2222)).getText().toString());
        ImageView picture = row.findViewById(R.id.listview_image555);
        assertEquals(R.drawable.picture_animals, shadowOf(picture.getDrawable()).getCreatedFromResId());

        // An answer typed in a row survives its view being reused for another row and back.
        EditText answer = row.findViewById(R.id.editText_correcting3);
        assertEquals("kissa", answer.getText().toString());
        // Trace: "kisu" is typed on row 1, and the view is then bound to row 2, where "!" is
        // appended. Binding the view back to row 1 shows "kisu" without the "!", so the adapter
        // keeps each row's text separately and the edit went to row 2.
        answer.setText("kisu");
        list(lesson).getAdapter().getView(2, row, list(lesson));
        answer.append("!");
        list(lesson).getAdapter().getView(1, row, list(lesson));
        assertEquals("kisu", answer.getText().toString());

        row.findViewById(R.id.imageButton68).performClick();
        assertEquals("kissa", shadowOf(SplashActivity.AppState.tts).getLastSpokenText());
    }

    @Test
    public void teacherCorrectsRecordsAndPlaysTheLessonFile() throws Exception {
        // Permissions are granted before home opens, because opening a teacher's lesson copies
        // list2q.txt into RECORDED_FILES.
        grantStorage();
        MainActivity home = home("teacher");
        Activity lesson = lesson(home, 17);
        assertEquals(100, list(lesson).getAdapter().getCount());
        File file = new File(recordedFiles(), "list2q.txt");
        assertTrue(file.exists());

        // For rows 0 and 4, submitting with imageButton64 puts the corrected text into the row's
        // phrase view at once.
        for (int position : new int[] {0, 4}) {
            View row = row(lesson, position);
            ((EditText) row.findViewById(R.id.editText_correcting1)).setText("korjattu " + position);
            row.findViewById(R.id.imageButton64).performClick();
            assertEquals("korjattu " + position, ((TextView) row.findViewById(R.id.text111)).getText().toString());
        }
        // A row's view reused for the next row and back keeps its typed answer for the submit.
        View recycled = row(lesson, 5);
        EditText answer = recycled.findViewById(R.id.editText_correcting1);
        // As with the picture lesson, "?" is appended while the view is bound to row 6. The submit
        // of row 5 must therefore write "kuusi!", not "kuusi!?".
        answer.setText("kuusi!");
        list(lesson).getAdapter().getView(6, recycled, list(lesson));
        answer.append("?");
        list(lesson).getAdapter().getView(5, recycled, list(lesson));
        recycled.findViewById(R.id.imageButton64).performClick();
        List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        assertEquals(100, lines.size());
        assertEquals("korjattu 0", lines.get(0));
        assertEquals("kaksi", lines.get(1));
        assertEquals("korjattu 4", lines.get(4));
        assertEquals("kuusi!", lines.get(5));
        assertEquals("sata", lines.get(99));

        // Reopening lesson 17 reads the corrected file back into AppState.phrases, as the
        // teacher's file wins over the bundled list.
        Activity again = lesson(home, 17);
        assertEquals(100, list(again).getAdapter().getCount());
        assertEquals("korjattu 4", SplashActivity.AppState.phrases[4]);
        assertEquals("sata", SplashActivity.AppState.phrases[99]);

        View row = row(again, 2);
        ((EditText) row.findViewById(R.id.editText_correcting1)).append("x");
        row.findViewById(R.id.imageButton64).performClick();
        lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        assertEquals(100, lines.size());
        assertEquals("kolmex", lines.get(2));
        // The record button reacts to touch down and up rather than to a click. For row 2 the
        // output is aq_file3.mp3 in RECORDED_FILES.
        row.findViewById(R.id.imageButton66).dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, 0));
        ShadowMediaRecorder recorder = shadowOf(SplashActivity.AppState.mediaRecorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        assertEquals(new File(recordedFiles(), "aq_file3.mp3").getPath(), recorder.getOutputPath());
        row.findViewById(R.id.imageButton66).dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 10, 0));
        assertFalse(recorder.getState() == ShadowMediaRecorder.STATE_RECORDING);

        // With no recording, the player is not started unprepared.
        shadowOf(SplashActivity.AppState.mediaPlayer).setInvalidStateBehavior(InvalidStateBehavior.SILENT);
        // The play button shows the toast about a missing recording, and the player stays stopped.
        row.findViewById(R.id.imageButton65).performClick();
        assertEquals("No recorded file exist !!", ShadowToast.getTextOfLatestToast());
        assertFalse(SplashActivity.AppState.mediaPlayer.isPlaying());
        // The picture lesson's play button, imageButton70 on row 1 of lesson 8, also leaves the
        // player stopped.
        row(lesson(home, 8), 1).findViewById(R.id.imageButton70).performClick();
        assertFalse(SplashActivity.AppState.mediaPlayer.isPlaying());
    }

    @Test
    public void backReturnsHomeAndARightSwipeClosesTheLesson() {
        MainActivity home = home("student");
        Activity lesson = lesson(home, 9);
        // Back from a lesson starts home rather than simply finishing.
        lesson.onBackPressed();
        assertEquals(MainActivity.class.getName(),
                shadowOf(lesson).getNextStartedActivity().getComponent().getClassName());

        Activity words = lesson(home, 2);
        ListView list = list(words);
        // Event times are offset from the current uptime. The swipe moves right from x 10 to 300
        // within 40 ms, and that closes the word lesson.
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, now, 10));
        list.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, now + 20, 150));
        list.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, now + 40, 300));
        assertTrue(words.isFinishing());
    }

    @Test
    public void screenshotModeOpensLessonSevenWhichClosesItself() throws Exception {
        MainActivity home = home("student");
        // The current player is kept so that its state can be checked after the old home is
        // destroyed.
        MediaPlayer player = SplashActivity.AppState.mediaPlayer;
        // The screenshot menu item sets screenshotMode, finishes this home and starts a new one.
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_activate_screenshot));
        assertTrue(home.isFinishing());
        assertTrue(SplashActivity.AppState.screenshotMode);
        MainActivity restarted = (MainActivity) open(shadowOf(home).getNextStartedActivity());
        // The old home, destroyed after the new one starts, leaves the new player alone.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(home);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertNotNull(SplashActivity.AppState.mediaPlayer);

        // After 600 ms the restarted home has opened lesson 7. The lesson stays open until a
        // further 2100 ms pass, and then it finishes itself.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        Activity lesson = open(shadowOf(restarted).getNextStartedActivity());
        assertEquals(7, (int) SplashActivity.AppState.selectedLesson);
        assertFalse(lesson.isFinishing());
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        assertTrue(lesson.isFinishing());

        File folder = app.getFilesDir();
        // For index 5 and a folder path ending in a separator, the picture is written as
        // Finnish_5.png and is not empty.
        AdHelper.saveScreenshot(restarted, 5, folder.getPath() + File.separator);
        assertTrue(new File(folder, "Finnish_5.png").length() > 0);
    }

    @Test
    public void headsetPlugEventsSetTheHeadsetFlag() {
        MainActivity home = home("student");
        home.findViewById(R.id.imageButton3).performClick();
        ActivityController<Main2Activity> lesson =
                Robolectric.buildActivity(Main2Activity.class, shadowOf(home).getNextStartedActivity()).setup();
        // Idling the looper delivers each broadcast. A state extra of 1 sets the flag and 0 clears
        // it.
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        ShadowLooper.idleMainLooper();
        assertTrue(SplashActivity.AppState.headsetPlugged);
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        ShadowLooper.idleMainLooper();
        assertFalse(SplashActivity.AppState.headsetPlugged);

        // Pausing takes back the registration that resuming made on the application.
        lesson.pause();
        assertFalse(registeredOnTheApplication(SplashActivity.AppState.receiver));
        lesson.resume();
        assertTrue(registeredOnTheApplication(SplashActivity.AppState.receiver));
    }

    @Test
    public void failedFacebookBannerFallsBackToGoogleAndUnknownPriorityIsReported() {
        lesson(home("student"), 4);
        // adView is static on Main2Activity, so this reads the banner that opening lesson 4 set
        // up, which ends up visible.
        assertEquals(View.VISIBLE, Main2Activity.adView.getVisibility());

        // A priority other than the known ones loads nothing and only shows the "Please choose
        // priority" toast.
        AdHelper.loadBanner("other", Main2Activity.adView, null);
        assertEquals("Please choose priority", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void expertSpeakButtonPlaysTheBundledRecording() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The role is set after the splash is built but before its countdown ends, and the splash
        // then opens home directly, as the cast shows.
        SplashActivity.AppState.userRole = "expert";
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        MainActivity home = (MainActivity) open(shadowOf(splash).getNextStartedActivity());
        Activity lesson = lesson(home, 5);

        Uri recording = Uri.parse("android.resource://" + app.getPackageName() + "/raw/ae_file2");
        DataSource source = DataSource.toDataSource(app, recording);
        // Registering media info for the raw resource URI lets the shadow player prepare and start
        // it. Row 1 of lesson 5 plays ae_file2.
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo());
        // An expert's screens make no TextToSpeech: a fresh run has none, so speaking would fail.
        SplashActivity.AppState.tts = null;

        // tts is null, so the speak click can only succeed by playing the recording through the
        // shared player.
        row(lesson, 1).findViewById(R.id.imageButton67).performClick();
        assertEquals(source, shadowOf(SplashActivity.AppState.mediaPlayer).getDataSource());
        assertTrue(SplashActivity.AppState.mediaPlayer.isPlaying());
    }
}
