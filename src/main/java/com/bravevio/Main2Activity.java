/*
 * Shows one vocabulary lesson as a scrollable list with speech and audio, plus optional banner and
 * interstitial ads. onCreate does its setup in a fixed order: window and orientation, teacher
 * storage, the speech engine, a headset receiver, ads when adsEnabled, then the lesson picked by
 * AppState.selectedLesson. Picking a lesson calls loadLesson, which calls loadWordArrays and fills
 * the static arrays in AppState; only after that does AudioListAdapter get phrases, wordsB and
 * answers. State is shared through static fields of AppState and AdHolder. Back, the exit menu
 * item, a right swipe, the screenshot timer and dismissed interstitials all end the screen through
 * finishWithAd or closeScreen.
 */
package com.bravevio;

import android.Manifest;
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
import com.bravevio.SplashActivity.AppState;

import java.util.Locale;

import learn.finnish.language.app.free.R;

public class Main2Activity extends AppCompatActivity implements TextToSpeech.OnInitListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener  {

    /**
     * Static slots for the two interstitials, filled in onCreate only when adsEnabled.
     * finishWithAd and the preload at openCount 7 read them, and both of those also check
     * adsEnabled first.
     */
    public static class AdHolder {
        static InterstitialAd fbInterstitial;
        static PublisherInterstitialAd adMobInterstitial;
    }

    /**
     * Bound to AppState.audioAdapter in onCreate. It also carries the swipe listener that closes
     * the screen.
     */
    ListView wordListView ;
    /**
     * The ad listeners log under MainActivity's simple name, not this class's, so filter logs by
     * that tag.
     */
    private final String logTag = MainActivity.class.getSimpleName();
    /**
     * Assigned from the layout only when adsEnabled. It is then passed to AdHelper.loadBanner
     * together with the com.facebook.ads banner.
     */
    static AdView adView;
    /**
     * Holds the com.facebook.ads banner. It is made visible first and set to GONE when ads are
     * off, so it takes no space in the layout.
     */
    private LinearLayout adContainer;
    private com.facebook.ads.AdView fbBannerAd;



    /**
     * Sets the lesson size and fills the shared word and language arrays. itemCount fixes the
     * length of phrases and wordsB, and the copy loop in loadLesson reads that many items from
     * each source array.
     */
    public void loadWordArrays(int aList, int oList, String fileName, int cnt)
    {
        AppState.itemCount = cnt;
        AppState.phrases = new String[AppState.itemCount];
        AppState.wordsB = new String[AppState.itemCount];



        // When the app's language code equals AppState.language, aList is read under an English
        // locale. The saved locale is then put back straight away. Without the second
        // updateConfiguration, the whole Resources object would stay English for the rest of the
        // screen.
        if (String.valueOf(LessonApp.getLanguageCode()).equals(AppState.language)){
            Resources res = getResources();
            Configuration conf = res.getConfiguration();
            Locale savedLocale = conf.locale;
            conf.locale = new Locale("en");
            res.updateConfiguration(conf, null);
            AppState.wordsA = res.getStringArray(aList);
            conf.locale = savedLocale;
            res.updateConfiguration(conf, null);

        }
        else
        {
            AppState.wordsA = getResources().getStringArray(aList);
        }


        // A != check and an == check on the same pair of operands are always opposite. Exactly one
        // of these two blocks assigns listLanguages.
        if(AppState.userRole != "teacher") {
            AppState.listLanguages = getResources().getStringArray(oList);
        }

        // The teacher role reads the language list from a text file under folderPath instead of
        // from resources. That file must exist and hold at least itemCount lines for the copy loop
        // to succeed.
        if(AppState.userRole == "teacher") {
            AppState.listLanguages = LessonApp.loadStringArray(AppState.appContext, oList, AppState.folderPath + fileName);
        }

    }



