/*
 * Shows a splash screen with a loading text, fills the static fields of AppState that
 * AudioListAdapter reads, and then opens the next screen for the current role. onCreate resets
 * defaults and reads resources. While adsEnabled is true, it builds an Audience Network and a
 * Publisher interstitial whose close callbacks call openNextScreen. It then starts a five-second
 * timer whose onFinish hands both ads and the role's intent to AdHelper.showInterstitial.
 * Otherwise a two-second timer counts up and calls openNextScreen itself, and releaseAds frees the
 * ads when the screen goes away.
 */
package com.bravevio;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import learn.finnish.language.app.free.R;

public class SplashActivity extends AppCompatActivity {


    //ADMOB ADS
    PublisherInterstitialAd adInterstitial;


    //FACEBOOK ADS
    private InterstitialAd facebookAd;
    public TextView loadingText;

    /**
     * Counts timer ticks from 0, is reset in onCreate before the timer starts, and picks the
     * loading text.
     */
    Integer tickCount;
    /**
     * Text for the current tick; onCreate briefly uses it for the default language code first.
     */
    String dots;

    private final String logTag = SplashActivity.class.getSimpleName();

    /**
     * Destroys the Audience Network ad and drops the Publisher ad reference, only while adsEnabled
     * is true. The null checks let it run before either ad exists. It is called from back press,
     * from onStop while finishing, and from onDestroy.
     */
    protected void releaseAds() {

        if (AppState.adsEnabled) {

            if (facebookAd != null) {
                facebookAd.destroy();
            }
            if (adInterstitial != null){
                adInterstitial = null;
            }
        }
    }

    /**
     * finish closes this screen, and System.exit then ends the whole process.
     */
    public void exitApp() {
        finish();
        System.exit(0);
    }

    /**
     * Starts the main screen for an expert or the user-type screen for a student, then finishes
     * the splash so back does not return to it. With any other role, only finish runs.
     */
    public void openNextScreen() {

        Intent newIntent = new Intent(SplashActivity.this, MainActivity.class);
        Intent newIntent2 = new Intent(SplashActivity.this, user_type.class);

        if (AppState.userRole == "expert") {
            startActivity(newIntent);

        }
        if (AppState.userRole == "student") {
            startActivity(newIntent2);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Ads are released first because exitApp ends the process, so neither super.onBackPressed
        // nor onDestroy follows.
        releaseAds();
        exitApp();
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        //lock to Portrait mode
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            actionBar.hide();
        }

        // These defaults are written on every creation of the splash, replacing what an earlier
        // run of this screen left in AppState.
        AppState.openCount = 1;
        AppState.adsEnabled = true;
        AppState.userRole = "student";
        // A NumberLetters_ value of 1 makes the role expert; any other value keeps student.
        AppState.numberLetters = getResources().getInteger(R.integer.NumberLetters_);
        if (AppState.numberLetters == 1) {
            AppState.userRole = "expert";
        }
        AppState.screenshotMode = false;
        AppState.useTestDevice0 = false;
        AppState.useTestDevice1 = false;
        AppState.useTestDevice2 = false;

        tickCount = 0;
        // The countdown's onFinish passes this activity to AdHelper.showInterstitial as the one
        // starting the next screen.
        AppState.currentActivity = SplashActivity.this;

        AppState.language = Locale.getDefault().getLanguage().toString();
        // The application context, unlike this activity, lasts as long as the process; the adapter
        // uses it for setDataSource and the input method service.
        AppState.appContext = getApplicationContext();

        // Intents are built once with the splash as their context; mainIntent and userTypeIntent
        // go to AdHelper when the countdown ends.
        AppState.mainIntent = new Intent(this, MainActivity.class);
        AppState.main2Intent = new Intent(this, Main2Activity.class);
        AppState.userTypeIntent = new Intent(this, user_type.class);

        loadingText = (TextView) findViewById(R.id.textViewSplash);

        AppState.storeName = getResources().getString(R.string.TheStore_);
        AppState.topics = getResources().getStringArray(R.array.Topics);
        getResources().getStringArray(R.array.listLangues_);
        AppState.lessonTitle = getResources().getString(R.string.ChoixDuLangue).toString();

        //apply the default language, then restore the saved locale
        Resources resources = this.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale savedLocale = configuration.locale;
        // The default language code is applied and then savedLocale is put back, so the
        // configuration ends with the locale it started with.
        dots = Locale.getDefault().getLanguage().toString();
        configuration.locale = new Locale(dots);
        resources.updateConfiguration(configuration, null);

        configuration.locale = savedLocale;
        resources.updateConfiguration(configuration, null);

        CountDownTimer myCount;
        if (AppState.adsEnabled) {
            AudienceNetworkAds.initialize(this);
            facebookAd = new InterstitialAd(this, getResources().getString(R.string.interistial_FB));

            // Only the dismiss callback opens the next screen; the others just log.
            InterstitialAdListener listener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial displayed callback
                    Log.e(logTag, "Interstitial ad displayed.");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Log.e(logTag, "Interstitial ad dismissed.");
                    // Load the Next screen.
                    openNextScreen();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                    Log.e(logTag, "Interstitial ad failed to load: " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed!
                    Log.d(logTag, "Interstitial ad is loaded and ready to be displayed!");
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Interstitial ad clicked callback
                    Log.d(logTag, "Interstitial ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Interstitial ad impression logged callback
                    Log.d(logTag, "Interstitial ad impression logged!");
                }
            };
            facebookAd.setAdListener(listener);

            ////////////Google Interstitial////////
            //prepare an interstitial ad
            adInterstitial = new PublisherInterstitialAd(this);
            adInterstitial.setAdUnitId(getResources().getString(R.string.interistial_ad_unit_id));

            new PublisherAdRequest.Builder().build();
            // Only onAdClosed() moves on to the next screen; onAdLoaded() does nothing.
            adInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdClosed() {
                    openNextScreen();
                }
            });

