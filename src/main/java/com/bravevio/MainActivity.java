/*
 * Runs the main lesson menu of a language-learning app and keeps its shared state in the static
 * appState object imported from SplashActivity. onCreate wires seventeen lesson buttons. Each
 * button stores its number in appState and opens either Main2Activity or Main3Activity. onCreate
 * also prepares the recording folders, a shared MediaPlayer and MediaRecorder, and banner ads when
 * appState.adsEnabled is set. Choosing the screenshot menu item sets appState flags and restarts
 * this activity; the new onCreate then starts a timer that clicks lesson buttons in a fixed order
 * and saves a screenshot. onDestroy releases the shared media objects, and both onDestroy and the
 * back key tear down the interstitials held by the two lesson activities.
 */
package com.bravevio;

import static com.bravevio.SplashActivity.appState;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;

import learn.finnish.language.app.free.R;

/**
 * Serves as the completion and prepared listener for the MediaPlayer that onCreate creates. The
 * MediaRecorder listener methods are implemented with empty bodies.
 */
public class MainActivity extends AppCompatActivity
        implements MediaPlayer.OnCompletionListener, MediaRecorder.OnInfoListener,
        MediaRecorder.OnErrorListener, MediaPlayer.OnPreparedListener {

    /**
     * Lesson buttons bound in onCreate to layout ids imageButton2 to imageButton17. Each button's
     * number matches both its id and the lesson number it stores; buttonOne is declared separately
     * further down.
     */
    Button buttonTwo;
    Button buttonThree;
    Button buttonFour;
    Button buttonFive;
    Button buttonSix;
    Button buttonSeven;
    Button buttonEight;
    Button buttonNine;
    Button buttonTen;
    Button buttonEleven;
    Button buttonTwelve;
    Button buttonThirteen;
    Button buttonFourteen;
    Button buttonFifteen;
    Button buttonSixteen;
    Button buttonSeventeen;

    /**
     * The RECORDED_FILES directory under the app's private files dir. Its path, with a trailing
     * separator, goes into appState.path.
     */
    File recordedFilesInternal;
    /**
     * The RECORDED_FILES directory under the public DCIM folder. Its path feeds
     * appState.folderPath and therefore the recording path.
     */
    File recordedFilesDcim;

    /**
     * The steps run in a set order. appState's host and context come first, because the permission
     * checks and storage setup read them. Then come views, ads, click listeners, folders and media
     * objects. The optional screenshot timer is last, because it clicks buttons that must already
     * be wired.
     */
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window features must be requested before setContentView, so this
        // call has to stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_FULLSCREEN is passed as both value and mask so only that flag changes.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        // The toolbar becomes the action bar, so the menu built in onCreateOptionsMenu shows in
        // it.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // The screen is locked to portrait regardless of device rotation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        appState.hostActivity = this;
        appState.appContext = getApplicationContext();
        // Setup runs only when the context exists and the permission named in permissionName is
        // not yet granted.
        appState.permissionName = "android.permission.WRITE_EXTERNAL_STORAGE";
        if (!(appState.appContext == null || ContextCompat.checkSelfPermission(appState.appContext, appState.permissionName) == PackageManager.PERMISSION_GRANTED)) {
            LessonApp.setupRecordingStorage(appState.hostActivity);
        }
        // The same for the read permission, which permissionName still holds after onCreate.
        appState.permissionName = "android.permission.READ_EXTERNAL_STORAGE";
        if (!(appState.appContext == null || ContextCompat.checkSelfPermission(appState.appContext, appState.permissionName) == PackageManager.PERMISSION_GRANTED)) {
            LessonApp.setupRecordingStorage(appState.hostActivity);
        }
        buttonOne = (Button) findViewById(R.id.imageButton1);
        buttonSeven = (Button) findViewById(R.id.imageButton7);

        buttonTwo = (Button) findViewById(R.id.imageButton2);
        buttonEight = (Button) findViewById(R.id.imageButton8);

        buttonThree = (Button) findViewById(R.id.imageButton3);
        buttonNine = (Button) findViewById(R.id.imageButton9);

        buttonFour = (Button) findViewById(R.id.imageButton4);
        buttonTen = (Button) findViewById(R.id.imageButton10);

        buttonFive = (Button) findViewById(R.id.imageButton5);
        buttonEleven = (Button) findViewById(R.id.imageButton11);

        buttonSix = (Button) findViewById(R.id.imageButton6);
        buttonTwelve = (Button) findViewById(R.id.imageButton12);

        buttonThirteen = (Button) findViewById(R.id.imageButton13);
        buttonFourteen = (Button) findViewById(R.id.imageButton14);
        buttonFifteen = (Button) findViewById(R.id.imageButton15);
        buttonSixteen = (Button) findViewById(R.id.imageButton16);
        buttonSeventeen = (Button) findViewById(R.id.imageButton17);

        setTitle(getResources().getString(R.string.BigTitle));
        // The package name is what the rate and share menu items later hand to AdHelper.
        appState.packageName = getApplicationContext().getPackageName();

        // The row7 layout holds the rectangle ad. It is made visible first and is hidden again
        // only in the else branch when ads are off.
        this.adContainerRow = (LinearLayout) findViewById(R.id.row7);

        this.adContainerRow.setVisibility(View.VISIBLE);

        if (appState.adsEnabled) {
            // With ads on, a com.facebook.ads rectangle of height 250 is built from the
            // idRectangle_FB string and added to row7. It then goes, together with the layout's
            // ad_view111 banner, to AdHelper.loadBanner with the "fb" tag.
            this.facebookAdView = new com.facebook.ads.AdView(this,
                    getResources().getString(R.string.idRectangle_FB),
                    AdSize.RECTANGLE_HEIGHT_250);
            this.adContainerRow.addView(facebookAdView);

            adViewBanner = (com.google.android.gms.ads.AdView) findViewById(R.id.ad_view111);

            AdHelper.loadBanner("fb", adViewBanner, facebookAdView);
        } else {
            adContainerRow.setVisibility(View.GONE);
        }

        // Every click handler stores the same number in both selectedLesson and pressCount and
        // then starts a lesson screen. Lessons 1 to 6, 10, 11, 13, 16 and 17 open Main2Activity;
        // lessons 7, 8, 9, 12, 14 and 15 open Main3Activity. For example, button twelve sets both
        // fields to 12 and opens Main3Activity.
        buttonOne.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                int i = 1;
                appState.selectedLesson = i;
                appState.pressCount = i;
                openMain2Activity();
            }
        });
        buttonTwo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                int i = 2;
                appState.selectedLesson = i;
                appState.pressCount = i;
                openMain2Activity();
            }
        });
        buttonThree.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                int i = 3;
                appState.selectedLesson = i;
                appState.pressCount = i;
                openMain2Activity();
            }
        });
        buttonFour.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                int i = 4;
                appState.selectedLesson = i;
                appState.pressCount = i;
                openMain2Activity();
            }
        });
        buttonFive.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                int i = 5;
                appState.selectedLesson = i;
                appState.pressCount = i;
                openMain2Activity();
            }
        });
        buttonSix.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                int i = 6;
                appState.selectedLesson = i;
                appState.pressCount = i;
                openMain2Activity();
            }
        });
        // Button seven is the lowest-numbered lesson that opens Main3Activity instead of
        // Main2Activity.
        buttonSeven.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                int i = 7;
                appState.selectedLesson = i;
                appState.pressCount = i;
                openMain3Activity();
            }
        });
        buttonEight.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                int i = 8;
                appState.selectedLesson = i;
                appState.pressCount = i;
                openMain3Activity();
            }
        });
        buttonNine.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                int i = 9;
                appState.selectedLesson = i;
                appState.pressCount = i;
                openMain3Activity();
            }
        });
        buttonTen.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                int i = 10;
                appState.selectedLesson = i;
                appState.pressCount = i;
                openMain2Activity();
            }
        });
        buttonEleven.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                int i = 11;
                appState.selectedLesson = i;
                appState.pressCount = i;
                openMain2Activity();
            }
        });
        buttonTwelve.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                int i = 12;
                appState.selectedLesson = i;
                appState.pressCount = i;
                openMain3Activity();
            }
        });
        buttonThirteen.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                int i = 13;
                appState.selectedLesson = i;
                appState.pressCount = i;
                openMain2Activity();
            }
        });
        buttonFourteen.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                int i = 14;
                appState.selectedLesson = i;
                appState.pressCount = i;
                openMain3Activity();
            }
        });
        buttonFifteen.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                int i = 15;
                appState.selectedLesson = i;
                appState.pressCount = i;
                openMain3Activity();
            }
        });
        buttonSixteen.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                int i = 16;
                appState.selectedLesson = i;
                appState.pressCount = i;
                openMain2Activity();
            }
        });
        buttonSeventeen.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                int i = 17;
                appState.selectedLesson = i;
                appState.pressCount = i;
                openMain2Activity();
            }
        });

        this.recordedFilesDcim = new File(Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + "RECORDED_FILES");

        // The folder is created only for the teacher role. For other roles an absent folder stays
        // absent, and folderPath falls back to the empty string below.
        if (!this.recordedFilesDcim.exists() & appState.userRole == "teacher") {
            this.recordedFilesDcim.mkdir();
        }

        // folderPath ends with a separator so a file name can be appended directly, as recordPath
        // does below.
        if (this.recordedFilesDcim.exists()) {
            appState.folderPath = this.recordedFilesDcim.toString() + File.separator;
        } else {
            appState.folderPath = "";
        }

        this.recordedFilesInternal = new File(
                this.getFilesDir() + File.separator + "RECORDED_FILES");

        // The private directory is likewise created only for the teacher role; appState.path
        // becomes the empty string when it does not exist.
        if (!this.recordedFilesInternal.exists() &
                appState.userRole == "teacher") {
            this.recordedFilesInternal.mkdir();
        }

        if (this.recordedFilesInternal.exists()) {
            appState.path = this.recordedFilesInternal.toString() + File.separator;
        } else {
            appState.path = "";
        }
        // With the DCIM folder present, recordPath becomes ".../DCIM/RECORDED_FILES/file1.mp3".
        // With it absent, folderPath is "" and recordPath is just "file1.mp3", a bare relative
        // name.
        appState.recordPath = appState.folderPath + "file1.mp3";
        // Fresh player and recorder objects are made on each onCreate, once an earlier instance's
        // are released. onDestroy frees them only while this instance is still the host.
        releaseMediaPlayers();
        appState.mediaPlayer = new MediaPlayer();
        appState.mediaRecorder = new MediaRecorder();

        // Both listeners point back at this activity, whose onCompletion and onPrepared methods
        // have empty bodies.
        MediaPlayer mediaPlayer = appState.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(this);
        }
        MediaPlayer mediaPlayer2 = appState.mediaPlayer;
        if (mediaPlayer2 != null) {
            mediaPlayer2.setOnPreparedListener(this);
        }
        // Three resource strings are copied into appState. versionName and exerciseName become the
        // targets of the first and third download menu items.
        appState.versionName = appState.appContext.getResources().getString(R.string.URL1);
        appState.wordText = appState.appContext.getResources().getString(R.string.URL2);
        appState.exerciseName = appState.appContext.getResources().getString(R.string.URL3);

        if (appState.screenshotMode) {
            // captureStep starts at 1 so the first tick only advances it to 2. Lessons are clicked from
            // the next tick on.
            appState.captureStep = 1;
            // In screenshot mode, opens the lessons one after another on each tick
            new CountDownTimer(1500, 550) {
                // The timer ticks every 550 ms until 1500 ms have passed, so only a few ticks run
                // per start. On the first tick captureStep moves from 1 to 2; on each later tick
                // the button that matches the current openCount is clicked. Within this method
                // only the step 1 and step 17 branches raise openCount. Steps 1 to 6 open the six
                // lessons that go to Main3Activity, steps 7 to 16 open ten lessons that go to
                // Main2Activity, and step 17 saves screenshot 1.
                public void onTick(long millisUntilFinished) {
                    // The openCount checks run top to bottom within one tick. 1 is tested last, so
                    // raising it to 2 there does not also click button eight in the same tick.
                    // 17 is likewise raised to 18, which no check matches. 18 is what
                    // onFinish looks for.
                    if (appState.captureStep == 2) {
                        if (appState.openCount == 2) {
                            MainActivity.this.buttonEight.callOnClick();
                        }

                        if (appState.openCount == 3) {
                            MainActivity.this.buttonNine.callOnClick();
                        }
                        if (appState.openCount == 4) {
                            MainActivity.this.buttonTwelve.callOnClick();
                        }
                        if (appState.openCount == 5) {
                            MainActivity.this.buttonFourteen.callOnClick();
                        }
                        if (appState.openCount == 6) {
                            MainActivity.this.buttonFifteen.callOnClick();
                        }
                        if (appState.openCount == 7) {
                            MainActivity.this.buttonSixteen.callOnClick();
                        }
                        if (appState.openCount == 8) {
                            MainActivity.this.buttonSeventeen.callOnClick();
                        }
                        if (appState.openCount == 9) {
                            MainActivity.buttonOne.callOnClick();
                        }
                        if (appState.openCount == 10) {
                            MainActivity.this.buttonTwo.callOnClick();
                        }
                        if (appState.openCount == 11) {
                            MainActivity.this.buttonThree.callOnClick();
                        }
                        if (appState.openCount == 12) {
                            MainActivity.this.buttonFour.callOnClick();
                        }
                        if (appState.openCount == 13) {
                            MainActivity.this.buttonFive.callOnClick();
                        }
                        if (appState.openCount == 14) {
                            MainActivity.this.buttonSix.callOnClick();
                        }
                        if (appState.openCount == 15) {
                            MainActivity.this.buttonTen.callOnClick();
                        }
                        if (appState.openCount == 16) {
                            MainActivity.this.buttonEleven.callOnClick();
                        }
                        if (appState.openCount == 17) {
                            // The screenshot is written with index 1 into folderPath, which is the
                            // empty string when the DCIM folder does not exist.
                            AdHelper.saveScreenshot(appState.hostActivity, 1, appState.folderPath);
                            appState.openCount = appState.openCount + 1;
                        }
                        if (appState.openCount == 1) {
                            MainActivity.this.buttonSeven.callOnClick();
                            appState.openCount = appState.openCount + 1;
                        }
                    }

                    if (appState.captureStep == 1) {
                        appState.captureStep = appState.captureStep + 1;
                    }
                }

                // onFinish runs once the 1500 ms are over, whatever step has been reached. The
                // toast uses the application context rather than this activity.
                public void onFinish() {
                    // The toast appears only after the screenshot step has moved openCount to 18.
                    if (appState.openCount == 18) {
                        Toast.makeText(appState.appContext, "finish", Toast.LENGTH_LONG).show();
                    }
                }
            }.start();
        }
    }

    /**
     * The action_download_first item is hidden when lessonTitle is one of the names accepted by
     * isKnownLanguage. The findItem null check lets a menu without that item pass without a crash.
     * Returning true makes the menu show.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);

        appState.storeName.equals("samsung");
        if (menu.findItem(R.id.action_download_first) != null && isKnownLanguage()) {
            menu.findItem(R.id.action_download_first).setVisible(false);
        }

        return true;
    }

    /**
     * The id checks are separate ifs rather than else-if, but each item has a single id, so at
     * most one branch runs. Every path, handled or not, ends in the superclass call.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_rate) {
            AdHelper.openAppPage(appState.appContext, appState.packageName);
        }

        // versionName holds the URL1 resource string loaded in onCreate, not a version number
        // taken from the package.
        if (id == R.id.action_download_first) {
            AdHelper.openAppPage(appState.appContext, appState.versionName);
        }

        if (id == R.id.action_download_third) {
            AdHelper.openAppPage(appState.appContext, appState.exerciseName);
        }

        if (id == R.id.action_other_appli) {
            AdHelper.openDeveloperPage(appState.appContext, "www.vendor-site.example");
        }

        if (id == R.id.action_activate_screenshot) {
            // This restarts the activity, so the timer setup in onCreate runs with openCount 1.
            activateScreenshot();
        }

        if (id == R.id.action_exit) {
            // finish closes only this activity. The back key instead goes through exitApp, which
            // ends the whole process.
            finish();
        }

        if (id == R.id.action_share_appli) {
            AdHelper.shareApp(appState.appContext, appState.packageName);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The interstitials are torn down before exitApp, because the System.exit inside exitApp ends
     * the process.
     */
    public void onBackPressed() {
        this.destroyInterstitialAds();
        exitApp();
        super.onBackPressed();
    }

    /**
     * The recorder info and error callbacks have empty bodies, so recorder events get no reaction
     * on this screen.
     */
    public void onInfo(MediaRecorder mediaRecorder, int what, int extra) {
    }

    public void onError(MediaRecorder mediaRecorder, int what, int extra) {
    }

    /**
     * Playback completion and preparation need no reaction here; these methods exist to satisfy
     * the listener interfaces registered in onCreate.
     */
    public void onCompletion(MediaPlayer mediaPlayer) {
    }

    public void onPrepared(MediaPlayer mediaPlayer) {
    }

    /**
     * Unlike the other buttons this field is static, so the timer reads it as
     * MainActivity.buttonOne. It holds whichever button the most recent onCreate assigned.
     */
    static Button buttonOne;

    /**
     * The order matters here. The flag and openCount must be set before the restart, because the new
     * onCreate reads them to start the screenshot timer.
     */
    public void activateScreenshot() {
        appState.screenshotMode = true;
        appState.openCount = 1;
        restartActivity();
    }

    /**
     * The interstitials are destroyed whether or not this instance is still the host. Only the
     * media release depends on being the host.
     */
    protected void onDestroy() {
        this.destroyInterstitialAds();
        // restartActivity's new instance may already have made itself host and built a new player
        // and recorder. This check keeps the old instance from releasing those.
        if (appState.hostActivity == this) {
            this.releaseMediaPlayers();
        }

        super.onDestroy();
    }

    /**
     * The com.facebook.ads interstitials get destroy(), while the AdMob ones are only dropped by
     * nulling their static references. The whole block is skipped when adsEnabled is false.
     */
    protected void destroyInterstitialAds() {
        if (appState.adsEnabled) {
            if (Main2Activity.AdHolder.fbInterstitial != null) {
                Main2Activity.AdHolder.fbInterstitial.destroy();
            }
            if (Main2Activity.AdHolder.adMobInterstitial != null) {
                Main2Activity.AdHolder.adMobInterstitial = null;
            }

            if (Main3Activity.AdHolder.facebookInterstitial != null) {
                Main3Activity.AdHolder.facebookInterstitial.destroy();
            }
            if (Main3Activity.AdHolder.adMobInterstitial != null) {
                Main3Activity.AdHolder.adMobInterstitial = null;
            }
        }
    }

    /**
     * finish runs first, then System.exit(0) ends the app's process, including any other of its
     * activities still open. System.exit does not return to the caller.
     */
    public void exitApp() {
        finish();
        System.exit(0);
    }

    /**
     * The match is exact and case-sensitive against 24 names; for example "Finnish" gives true and
     * "finnish" gives false. String.valueOf turns a null lessonTitle into "null", which matches no
     * name, so null yields false rather than an exception.
     */
    public boolean isKnownLanguage() {
        if (String.valueOf(appState.lessonTitle).equals("Danish") ||
                String.valueOf(appState.lessonTitle).equals("Finnish") ||
                String.valueOf(appState.lessonTitle).equals("Norwegian") ||
                String.valueOf(appState.lessonTitle).equals("Ukrainian") ||
                String.valueOf(appState.lessonTitle).equals("Polish") ||
                String.valueOf(appState.lessonTitle).equals("Portuguese") ||
                String.valueOf(appState.lessonTitle).equals("Spanish") ||
                String.valueOf(appState.lessonTitle).equals("Bulgarian") ||
                String.valueOf(appState.lessonTitle).equals("Turkish") ||
                String.valueOf(appState.lessonTitle).equals("Russian") ||
                String.valueOf(appState.lessonTitle).equals("Japanese") ||
                String.valueOf(appState.lessonTitle).equals("Korean") ||
                String.valueOf(appState.lessonTitle).equals("Malay") ||
                String.valueOf(appState.lessonTitle).equals("Indonesian") ||
                String.valueOf(appState.lessonTitle).equals("Filipino") ||
                String.valueOf(appState.lessonTitle).equals("Serbian") ||
                String.valueOf(appState.lessonTitle).equals("English") ||
                String.valueOf(appState.lessonTitle).equals("Romanian") ||
                String.valueOf(appState.lessonTitle).equals("Croatian") ||
                String.valueOf(appState.lessonTitle).equals("Thai") ||
                String.valueOf(appState.lessonTitle).equals("Estonian") ||
                String.valueOf(appState.lessonTitle).equals("Hungarian") ||
                String.valueOf(appState.lessonTitle).equals("Czech") ||
                String.valueOf(appState.lessonTitle).equals("Vietnamese"))

            return true;

        else {
            return false;
        }
    }

    /**
     * A fresh MainActivity starts before this one finishes. Its onCreate rereads appState, such as
     * screenshotMode and openCount, and rebuilds the media objects and ads.
     */
    public void restartActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * The lesson number is already in appState, because every caller sets selectedLesson and
     * pressCount just before this call.
     */
    public void openMain2Activity() {
        startActivity(new Intent(this, Main2Activity.class));
    }

    public void openMain3Activity() {
        startActivity(new Intent(this, Main3Activity.class));
    }

    /**
     * Each object is released and then nulled, so a second call does nothing. This lets onCreate
     * call the method even when no player or recorder exists yet.
     */
    public void releaseMediaPlayers() {
        if (appState.mediaPlayer != null) {
            appState.mediaPlayer.release();
            appState.mediaPlayer = null;
        }

        if (appState.mediaRecorder != null) {
            appState.mediaRecorder.release();
            appState.mediaRecorder = null;
        }
    }

    /**
     * The row7 container that holds the rectangle ad; it is set to GONE when ads are disabled.
     */
    private LinearLayout adContainerRow;
    /**
     * The rectangle ad built in onCreate only when ads are enabled; otherwise it stays null.
     */
    private com.facebook.ads.AdView facebookAdView;
    /**
     * The static banner found as ad_view111 and passed to AdHelper.loadBanner together with the
     * rectangle ad.
     */
    static AdView adViewBanner;
}