    /**
     * Lesson numbers without a branch (7, 8, 9, 12, 14, 15 or any other value) load nothing new.
     * The copy loop then runs on whatever itemCount and arrays a previous lesson left in AppState.
     */
    public void loadLesson(int lessonNumber) {


        // Each branch pairs a word array, a language array, a file name and an item count. For
        // example, lesson 1 uses List2F, OriginalList2F, list2f.txt and 32 items. The letter in
        // each name follows the array suffix, not the lesson number: lesson 6 uses the A lists.
        if(lessonNumber == 1 ) {

            loadWordArrays(R.array.List2F, R.array.OriginalList2F, "list2f.txt", 32) ;

        }



        if(lessonNumber == 2 ) {

            loadWordArrays(R.array.List2B, R.array.OriginalList2B, "list2b.txt", 30) ;

        }

        if(lessonNumber == 3 ) {

            loadWordArrays(R.array.List2C, R.array.OriginalList2C, "list2c.txt", 12) ;

        }

        if(lessonNumber == 4 ) {

            loadWordArrays(R.array.List2D, R.array.OriginalList2D, "list2d.txt", 75) ;

        }


        if(lessonNumber == 5 ) {

            loadWordArrays(R.array.List2E, R.array.OriginalList2E, "list2e.txt", 59) ;

        }

        if(lessonNumber == 6 ) {

            loadWordArrays(R.array.List2A, R.array.OriginalList2A, "list2a.txt", 52) ;

        }



        if(lessonNumber == 10 ) {

            loadWordArrays(R.array.List2J, R.array.OriginalList2J, "list2j.txt", 26) ;

        }

        if(lessonNumber == 11 ) {

            loadWordArrays(R.array.List2K, R.array.OriginalList2K, "list2k.txt", 53) ;

        }

        if(lessonNumber == 13 ) {

            loadWordArrays(R.array.List2M, R.array.OriginalList2M, "list2m.txt", 70) ;

        }


        if(lessonNumber == 16 ) {

            loadWordArrays(R.array.List2P, R.array.OriginalList2P, "list2p.txt", 67) ;

        }


        if(lessonNumber == 17 ) {

            loadWordArrays(R.array.List2Q, R.array.OriginalList2Q, "list2q.txt", 100) ;

        }

        // answers is allocated after the branches, so it has the same length as phrases and wordsB
        // whenever a branch ran.
        AppState.answers = new String[AppState.itemCount];

        // Copies run for AppState.itemCount entries, so each lesson's word array and language array
        // must hold at least that many items or this loop throws ArrayIndexOutOfBoundsException.
        // With lesson 3 itemCount is 12, so both arrays need 12 or more entries.
        for (Integer q = 0; q < AppState.itemCount; q++) {
            // With lesson 3 and q = 0, wordsA[0] goes to wordsB[0], and listLanguages[0] goes to
            // both phrases[0] and answers[0]. The two language-side arrays therefore start out
            // equal.
            AppState.wordsB[q] = AppState.wordsA[q];

            AppState.phrases[q] = AppState.listLanguages[q];

            AppState.answers[q] = AppState.listLanguages[q];
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

    }


    /**
     * Audio is stopped first so that playback does not continue behind an interstitial or after
     * the screen closes. In the ads branch this method never calls finish itself. Closing comes
     * from the listeners set in onCreate, which call closeScreen when an interstitial is dismissed
     * or closed, or from whatever AdHelper.showInterstitial does with the main intent.
     */
    public void finishWithAd() {

        stopAudio();

        if (AppState.adsEnabled) {

            AdHelper.showInterstitial("fb",Main2Activity.AdHolder.adMobInterstitial, Main2Activity.AdHolder.fbInterstitial, AppState.permissionActivity, AppState.mainIntent,false);

        } else {

            finish();

        }

    }

    /**
     * Used by the ad listeners, the swipe listener and the screenshot timer. These inner-class
     * callbacks reach finish through it.
     */
    public void closeScreen() {

        finish();

    }

    /**
     * Only a player that exists and is currently playing is touched; a paused or idle player is
     * left as it is. reset after stop returns the MediaPlayer to its idle state, so a new data
     * source must be set and prepared before it plays again.
     */
    public void stopAudio () {

        if(AppState.mediaPlayer != null && AppState.mediaPlayer.isPlaying()){

            AppState.mediaPlayer.stop();
            AppState.mediaPlayer.reset();
        }
    }


    /**
     * super.onBackPressed is not called. Back always goes through finishWithAd, so with ads
     * enabled an interstitial may come before the screen closes.
     */
    @Override
    public void onBackPressed() {

            finishWithAd();
    }

    public void onCompletion(MediaPlayer _mediaPlayer) {


    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView. Android throws if a window feature
        // is requested after the content view has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main2);

        // Stored statically so that the storage setup, AdHelper calls and the screenshot timer can
        // reach this activity instance.
        AppState.permissionActivity = this;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar2);
        setSupportActionBar(toolbar);

        // The screen is locked to portrait. The ad preload near the end of onCreate also requires
        // portrait orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        if (AppState.userRole == "teacher") {



            // A false result leads to exactly one more call. The second result is not checked, so
            // onCreate continues either way.
            if (!LessonApp.setupRecordingStorage(AppState.permissionActivity)) {

                LessonApp.setupRecordingStorage(AppState.permissionActivity);

            }

        }