            // Both ads are loaded through AdHelper only when the configuration reports portrait.
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

                AdHelper.loadInterstitial("both", adInterstitial, facebookAd);

            }

            // Ticks every 200 ms for 5000 ms, about 25 ticks, then runs onFinish. Because of the <
            // 20 guard, only ticks 1 to 19 change the text, so tick 19 leaves a single dot showing
            // until the end.
            myCount = new CountDownTimer(5000, 200) {
                @Override
                public void onTick(long millisUntilFinished) {

                    tickCount = tickCount + 1;
                    if (tickCount < 20) {
                        // The dots run 1, 2, 3, 5, 3, 2 and repeat every six ticks: ticks 4 and 10
                        // both show five dots, ticks 7 and 13 show one.
                        if (tickCount == 1) {
                            dots = ".";
                        }
                        if (tickCount == 2) {
                            dots = "..";
                        }
                        if (tickCount == 3) {
                            dots = "...";
                        }
                        if (tickCount == 4) {
                            dots = ".....";
                        }
                        if (tickCount == 5) {
                            dots = "...";
                        }
                        if (tickCount == 6) {
                            dots = "..";
                        }
                        if (tickCount == 7) {
                            dots = ".";
                        }
                        if (tickCount == 8) {
                            dots = "..";
                        }
                        if (tickCount == 9) {
                            dots = "...";
                        }
                        if (tickCount == 10) {
                            dots = ".....";
                        }
                        if (tickCount == 11) {
                            dots = "...";
                        }
                        if (tickCount == 12) {
                            dots = "..";
                        }
                        if (tickCount == 13) {
                            dots = ".";
                        }
                        if (tickCount == 14) {
                            dots = "..";
                        }
                        if (tickCount == 15) {
                            dots = "...";
                        }
                        if (tickCount == 16) {
                            dots = ".....";
                        }
                        if (tickCount == 17) {
                            dots = "...";
                        }
                        if (tickCount == 18) {
                            dots = "..";
                        }

                        if (tickCount == 19) {
                            dots = ".";
                        }
                        if (tickCount == 20) {
                            dots = "..";
                        }
                        if (tickCount == 21) {
                            dots = "...";
                        }
                        if (tickCount == 22) {
                            dots = ".....";
                        }
                        if (tickCount == 23) {
                            dots = "...";
                        }
                        if (tickCount == 24) {
                            dots = "..";
                        }
                        if (tickCount == 25) {
                            dots = ".";
                        }

                        loadingText.setText(dots);
                    }
                }

                @Override
                public void onFinish() {
                    // The next intent is picked by role here and handed, with both ads and the
                    // "fb" choice, to AdHelper.showInterstitial; the close callbacks reach
                    // openNextScreen separately. For a role other than expert or student, nothing
                    // is called.
                    if (AppState.userRole == "expert") {

                        AdHelper.showInterstitial("fb", adInterstitial, facebookAd, AppState.currentActivity, AppState.mainIntent, true);
                    }
                    if (AppState.userRole == "student") {
                        AdHelper.showInterstitial("fb", adInterstitial, facebookAd, AppState.currentActivity, AppState.userTypeIntent, true);
                    }
                }
            };

        } else {

            // Without ads, the timer ticks about once a second for two seconds, showing ( 1 / 2 )
            // then ( 2 / 2 ), and onFinish opens the next screen directly.
            myCount = new CountDownTimer(2000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    tickCount = tickCount + 1;
                    if (tickCount < 10) {
                        dots = "( " + tickCount.toString() + " / 2 )";
                        loadingText.setText(dots);
                    }
                }

                @Override
                public void onFinish() {

                    openNextScreen();
                }
            };
        }
        myCount.start();
    }


    @Override
    protected void onDestroy() {

        releaseAds();
        super.onDestroy();
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    /**
     * releaseAds runs in onStop only once the screen is finishing: an interstitial shown over it,
     * or a trip to the background, leaves the ads for the countdown's onFinish and their callbacks.
     */
    @Override
    protected void onStop() {

        if (isFinishing()) releaseAds();
        super.onStop();
    }


    // One shared handle, so that SplashActivity.appState.X reaches the static fields of AppState.
    static final AppState appState = new AppState();

    // Class with global variables
    public static class AppState {    //GLOBAL VARIABLES FOR SPLASHACTIVITY
        static String permissionName;
        /**
         * Prefix of audio file names: the adapter joins lessonName + "_file" + n both for recorded
         * files and for raw resource names.
         */
        static String lessonName;
        /**
         * Set true in onCreate; it gates building the ads, the five-second countdown and
         * releaseAds.
         */
        static Boolean adsEnabled;
       static  int captureStep;
        static String language;
        static String packageName, versionName;
        static Integer openCount;
        /**
         * Lesson number that the adapter's submit button maps to a list file under folderPath.
         */
        static Integer selectedLesson;
        /**
         * Speaks phrases in the adapter for every role but expert, so it must exist before a speak
         * tap.
         */
        static TextToSpeech tts;
        static Boolean screenshotMode;
        static Boolean useTestDevice0;
        static Boolean useTestDevice1;
        static Boolean useTestDevice2;

        static  Context appContext;

        /**
         * Output path of the take being recorded, set by startRecording.
         */
        static String recordPath;

        /**
         * False from a record press until its release; the release stops recording only while it
         * is false.
         */
        static Boolean touchAllowed = true;

        static String wordText;
        static String lessonTitle;
        static String path;
        /**
         * Joined straight to file names with no separator, so it has to end with one for the paths
         * to land inside the folder.
         */
        static String folderPath;

        /**
         * One player and one recorder serve every row of AudioListAdapter, which resets them
         * before each use.
         */
        static MediaRecorder mediaRecorder;
        static MediaPlayer mediaPlayer;
        static  String storeName;
        static String[] topics;
        static  String[] listLanguages;
        /**
         * Read by the speak button at the row's position, so it needs an entry for each row shown.
         */
        static String[] phrases;
        static String[] answers;

        static String[] wordsA;
        static String[] wordsB;
        static int itemCount;
        static Intent mainIntent, main2Intent, userTypeIntent;
        static boolean headsetPlugged;

        static Activity currentActivity;
        static Activity secondaryActivity;
        static Activity hostActivity;
        static AudioListAdapter audioAdapter;
        static LessonListAdapter listAdapter;
        static Integer pressCount;

        static String exerciseName;
        static Activity tertiaryActivity;


        /**
         * Chooses the next screen and each row's controls; the values compared against it are
         * student, expert and teacher.
         */
        static String userRole = "student";  //by default start as student
        static Integer numberLetters;

        //Google permission
        static String [] permissions = new String[] {
                "android.permission.RECORD_AUDIO" //Recording
        };

        static BroadcastReceiver receiver;
        public static List <BroadcastReceiver> registeredReceivers = new ArrayList <>();


      static  Activity permissionActivity ; //passed to the recording storage check

        //variables used for playing and recording audio

        static  String currentAudioUri;

    }

}
