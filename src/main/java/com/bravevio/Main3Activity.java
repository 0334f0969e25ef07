/*
 * Shows one lesson level as a scrollable list, with text-to-speech, a headset listener and
 * optional ads around it. onCreate reads the selected lesson, user role and ads flag from
 * SplashActivity.AppState. It then calls setupLevel, which calls loadLevelStrings to fill the
 * shared static string arrays, and wraps those arrays in a LessonListAdapter. setupLevel must run
 * before the adapter is built, because the adapter is given the arrays that setupLevel creates.
 * Back, the exit menu item, a right swipe, a dismissed interstitial and the screenshot timer each
 * end in finish(). Back goes through an interstitial first when ads are enabled.
 */
package com.bravevio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import java.util.Locale;

import learn.finnish.language.app.free.R;

/**
 * The TextToSpeech listener is passed to the engine in onCreate, and the engine calls onInit
 * later; the two MediaPlayer callbacks have empty bodies.
 */
public class Main3Activity extends AppCompatActivity  implements TextToSpeech.OnInitListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

    /**
     * Holds MainActivity's simple name, so the ad callback logs in this class carry that tag.
     */
    private final String logTag = MainActivity.class.getSimpleName();

    private LinearLayout adContainer;
    ListView listView;
    /**
     * Created and added to adContainer only when ads are enabled; otherwise it stays null.
     */
    private com.facebook.ads.AdView facebookBannerView;

    /**
     * Static and looked up from the layout in onCreate, then handed to AdHelper.loadBanner
     * together with facebookBannerView.
     */
    static AdView bannerAdView;

    /**
     * Static holder that lets exitWithAd and the portrait preload in onCreate reach the
     * interstitials built in onCreate; each onCreate with ads enabled replaces both.
     */
    public static class AdHolder {
        static InterstitialAd facebookInterstitial;
        static PublisherInterstitialAd adMobInterstitial;
    }


    /**
     * Sizes the shared item arrays to levelSize and loads both string lists for a level. list1
     * always comes from resources; list2 comes from resources, or, in teacher mode, from
     * folderPath plus file.
     */
    public void loadLevelStrings(int list1, int list2, String file, int levelSize) {

        // itemCount is set first because both new arrays are sized from it, and setupLevel's copy
        // loop later uses it as its bound.
        SplashActivity.AppState.itemCount = levelSize;
        SplashActivity.AppState.phrases = new String[ SplashActivity.AppState.itemCount];
        SplashActivity.AppState.wordsB = new String[ SplashActivity.AppState.itemCount];

        // String.valueOf turns a null language code into "null", so this comparison cannot throw;
        // when the codes match, list1 is read from English resources.
        if(String.valueOf(LessonApp.getLanguageCode()).equals(SplashActivity.AppState.language))
        {
            Resources resources = getResources();
            Configuration configuration = resources.getConfiguration();
            // The current locale is saved so it can be put back after the read; without the
            // restore, later lookups through these resources would also resolve in English.
            Locale savedLocale = configuration.locale;
            configuration.locale = new Locale("en");
            resources.updateConfiguration(configuration, null);
            SplashActivity.AppState.wordsA = resources.getStringArray(list1);
            // Restore locale
            configuration.locale = savedLocale;
            resources.updateConfiguration(configuration, null);

        }
        else
        {
            SplashActivity.AppState.wordsA = getResources().getStringArray(list1);
        }

        // The userRole checks compare references with != and ==, not equals(), so they match only
        // when userRole holds the same String instance as the literal "teacher".
        if(SplashActivity.AppState.userRole != "teacher")
        {
            SplashActivity.AppState.listLanguages = getResources().getStringArray(list2);
        }
        // In teacher mode the original strings come from the text file under folderPath, which
        // onCreate fills from the raw resource only when write permission is granted.
        if(SplashActivity.AppState.userRole == "teacher") {
            SplashActivity.AppState.listLanguages = LessonApp.loadStringArray(SplashActivity.AppState.appContext,list2, SplashActivity.AppState.folderPath + file);
        }

    }



    /**
     * Only levels 7, 8, 9, 12, 14 and 15 load strings. For example, setupLevel(8) sizes the arrays
     * to 45, and the loop below fills indices 0 to 44. Any other number skips loading, so the loop
     * runs over whatever itemCount and arrays an earlier call left behind.
     */
    public void setupLevel(int levelNum)
    {

       if(levelNum == 7) {
           loadLevelStrings(R.array.List2G,R.array.OriginalList2G,"list2g.txt", 71);
        }


        if(levelNum== 8) {
            loadLevelStrings(R.array.List2H,R.array.OriginalList2H,"list2h.txt", 45);
        }



        if(levelNum ==9) {
         loadLevelStrings(R.array.List2I,R.array.OriginalList2I,"list2i.txt", 26);
        }


        if(levelNum ==12) {

          loadLevelStrings(R.array.List2L,R.array.OriginalList2L,"list2l.txt", 25);
        }


        if(levelNum ==14) {

            loadLevelStrings(R.array.List2N,R.array.OriginalList2N,"list2n.txt", 25);
        }


        if(levelNum ==15) {

            loadLevelStrings(R.array.List2O,R.array.OriginalList2O,"list2o.txt", 23);
        }



        // Answers start as a copy of the original strings, filled in the loop below, so the
        // adapter shows each row's phrase in its correction field.
        SplashActivity.AppState.answers = new String[SplashActivity.AppState.itemCount];



        // Both wordsA and listLanguages must hold at least itemCount entries, or this loop throws
        // ArrayIndexOutOfBoundsException; level 7, for instance, needs 71 entries in each.
        for (Integer i = 0; i < SplashActivity.AppState.itemCount; i = i + 1) {

            // wordsB receives the same String references as wordsA, and phrases and answers both
            // start with the same original string at each index.
            SplashActivity.AppState.wordsB[i] = SplashActivity.AppState.wordsA[i];
            SplashActivity.AppState.phrases[i] = SplashActivity.AppState.listLanguages[i];
            SplashActivity.AppState.answers[i] = SplashActivity.AppState.listLanguages[i];


        }
    }

    /**
     * The shared player is stopped first so audio does not keep playing behind the ad or after the
     * screen closes. Without ads the screen finishes at once. With ads, closing relies on the
     * interstitial listeners set in onCreate, which call closeScreen when the ad is dismissed or
     * closed.
     */
    public void exitWithAd() {

        stopPlayer();
        if (SplashActivity.AppState.adsEnabled) {

            // Passes the "fb" selector, both interstitials from AdHolder, this activity as stored
            // in secondaryActivity, and the shared mainIntent.
            AdHelper.showInterstitial("fb", AdHolder.adMobInterstitial, AdHolder.facebookInterstitial, SplashActivity.AppState.secondaryActivity,SplashActivity.AppState.mainIntent, false);


        } else {
            finish();
        }
    }

    /**
     * Common finish point used by the interstitial callbacks, the right swipe, the exit menu item
     * and the screenshot timer.
     */
    public void closeScreen() {
        finish();
    }

    /**
     * Acts only on a player that is currently playing; a paused or merely prepared player is left
     * as it is. reset() returns the player to its idle state, so it must be set up again before it
     * can play.
     */
    public void stopPlayer() {

        if (SplashActivity.AppState.mediaPlayer != null) {
            if (SplashActivity.AppState.mediaPlayer.isPlaying()) {

                SplashActivity.AppState.mediaPlayer.stop();

                SplashActivity.AppState.mediaPlayer.reset();


            }
        }
    }

    /**
     * Sends back presses through exitWithAd instead of the default finish, and does not call
     * super.
     */
    public void onBackPressed() {

        exitWithAd();


    }

    public void onCompletion(MediaPlayer mp) {
    }

    /**
     * The order below matters: AppState.secondaryActivity is set before the helpers that receive
     * it run, and setupLevel fills the arrays before the adapter is built from them.
     */
    protected void onCreate(Bundle savedInstanceState)

    {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, otherwise
        // requestFeature throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main3);
        // Stored in shared state so storage setup, the screenshot helper and exitWithAd refer to
        // this instance.
        SplashActivity.AppState.secondaryActivity = this;


        // permissionName is one shared field that is overwritten before each check.
        SplashActivity.AppState.permissionName = "android.permission.WRITE_EXTERNAL_STORAGE";
        int writePermissionStatus = ContextCompat.checkSelfPermission(SplashActivity.AppState.appContext, SplashActivity.AppState.permissionName);

        // A missing write permission calls setupRecordingStorage with hostActivity; if the read
        // check below also fails, it is called a second time.
        if (!(writePermissionStatus == PackageManager.PERMISSION_GRANTED))

        {

            LessonApp.setupRecordingStorage(SplashActivity.AppState.hostActivity);

        }
        SplashActivity.AppState.permissionName = "android.permission.READ_EXTERNAL_STORAGE";
        int readPermissionStatus = ContextCompat.checkSelfPermission(SplashActivity.AppState.appContext, SplashActivity.AppState.permissionName);

        if (!(readPermissionStatus == PackageManager.PERMISSION_GRANTED))

        {

            LessonApp.setupRecordingStorage(SplashActivity.AppState.hostActivity);

        }

        Toolbar toolbar = findViewById(R.id.toolbar333333);
        this.setSupportActionBar(toolbar);
        // Locks this screen to portrait.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // For teachers, the boolean result of the first setupRecordingStorage call decides whether
        // a second call is made.
        if(SplashActivity.AppState.userRole == "teacher" && !LessonApp.setupRecordingStorage(SplashActivity.AppState.secondaryActivity)) {
           LessonApp.setupRecordingStorage(SplashActivity.AppState.secondaryActivity);
        }

        // The engine is created only for a role other than "expert"; it initialises asynchronously
        // and then calls onInit, which picks the language. A pitch and speech rate of 1 are the
        // engine's normal values.
        if(SplashActivity.AppState.userRole != "expert") {

            SplashActivity.AppState.tts = new TextToSpeech(this,
                    this);
            SplashActivity.AppState.tts.setPitch(1); // set pitch level

            SplashActivity.AppState.tts.setSpeechRate(1); // set speech speed rate

        }



        // Kept in a shared static field so that onPause, onResume and onStop can unregister and
        // re-register the same receiver.
        SplashActivity.AppState.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context,
                                  Intent intent) {

                if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
                    // The extra defaults to -1 when it is absent; -1 and any value other than 0 or
                    // 1 leave headsetPlugged unchanged.
                    int state = intent.getIntExtra("state", -1);
                    switch (state) {
                        case 0:
                            SplashActivity.AppState.headsetPlugged = false;
                            break;
                        case 1:
                            SplashActivity.AppState.headsetPlugged = true;
                            break;

                    }

                }

            }

        };


        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);


        // Registered here on the activity context; onResume registers it again on the application
        // context.
        registerReceiver(SplashActivity.AppState.receiver, intentFilter);



        // loading list banner ads

        adContainer = findViewById(R.id.linearADS333);
        // The container is shown first and hidden again below when ads are disabled.
        adContainer.setVisibility(View.VISIBLE);

        if (SplashActivity.AppState.adsEnabled) {

            // Banner with the 90 dp height, using the ad unit id from resources; it is added to
            // the container before AdHelper loads it.
            facebookBannerView = new com.facebook.ads.AdView(this, getResources().getString(R.string.adsIDbanner_FB), AdSize.BANNER_HEIGHT_90);
            adContainer.addView(facebookBannerView);
            bannerAdView = findViewById(R.id.ad_view333333);
            AdHelper.loadBanner("fb", Main3Activity.bannerAdView, facebookBannerView);

        } else {
            adContainer.setVisibility(View.GONE);
        }



        // Both interstitials are built only when ads are enabled. Their dismiss and close
        // callbacks call closeScreen, so an interstitial shown from exitWithAd ends with this
        // screen finished.
        if (SplashActivity.AppState.adsEnabled) {
            AdHolder.facebookInterstitial = new InterstitialAd(this, getResources().getString(R.string.interistial_FB));
            AdHolder.facebookInterstitial.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial displayed callback
                    Log.e(logTag, "Interstitial ad displayed.");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback
                    Log.e(logTag, "Interstitial ad dismissed.");
                    closeScreen();
                }

                // A failed load is only logged; this callback does not close the screen.
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                    Log.e(logTag, "Interstitial ad failed to load: " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed
                    Log.d(logTag, "Interstitial ad is loaded and ready to be displayed!");
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                    Log.d(logTag, "Interstitial ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                    Log.d(logTag, "Interstitial ad impression logged!");
                }
            });

            // Ad unit id comes from resources; the listener below closes the screen when the ad is
            // closed, matching the dismiss handling above.
            AdHolder.adMobInterstitial = new PublisherInterstitialAd(this);
            AdHolder.adMobInterstitial.setAdUnitId(getResources().getString(R.string.interistial_ad_unit_id));
            new PublisherAdRequest.Builder().build();

            AdHolder.adMobInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    closeScreen();
                }

                @Override
                public void onAdLoaded() {
                }

            });
        }

        // Each supported lesson sets the title from topics, loads its strings through setupLevel,
        // and stores its lessonName value. Lessons other than 7, 8, 9, 12, 14 and 15 match none of
        // these blocks.
        if (SplashActivity.AppState.selectedLesson == 7) {
            // topics is indexed from zero, so level N uses entry N-1, for example level 7
            // uses index 6.
            this.setTitle(SplashActivity.AppState.topics[6].toString());
            setupLevel(7);
            SplashActivity.AppState.lessonName = "ag";
        }

        // Example: lesson 8 takes topics[7] as its title, and setupLevel(8) loads 45 items.
        if (SplashActivity.AppState.selectedLesson == 8) {
            this.setTitle(SplashActivity.AppState.topics[7].toString());
            setupLevel(8);
            SplashActivity.AppState.lessonName = "ah";
        }
        if (SplashActivity.AppState.selectedLesson == 9) {
            this.setTitle(SplashActivity.AppState.topics[8].toString());
            setupLevel(9);
            SplashActivity.AppState.lessonName = "ai";
        }


        if (SplashActivity.AppState.selectedLesson == 12) {
            this.setTitle(SplashActivity.AppState.topics[11].toString());
            setupLevel(12);
            SplashActivity.AppState.lessonName = "al";
        }



        if (SplashActivity.AppState.selectedLesson == 14) {
            this.setTitle(SplashActivity.AppState.topics[13].toString());
            setupLevel(14);
            SplashActivity.AppState.lessonName = "an";
        }

        if (SplashActivity.AppState.selectedLesson == 15) {
            this.setTitle(SplashActivity.AppState.topics[14].toString());
            setupLevel(15);
            SplashActivity.AppState.lessonName = "ao";
        }




        // Write permission is checked again just before the teacher copy below.
        SplashActivity.AppState.permissionName = "android.permission.WRITE_EXTERNAL_STORAGE";
        writePermissionStatus = ContextCompat.checkSelfPermission(SplashActivity.AppState.appContext, SplashActivity.AppState.permissionName);

        // Teacher mode copies the level's raw word list to folderPath, where loadLevelStrings
        // reads it, but only when write permission is already granted.
        if (SplashActivity.AppState.userRole == "teacher") {

            if (writePermissionStatus == PackageManager.PERMISSION_GRANTED) {

                // Each lesson copies its raw resource to the same file name that setupLevel passes
                // to loadLevelStrings for that lesson.
                if (SplashActivity.AppState.selectedLesson == 7) {

                    LessonApp.copyRawResourceToFile(SplashActivity.AppState.appContext, R.raw.list2g, SplashActivity.AppState.folderPath + "list2g.txt");

                }

                if (SplashActivity.AppState.selectedLesson == 8) {

                    LessonApp.copyRawResourceToFile(SplashActivity.AppState.appContext, R.raw.list2h, SplashActivity.AppState.folderPath + "list2h.txt");

                }

                if (SplashActivity.AppState.selectedLesson == 9) {

                    LessonApp.copyRawResourceToFile(SplashActivity.AppState.appContext, R.raw.list2i, SplashActivity.AppState.folderPath + "list2i.txt");

                }


                if (SplashActivity.AppState.selectedLesson == 12) {

                    LessonApp.copyRawResourceToFile(SplashActivity.AppState.appContext, R.raw.list2l, SplashActivity.AppState.folderPath + "list2l.txt");

                }


                if (SplashActivity.AppState.selectedLesson == 14) {

                    LessonApp.copyRawResourceToFile(SplashActivity.AppState.appContext, R.raw.list2n, SplashActivity.AppState.folderPath + "list2n.txt");

                }

                if (SplashActivity.AppState.selectedLesson == 15) {

                    LessonApp.copyRawResourceToFile(SplashActivity.AppState.appContext, R.raw.list2o, SplashActivity.AppState.folderPath + "list2o.txt");

                }




            }
        }

        listView = (ListView) findViewById(R.id.list3333);

        // Lets focusable views inside list rows take focus instead of the row itself.
        listView.setItemsCanFocus(true);
        // Each supported lesson builds the adapter from the shared arrays and the LessonLevels
        // value that matches the lesson.
        if (SplashActivity.AppState.selectedLesson == 7) {

            SplashActivity.AppState.listAdapter = new LessonListAdapter(this, SplashActivity.AppState.phrases, SplashActivity.AppState.wordsB, LessonLevels.list2g, SplashActivity.AppState.answers);

        }

        if (SplashActivity.AppState.selectedLesson == 8) {
            SplashActivity.AppState.listAdapter = new LessonListAdapter(this, SplashActivity.AppState.phrases, SplashActivity.AppState.wordsB, LessonLevels.list2h, SplashActivity.AppState.answers);
        }

        if (SplashActivity.AppState.selectedLesson == 9) {
            SplashActivity.AppState.listAdapter = new LessonListAdapter(this, SplashActivity.AppState.phrases, SplashActivity.AppState.wordsB, LessonLevels.list2i, SplashActivity.AppState.answers);
        }

        if (SplashActivity.AppState.selectedLesson == 12) {
            SplashActivity.AppState.listAdapter = new LessonListAdapter(this, SplashActivity.AppState.phrases, SplashActivity.AppState.wordsB, LessonLevels.list2l, SplashActivity.AppState.answers);
        }


        if (SplashActivity.AppState.selectedLesson == 14) {
            SplashActivity.AppState.listAdapter = new LessonListAdapter(this, SplashActivity.AppState.phrases, SplashActivity.AppState.wordsB, LessonLevels.list2n, SplashActivity.AppState.answers);
        }


        if (SplashActivity.AppState.selectedLesson == 15) {
            SplashActivity.AppState.listAdapter = new LessonListAdapter(this, SplashActivity.AppState.phrases, SplashActivity.AppState.wordsB, LessonLevels.list2o, SplashActivity.AppState.answers);
        }


        // listAdapter is set only for the six supported levels; for any other lesson it keeps
        // an earlier adapter or stays null, and this call then throws.
        SplashActivity.AppState.listAdapter.notifyDataSetChanged();
        // The adapter is attached after notifyDataSetChanged, and invalidateViews then redraws the
        // rows.
        listView.setAdapter(SplashActivity.AppState.listAdapter);
        listView.invalidateViews();
        listView.setVisibility(View.VISIBLE);
        // Row clicks are accepted but do nothing.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


            }
        });

        // The onSwipeRight override is the only gesture handled here; it closes the screen.
        listView.setOnTouchListener(new GestureSwipeListener(this.getApplicationContext()) {
            @Override
            public void onSwipeRight() {
                closeScreen();
            }
        });

        // Screenshot mode runs a 4200 ms timer with 2000 ms ticks and uses captureStep to move
        // through capture and close.
        if (SplashActivity.AppState.screenshotMode) {

            SplashActivity.AppState.captureStep = 1;

            CountDownTimer screenshotTimer = new CountDownTimer(4200, 2000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    // Step 2 is checked before step 1, so a single tick never both saves and
                    // closes. Trace: the tick that finds step 1 saves a screenshot and sets step
                    // 2. The next tick, about two seconds later, closes the screen and sets step
                    // 3. After that, ticks match neither check.
                    if (SplashActivity.AppState.captureStep == 2) {

                        closeScreen();

                        SplashActivity.AppState.captureStep++;
                    }
                    if (SplashActivity.AppState.captureStep == 1) {
                        // openCount is used as the screenshot's index and is then incremented.
                        AdHelper.saveScreenshot(SplashActivity.AppState.secondaryActivity, SplashActivity.AppState.openCount, SplashActivity.AppState.folderPath);
                        SplashActivity.AppState.openCount++;
                        SplashActivity.AppState.captureStep++;
                    }
                }

                @Override
                public void onFinish() {
                }

            };
            screenshotTimer.start();

        }

        // Counts openings of this screen; the incremented value drives the teacher hint and the
        // interstitial preload below.
        SplashActivity.AppState.openCount++;

        // If openCount started at 0, teachers see the recording hint on the first three openings,
        // when the count is 1, 2 and 3.
        if (SplashActivity.AppState.openCount < 4) {
            if (SplashActivity.AppState.userRole == "teacher") {
                Toast.makeText(SplashActivity.AppState.appContext, "For recording , Hold your finger on recording button and speak", Toast.LENGTH_SHORT).show();
            }
        }

        // Interstitials are loaded with the "both" selector only when the count is exactly 7, ads
        // are enabled and the screen reports portrait orientation.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            //load ads
            if (SplashActivity.AppState.openCount == 7) {

                if (SplashActivity.AppState.adsEnabled) {

                    AdHelper.loadInterstitial("both",AdHolder.adMobInterstitial, AdHolder.facebookInterstitial);
                }

            }
        }

    }

    /**
     * Returns true so the inflated menu is shown; storeName must be non-null because equals is
     * called on it.
     */
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main2, menu);

        if (SplashActivity.AppState.storeName.equals("samsung")) {

        } else

        {

        }


        return true;
    }

    // we call this on activity destruction
    protected void onDestroy() {
        // Dont forget to shutdown tts!
        if (SplashActivity.AppState.tts != null) {
            // stop() halts any speech in progress, and shutdown() releases the engine; the shared
            // tts instance cannot be used again after that.
            SplashActivity.AppState.tts.stop();
            SplashActivity.AppState.tts.shutdown();
            Log.d("info : ",
                    "TTS Destroyed");
        }

        super.onDestroy();
    }


    /**
     * Called by the engine once initialisation ends; only a SUCCESS status leads to a language
     * choice.
     */
    public void onInit(int status) {

        // These locales are built on every call, including when initialisation failed.
        Locale arabic = new Locale("ar");
        Locale russian = new Locale("ru");
        Locale turkish = new Locale("tr");
        Locale ukrainian = new Locale("uk");
        Locale polish = new Locale("pl");
        Locale spanish = new Locale("es");
        Locale finnish = new Locale("fi");
        Locale hungarian = new Locale("hu");
        Locale indonesian = new Locale("id");
        Locale norwegian = new Locale("nb");
        Locale portuguese = new Locale("pt");
        Locale swedish = new Locale("sv");
        Locale thai = new Locale("th");
        Locale vietnamese = new Locale("vi");
        Locale danish = new Locale("da");
        Locale czech = new Locale("cs");
        Locale dutch = new Locale("nl");
        Locale filipino = new Locale("fil");
        Locale malay = new Locale("ms");
        Locale romanian = new Locale("ro");
        Locale bulgarian = new Locale("bg");
        Locale croatian = new Locale("hr");
        Locale estonian = new Locale("et");
        Locale serbian = new Locale("sr");

        if (status == TextToSpeech.SUCCESS) {

            // set TTS language one

            int result = 0;



            // result starts at 0, which is TextToSpeech.LANG_AVAILABLE, so a title that matches no
            // branch keeps the engine's current language and logs nothing. The titles are
            // distinct, so at most one branch runs. A null lessonTitle becomes "null" through
            // String.valueOf and matches none.
            if (String.valueOf(SplashActivity.AppState.lessonTitle).equals("English")) {

                result = SplashActivity.AppState.tts.setLanguage(
                        Locale.ENGLISH);
            }


            if (String.valueOf(SplashActivity.AppState.lessonTitle).equals("Italian")) {

                result = SplashActivity.AppState.tts.setLanguage(
                        Locale.ITALIAN);
            }

            if (String.valueOf(SplashActivity.AppState.lessonTitle).equals("French")) {

                result = SplashActivity.AppState.tts.setLanguage(
                        Locale.FRENCH);
            }

            if (String.valueOf(SplashActivity.AppState.lessonTitle).equals("Turkish")) {

                result = SplashActivity.AppState.tts.setLanguage(
                        turkish);
            }

            if (String.valueOf(SplashActivity.AppState.lessonTitle).equals("German")) {

                result = SplashActivity.AppState.tts.setLanguage(
                        Locale.GERMAN);
            }

            if (String.valueOf(SplashActivity.AppState.lessonTitle).equals("Japanese")) {

                result = SplashActivity.AppState.tts.setLanguage(
                        Locale.JAPANESE);
            }

            if (String.valueOf(SplashActivity.AppState.lessonTitle).equals("Russian")) {

                result = SplashActivity.AppState.tts.setLanguage(
                        russian);
            }

            if (String.valueOf(SplashActivity.AppState.lessonTitle).equals("Polish")) {

                result = SplashActivity.AppState.tts.setLanguage(
                        polish);
            }

            if (String.valueOf(SplashActivity.AppState.lessonTitle).equals("Ukrainian")) {

                result = SplashActivity.AppState.tts.setLanguage(
                        ukrainian);
            }
            if (String.valueOf(SplashActivity.AppState.lessonTitle).equals("Danish")) {

                result = SplashActivity.AppState.tts.setLanguage(
                        danish);
            }
            if (String.valueOf(SplashActivity.AppState.lessonTitle).equals("Finnish")) {

                result = SplashActivity.AppState.tts.setLanguage(
                        finnish);
            }
            if (String.valueOf(SplashActivity.AppState.lessonTitle).equals("Swedish")) {

                result = SplashActivity.AppState.tts.setLanguage(
                        swedish);
            }
            if (String.valueOf(SplashActivity.AppState.lessonTitle).equals("Norwegian")) {

                result = SplashActivity.AppState.tts.setLanguage(
                        norwegian);
            }

            if (String.valueOf(SplashActivity.AppState.lessonTitle).equals("Dutch")) {

                result = SplashActivity.AppState.tts.setLanguage(
                        dutch);
            }

            if (String.valueOf(SplashActivity.AppState.lessonTitle).equals("Portuguese")) {

                result = SplashActivity.AppState.tts.setLanguage(
                        portuguese);
            }

            if (String.valueOf(SplashActivity.AppState.lessonTitle).equals("Spanish")) {

                result = SplashActivity.AppState.tts.setLanguage(
                        spanish);
            }

            if (String.valueOf(SplashActivity.AppState.lessonTitle).equals("Korean")) {

                result = SplashActivity.AppState.tts.setLanguage(
                        Locale.KOREAN);
            }
            if (String.valueOf(SplashActivity.AppState.lessonTitle).equals("Filipino")) {

                result = SplashActivity.AppState.tts.setLanguage(
                        filipino);
            }
            if (String.valueOf(SplashActivity.AppState.lessonTitle).equals("Bulgarian")) {

                result = SplashActivity.AppState.tts.setLanguage(
                        bulgarian);
            }

            if (String.valueOf(SplashActivity.AppState.lessonTitle).equals("Malay")) {

                result = SplashActivity.AppState.tts.setLanguage(
                        malay);
            }
            if (String.valueOf(SplashActivity.AppState.lessonTitle).equals("Indonesian")) {

                result = SplashActivity.AppState.tts.setLanguage(
                        indonesian);
            }

            if (String.valueOf(SplashActivity.AppState.lessonTitle).equals("Arabic")) {

                result = SplashActivity.AppState.tts.setLanguage(
                        arabic);
            }

            if (String.valueOf(SplashActivity.AppState.lessonTitle).equals("Serbian")) {

                result = SplashActivity.AppState.tts.setLanguage(
                        serbian);
            }
            if (String.valueOf(SplashActivity.AppState.lessonTitle).equals("Romanian")) {

                result = SplashActivity.AppState.tts.setLanguage(
                        romanian);
            }
            // The match is on the exact text "Croatian", spelling included.
            if (String.valueOf(SplashActivity.AppState.lessonTitle).equals("Croatian")) {

                result = SplashActivity.AppState.tts.setLanguage(
                        croatian);
            }
            if (String.valueOf(SplashActivity.AppState.lessonTitle).equals("Thai")) {

                result = SplashActivity.AppState.tts.setLanguage(
                        thai);
            }
            if (String.valueOf(SplashActivity.AppState.lessonTitle).equals("Estonian")) {

                result = SplashActivity.AppState.tts.setLanguage(
                        estonian);
            }
            if (String.valueOf(SplashActivity.AppState.lessonTitle).equals("Hungarian")) {

                result = SplashActivity.AppState.tts.setLanguage(
                        hungarian);
            }
            if (String.valueOf(SplashActivity.AppState.lessonTitle).equals("Czech")) {

                result = SplashActivity.AppState.tts.setLanguage(
                        czech);
            }
            if (String.valueOf(SplashActivity.AppState.lessonTitle).equals("Vietnamese")) {

                result = SplashActivity.AppState.tts.setLanguage(
                        vietnamese);
            }

            // Missing data or an unsupported language only logs the message4 string; no other
            // language is tried.
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("error:", getResources().getString(R.string.message4));
            }


        } else {
            Log.e("TTS", "Initilization Failed!");
        }

    }

    /**
     * The exit item closes the screen, and the event still goes to super, whose result is
     * returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        if (id == R.id.action_exit) {

            closeScreen();
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Unregisters only when LessonApp.isReceiverRegistered reports the receiver as registered.
     */
    protected void onPause() {

        {

            if (SplashActivity.AppState.receiver != null && LessonApp.isReceiverRegistered(SplashActivity.AppState.receiver)) {
                unregisterReceiver(SplashActivity.AppState.receiver);
            }
        }

        super.onPause();
    }

    public void onPrepared(MediaPlayer mediaPlayer) {
    }

    /**
     * Re-registers the shared receiver on the application context each time the screen resumes.
     */
    protected void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        getApplicationContext().registerReceiver(SplashActivity.AppState.receiver, intentFilter);


    }

    /**
     * Unregisters the shared receiver from the application context when the screen stops.
     */
    protected void onStop() {
        super.onStop();
        getApplicationContext().unregisterReceiver(SplashActivity.AppState.receiver);

    }


}