        // The expert role gets no new engine, and AppState.tts keeps whatever object it already
        // held. onDestroy stops and shuts down that object if it is non-null.
        if(AppState.userRole != "expert") {

            // Passing this as the listener makes onInit run once the engine is ready. The language
            // is chosen there, not here.
            AppState.tts = new TextToSpeech(this, this);
            AppState.tts.setPitch(1.0f);
            AppState.tts.setSpeechRate(1.0f);

        }


        // Getting Headphone Plug/Unplug Events Using BroadcastReceiver

        AppState.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if(Intent.ACTION_HEADSET_PLUG.equals(action)) {
                    int state = intent.getIntExtra("state", -1);
                    // Headset state 0 means unplugged and 1 means plugged. The default of -1, used
                    // when the extra is missing, leaves headsetPlugged unchanged.
                    if(state == 0) {

                        AppState.headsetPlugged = false;
                    }
                    if(state == 1) {

                        AppState.headsetPlugged = true;
                    }
                }
            }
        };

        // Register BroadcastReceiver - onPause unregisters the one onResume adds
        IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(AppState.receiver, filter);


        // The container is made visible unconditionally and hidden again below when adsEnabled is
        // false.
        adContainer = (LinearLayout) findViewById(R.id.linearADS222);

        adContainer.setVisibility(View.VISIBLE);


        if (AppState.adsEnabled) {


            // init facebook ads banner ad

            fbBannerAd = new com.facebook.ads.AdView(this,

                    getResources().getString(R.string.adsIDbanner_FB), AdSize.BANNER_HEIGHT_90);

            // Add the banner ad to the ad container.
            adContainer.addView(fbBannerAd);

            // Both banners are handed to AdHelper.loadBanner with "fb", which leaves the choice of
            // network to that helper.
            adView = (AdView) findViewById(R.id.ad_view222);

            // Load banner advertisement

            AdHelper.loadBanner("fb",adView, fbBannerAd);

        } else {

            adContainer.setVisibility(View.GONE);

        }





        // Both interstitial listeners close the screen when their ad goes away. That is how the
        // ads branch of finishWithAd ends the activity.
        if(AppState.adsEnabled) {

            // init facebook ads interstitial ad

            AdHolder.fbInterstitial = new InterstitialAd(this, getResources().getString(R.string.interistial_FB));

            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial ad displayed callback
                    Log.e(logTag, "Interstitial ad displayed.");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback
                    Log.e(logTag, "Interstitial ad dismissed.");
                    // The user leaves the lesson after dismissing the ad instead of returning to
                    // the list.
                    closeScreen();
                }

                // A failed load is only logged. The screen stays open, and nothing here retries
                // the load.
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
            };

            AdHolder.fbInterstitial.setAdListener(interstitialAdListener);


            // The ad unit id comes from resources. The ad is only loaded later, through
            // AdHelper.loadInterstitial at the seventh open.
            AdHolder.adMobInterstitial = new PublisherInterstitialAd(this);
            AdHolder.adMobInterstitial.setAdUnitId(getResources().getString(R.string.interistial_ad_unit_id));


            new PublisherAdRequest.Builder().build();

            AdHolder.adMobInterstitial.setAdListener(new AdListener() {
                                               @Override
                                               public void onAdClosed() {
                                                   // Mirrors the com.facebook.ads dismiss callback: a
                                                   // closed ad ends the lesson screen.
                                                   closeScreen();
                                               }

                                               @Override
                                               public void onAdLoaded() {
                                               }
                                           }
            );

        }


        // Load the selected lesson
        if (AppState.selectedLesson == 1) {

            // Each handled lesson n titles the screen with topics[n - 1], loads lesson n and
            // records a lessonName; for example, lesson 10 uses topics[9]. Lessons 7, 8, 9, 12, 14
            // and 15 have no block here. For those, the title stays at its default and the adapter
            // gets whatever arrays AppState already holds.
            setTitle(AppState.topics[0].toString());

            loadLesson(1);

            AppState.lessonName="aa";


        }

        if (AppState.selectedLesson == 2) {

            setTitle(AppState.topics[1].toString());

            loadLesson(2);

            AppState.lessonName="ab";


        }

        if (AppState.selectedLesson == 3) {

            setTitle(AppState.topics[2].toString());

            loadLesson(3);

            AppState.lessonName="ac";


        }

        if (AppState.selectedLesson == 4) {

            setTitle(AppState.topics[3].toString());

            loadLesson(4);

            AppState.lessonName="ad";


        }

        if (AppState.selectedLesson == 5) {

            setTitle(AppState.topics[4].toString());

            loadLesson(5);

            AppState.lessonName = "ae";

        }

        if (AppState.selectedLesson == 6) {

            setTitle(AppState.topics[5].toString());

            loadLesson(6);

            AppState.lessonName = "af";

        }


        if (AppState.selectedLesson == 10) {

            setTitle(AppState.topics[9].toString());

            loadLesson(10);

            AppState.lessonName = "aj";

        }

        if (AppState.selectedLesson == 11) {

            setTitle(AppState.topics[10].toString());

            loadLesson(11);

            AppState.lessonName="ak";


        }

        if (AppState.selectedLesson == 13) {

            setTitle(AppState.topics[12].toString());

            loadLesson(13);

            AppState.lessonName = "am";

        }

        if (AppState.selectedLesson == 16) {

            setTitle(AppState.topics[15].toString());

            loadLesson(16);

            AppState.lessonName = "ap";

        }


        if (AppState.selectedLesson == 17) {

            setTitle(AppState.topics[16].toString());

            loadLesson(17);

            AppState.lessonName = "aq";

        }



        // permissionName holds the permission that the check below reads.
        AppState.permissionName = Manifest.permission.WRITE_EXTERNAL_STORAGE;

        if (AppState.userRole == "teacher") {

            // The raw lesson file is copied to storage only when the write permission named in
            // permissionName is already granted. Without it, the teacher read in loadWordArrays depends
            // on a file from an earlier run.
            if (ContextCompat.checkSelfPermission(AppState.appContext, AppState.permissionName) == PackageManager.PERMISSION_GRANTED) {

                // For example, lesson 3 copies R.raw.list2c into folderPath + "list2c.txt". That
                // is the same file name loadLesson passes for lesson 3, so the names must stay in
                // step in both places.
                if (AppState.selectedLesson == 1) {

                    LessonApp.copyRawResourceToFile(AppState.appContext, R.raw.list2f,
                            AppState.folderPath + "list2f.txt");

                }

                if (AppState.selectedLesson == 2) {

                    LessonApp.copyRawResourceToFile(AppState.appContext, R.raw.list2b,
                            AppState.folderPath + "list2b.txt");

                }

                if (AppState.selectedLesson == 3) {

                    LessonApp.copyRawResourceToFile(AppState.appContext, R.raw.list2c,
                            AppState.folderPath + "list2c.txt");

                }

                if (AppState.selectedLesson == 4) {

                    LessonApp.copyRawResourceToFile(AppState.appContext, R.raw.list2d,
                            AppState.folderPath + "list2d.txt");

                }

                if (AppState.selectedLesson == 5) {

                    LessonApp.copyRawResourceToFile(AppState.appContext, R.raw.list2e,
                            AppState.folderPath + "list2e.txt");

                }

                if (AppState.selectedLesson == 6) {

                    LessonApp.copyRawResourceToFile(AppState.appContext, R.raw.list2a,
                            AppState.folderPath + "list2a.txt");

                }


             if (AppState.selectedLesson == 10) {

                    LessonApp.copyRawResourceToFile(AppState.appContext, R.raw.list2j,
                            AppState.folderPath + "list2j.txt");

                }

                if (AppState.selectedLesson == 11) {

                    LessonApp.copyRawResourceToFile(AppState.appContext, R.raw.list2k,
                            AppState.folderPath + "list2k.txt");

                }

                if (AppState.selectedLesson == 13) {

                    LessonApp.copyRawResourceToFile(AppState.appContext, R.raw.list2m,
                            AppState.folderPath + "list2m.txt");

                }


                if (AppState.selectedLesson == 16) {

                    LessonApp.copyRawResourceToFile(AppState.appContext, R.raw.list2p,
                            AppState.folderPath + "list2p.txt");

                }


                // Lesson 17 copies its own list2q raw resource into list2q.txt, the file that
                // loadWordArrays reads back for lesson 17.
                if (AppState.selectedLesson == 17) {

                    LessonApp.copyRawResourceToFile(AppState.appContext, R.raw.list2q,
                            AppState.folderPath + "list2q.txt");

                }


            }



        }


        // The adapter is built only after loadLesson. loadWordArrays allocates new arrays, so
        // building the adapter earlier would hand it the arrays of a previous lesson.
        wordListView = (ListView) findViewById(R.id.list66);
        // Lets focusable views inside each row take focus and clicks instead of the row itself.
        wordListView.setItemsCanFocus(true);
        AppState.audioAdapter = new AudioListAdapter(this, AppState.phrases, AppState.wordsB, AppState.answers);
        AppState.audioAdapter.notifyDataSetChanged();
        wordListView.setAdapter(AppState.audioAdapter);
        wordListView.invalidateViews();

        wordListView.setVisibility(View.VISIBLE);



        wordListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {


            }
        });


        // A right swipe on the list closes the lesson screen.
        wordListView.setOnTouchListener(new GestureSwipeListener(getApplicationContext()) {
            @Override
            public void onSwipeRight() {


                closeScreen();

            }});



        if (AppState.screenshotMode) {

            AppState.captureStep = 1;

            // The timer ticks at about 0, 2000 and 4000 ms inside a 4200 ms window. The first tick
            // saves a screenshot and moves captureStep to 2, and the next tick closes the screen. The
            // step 2 check comes before the step 1 check, so a single tick cannot do both.
            new CountDownTimer(4200, 2000) {

                public void onTick(long millisUntilFinished) {




                    if (AppState.captureStep == 2) {

                        closeScreen();
                        // Moving captureStep to 3 makes every later tick in the window do nothing.
                        AppState.captureStep++;
                    }

                    if (AppState.captureStep == 1) {

                        // The first tick runs from the main looper after onCreate returns, so it
                        // already sees the openCount increment made further down. If openCount is
                        // 0 on entry, it is 1 here; the screenshot is saved with 1 and openCount
                        // moves to 2.
                        AdHelper.saveScreenshot(AppState.permissionActivity, AppState.openCount, AppState.folderPath);

                        AppState.openCount++;
                        AppState.captureStep++;
                    }
                }

                public void onFinish() {


                }
            }.start();
        }

        // openCount goes up on every screen open, plus one more when a screenshot is taken. The
        // recording hint shows only while it is below 4, and the interstitial is preloaded only
        // when it is exactly 7.
        AppState.openCount++;



            if (AppState.openCount < 4 && AppState.userRole == "teacher") {

                Toast.makeText(AppState.appContext, "For recording , Hold your finger on recording button and speak", Toast.LENGTH_SHORT).show();
            }





        if ((getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)) {


            // "both" passes both interstitial objects. Those objects exist only when adsEnabled,
            // which this same condition checks.
            if (AppState.openCount == 7 && AppState.adsEnabled) {


                AdHelper.loadInterstitial("both", Main2Activity.AdHolder.adMobInterstitial, Main2Activity.AdHolder.fbInterstitial);
            }
        }
    }

    /**
     * Returning true makes the inflated menu_main2 menu appear. The store-name branch adds nothing
     * to it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main2, menu);

        if(AppState.storeName.equals("samsung")) {


        }
             return true;
    }


    @Override
    protected void onDestroy() {
        // The engine is shared through AppState. After shutdown, the object left in AppState.tts
        // cannot speak, so another screen needs a new TextToSpeech.
        if ((AppState.tts) != null) {
            (AppState.tts).stop();
            (AppState.tts).shutdown();
            Log.d("info : ","TTS Destroyed");

        }
        super.onDestroy();

    }
    @Override

    public void onInit(int status) {
        // result starts at 0, the value of TextToSpeech.LANG_AVAILABLE. If lessonTitle matches
        // none of the names below, no language is set, no error is logged, and the engine keeps
        // its default language.
        if (status == TextToSpeech.SUCCESS) {

            int result = 0;

            // Only the one locale matched by lessonTitle is used; the rest are built on every call
            // and discarded.
            Locale locale_ar = new Locale("ar");
            Locale locale_ru = new Locale("ru");
            Locale locale_tr = new Locale("tr");
            Locale locale_uk = new Locale("uk");

            Locale locale_pl = new Locale("pl");
            Locale locale_es = new Locale("es");
            Locale locale_fi = new Locale("fi");
            Locale locale_hu = new Locale("hu");

            Locale locale_id = new Locale("id");
            Locale locale_nb = new Locale("nb");
            Locale locale_pt = new Locale("pt");
            Locale locale_sv = new Locale("sv");

            Locale locale_th = new Locale("th");
            Locale locale_vi = new Locale("vi");
            Locale locale_da = new Locale("da");
            Locale locale_cs = new Locale("cs");

            Locale locale_nl = new Locale("nl");
            Locale locale_fil = new Locale("fil");
            Locale locale_ms = new Locale("ms");
            Locale locale_ro = new Locale("ro");

            Locale locale_bg = new Locale("bg");
            Locale locale_hr = new Locale("hr");
            Locale locale_et = new Locale("et");
            Locale locale_sr = new Locale("sr");

            // The checks are independent ifs on exact, case-sensitive names. At most one matches,
            // and its setLanguage result is the one tested at the end.
            if (String.valueOf(AppState.lessonTitle).equals("English")) {

                result = (AppState.tts).setLanguage(Locale.ENGLISH);

            }

            if (String.valueOf(AppState.lessonTitle).equals("Italian")) {

                result = (AppState.tts).setLanguage(Locale.ITALIAN);

            }


            if (String.valueOf(AppState.lessonTitle).equals("French")) {

                result = (AppState.tts).setLanguage(Locale.FRENCH);

            }




            if (String.valueOf(AppState.lessonTitle).equals("Turkish")) {

                result = (AppState.tts).setLanguage(locale_tr);

            }


            if (String.valueOf(AppState.lessonTitle).equals("German")) {

                result = (AppState.tts).setLanguage(Locale.GERMAN);

            }


            if (String.valueOf(AppState.lessonTitle).equals("Japanese")) {

                result = (AppState.tts).setLanguage(Locale.JAPANESE);

            }



            if (String.valueOf(AppState.lessonTitle).equals("Russian")) {

                result = (AppState.tts).setLanguage(locale_ru);

            }


            if (String.valueOf(AppState.lessonTitle).equals("Polish")) {

                result = (AppState.tts).setLanguage(locale_pl);

            }


            if (String.valueOf(AppState.lessonTitle).equals("Ukrainian")) {

                result = (AppState.tts).setLanguage(locale_uk);

            }


            if (String.valueOf(AppState.lessonTitle).equals("Danish")) {

                result = (AppState.tts).setLanguage(locale_da);

            }


            if (String.valueOf(AppState.lessonTitle).equals("Finnish")) {

                result = (AppState.tts).setLanguage(locale_fi);

            }


            if (String.valueOf(AppState.lessonTitle).equals("Swedish")) {

                result = (AppState.tts).setLanguage(locale_sv);

            }


            if (String.valueOf(AppState.lessonTitle).equals("Norwegian")) {

                // Norwegian maps to the "nb" code and Filipino to "fil", so a title added here
                // must use the code the speech engine expects.
                result = (AppState.tts).setLanguage(locale_nb);

            }


            if (String.valueOf(AppState.lessonTitle).equals("Dutch")) {

                result = (AppState.tts).setLanguage(locale_nl);

            }


            if (String.valueOf(AppState.lessonTitle).equals("Portuguese")) {

                result = (AppState.tts).setLanguage(locale_pt);

            }


            if (String.valueOf(AppState.lessonTitle).equals("Spanish")) {

                result = (AppState.tts).setLanguage(locale_es);

            }


            if (String.valueOf(AppState.lessonTitle).equals("Korean")) {

                result = (AppState.tts).setLanguage(Locale.KOREAN);

            }


            if (String.valueOf(AppState.lessonTitle).equals("Filipino")) {

                result = (AppState.tts).setLanguage(locale_fil);

            }




            if (String.valueOf(AppState.lessonTitle).equals("Bulgarian")) {

                result = (AppState.tts).setLanguage(locale_bg);

            }





            if (String.valueOf(AppState.lessonTitle).equals("Malay")) {

                result = (AppState.tts).setLanguage(locale_ms);

            }


            if (String.valueOf(AppState.lessonTitle).equals("Indonesian")) {

                result = (AppState.tts).setLanguage(locale_id);

            }




            if (String.valueOf(AppState.lessonTitle).equals("Arabic")) {

                result = (AppState.tts).setLanguage(locale_ar);

            }


            if (String.valueOf(AppState.lessonTitle).equals("Serbian")) {

                result = (AppState.tts).setLanguage(locale_sr);

            }


            if (String.valueOf(AppState.lessonTitle).equals("Romanian")) {

                result = (AppState.tts).setLanguage(locale_ro);

            }


            if (String.valueOf(AppState.lessonTitle).equals("Croatian")) {

                result = (AppState.tts).setLanguage(locale_hr);

            }

            if (String.valueOf(AppState.lessonTitle).equals("Thai")) {

                result = (AppState.tts).setLanguage(locale_th);

            }


            if (String.valueOf(AppState.lessonTitle).equals("Estonian")) {

                result = (AppState.tts).setLanguage(locale_et);

            }


            if (String.valueOf(AppState.lessonTitle).equals("Hungarian")) {

                result = (AppState.tts).setLanguage(locale_hu);

            }


            if (String.valueOf(AppState.lessonTitle).equals("Czech")) {

                result = (AppState.tts).setLanguage(locale_cs);

            }


            if (String.valueOf(AppState.lessonTitle).equals("Vietnamese")) {

                result = (AppState.tts).setLanguage(locale_vi);

            }



            // Only missing data and unsupported language are treated as errors. Partial matches
            // such as country-level availability count as success, and the error is logged, not
            // shown to the user.
            if (result == TextToSpeech.LANG_MISSING_DATA

                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("error:", getResources().getString(R.string.message4));
            }
        }
        else
        {
            Log.e("TTS", "Initilization Failed!");
        }

    }



    /**
     * The exit item runs finishWithAd and then falls through to the superclass call at the end.
     * Every other item goes straight to the superclass. Both paths return what the superclass
     * returns.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {


            case R.id.action_exit:



                finishWithAd();
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not registered
        // on that context. The check against the shared list avoids that. Removing the receiver
        // from the list keeps the list matched to the next onResume, which adds it again.
        if (AppState.receiver != null && LessonApp.isReceiverRegistered(AppState.receiver)) {

            getApplicationContext().unregisterReceiver(AppState.receiver);
            AppState.registeredReceivers.remove(AppState.receiver);

        }
        super.onPause();
    }
    @Override
    public void onPrepared(MediaPlayer _mediaPlayer) {

        // intrinsic method for the preparation of MediaPlayer

    }


    @Override
    protected void onResume() {
        super.onResume();

        // Register the headset plug receiver again
        IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        // Runs after onCreate's registration on first start, so the same receiver is registered
        // twice, once on each context. onPause unregisters it from the application context.
        getApplicationContext().registerReceiver(AppState.receiver, filter);
        // Recording the receiver right after registering it is what lets onPause find it and
        // unregister it.
        AppState.registeredReceivers.add(AppState.receiver);
    }



}
