/*
 * Loads and shows banner and interstitial ads from two networks according to a priority string,
 * and also handles app sharing, store links and screenshots. For banners in "fb" or "google" mode
 * the preferred view loads first, and its error callback starts a three-second timer that loads
 * the other network's view. For interstitials, loadInterstitial requests the ads and
 * showInterstitial shows whichever one is loaded, or opens nextActivity when none is. The
 * test-device flags in AppState decide whether each AdMob request carries a fixed test id.
 */
package com.bravevio;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.bravevio.SplashActivity.AppState;

import java.io.File;
import java.io.FileOutputStream;

import learn.finnish.language.app.free.R;

/**
 * Static helpers for banners, interstitials, sharing, store links and screenshots. deviceId and
 * the last ad requests live in static fields shared by all calls.
 */
public class AdHelper {
	/**
	 * Last interstitial request built by loadInterstitial; each load replaces it.
	 */
	static PublisherAdRequest interstitialRequest;
	/**
	 * Last banner request, replaced by every AdMob load in loadBanner, including the one fired
	 * from the fallback timer.
	 */
	static AdRequest bannerRequest;
	/**
	 * Set only by loadBanner, and read only when at least one test flag is true; it keeps its last
	 * value between calls.
	 */
	static String deviceId = "";	
	/**
	 * Fixed ids handed to addTestDevice when the matching AppState flag is true.
	 */
	static String testDeviceId0 = "A05631B07F546EE0EC5DD83938068D0E";
	static String testDeviceId1 = "BA374670D4AA24D165EA21EB65E5421E";
	static String testDeviceId2 = "63EDCB31D6546BF31E241DAD27219D7A";




public static void loadBanner(String appPriority, final AdView adMobAdView , final com.facebook.ads.AdView fbAdView){


	// The check only shows a toast for an unknown priority and does not stop the method. "both"
	// passes the check but matches no branch below, so nothing loads for it.
	checkBannerPriority(appPriority);

	// Later flags win. If useTestDevice0 and useTestDevice2 are both true, deviceId ends up as testDeviceId2.
	if (AppState.useTestDevice0 != null && AppState.useTestDevice0){
		deviceId = testDeviceId0;
	}
	if (AppState.useTestDevice1 != null && AppState.useTestDevice1){
		deviceId = testDeviceId1;
	}
	if (AppState.useTestDevice2 != null && AppState.useTestDevice2){
		deviceId = testDeviceId2;
	}

	// "fb", "google" and "fb_only" need both views to exist; "google_only" below needs only the
	// AdMob view.
	if (fbAdView != null && adMobAdView != null){
		if (String.valueOf(appPriority) == "fb")
		{
			fbAdView.setAdListener(new com.facebook.ads.AdListener() {



				@Override
				public void onLoggingImpression(Ad arg0) {

				}

				@Override
				public void onAdLoaded(Ad arg0) {

				}

				@Override
				public void onAdClicked(Ad arg0) {



				}

				@Override
				public void onError(Ad arg0, AdError arg1) {
					// Facebook banner failed, so the AdMob view becomes visible and, after a
					// three-second timer, gets a fresh request. The one-second ticks do nothing.
					adMobAdView.setVisibility(View.VISIBLE);
					new CountDownTimer(3000, 1000) {


						public void onTick(long millisUntilFinished) {


						}

						public void onFinish() {
							AdRequest.Builder requestBuilder;
							// Any true flag makes the request a test request carrying deviceId, so
							// the flags must be set before this runs.
							if (!AppState.useTestDevice0 &&
									!AppState.useTestDevice1 
									&&  !AppState.useTestDevice2
									)
							{
								requestBuilder = new AdRequest.Builder();
							}
							else{
							
								requestBuilder = new AdRequest.Builder();
								requestBuilder.addTestDevice(deviceId);
								
							}
							bannerRequest = requestBuilder.build();
							adMobAdView.loadAd(bannerRequest);
							adMobAdView.loadAd(bannerRequest);

						}

					}.start(); 

				}});		
			if(adMobAdView!=null){
				// In "fb" mode the AdMob view stays hidden unless the Facebook banner reports an
				// error.
				adMobAdView.setVisibility(View.GONE);
			}

			if(fbAdView!=null){ fbAdView.loadAd(); 
			}
		}

		if (String.valueOf(appPriority) == "google"){
			if(adMobAdView!=null){
				adMobAdView.setVisibility(View.VISIBLE);
			}
			adMobAdView.setAdListener(new AdListener(){

				@Override
				public void onAdFailedToLoad(int errorCode) {
					// AdMob failed, so its view is hidden and the Facebook banner is loaded after
					// three seconds. The Facebook view gets no listener here, so a second failure
					// ends the chain.
					adMobAdView.setVisibility(View.GONE);
					new CountDownTimer(3000, 1000) {


						public void onTick(long millisUntilFinished) {

						}

						public void onFinish() {

							if(fbAdView!=null){ fbAdView.loadAd(); 
							}

						}

					}.start(); 
				}

				@Override
				public void onAdLeftApplication() {
				}

				@Override
				public void onAdLoaded() {
				}

				@Override
				public void onAdOpened() {
				}

				@Override
				public void onAdClosed() {
				}
			});  


			if (adMobAdView != null){

				AdRequest.Builder requestBuilder;
				if (!AppState.useTestDevice0 &&
						!AppState.useTestDevice1 &&  !AppState.useTestDevice2)
				{
					requestBuilder = new AdRequest.Builder();
				}
				else{
					requestBuilder = new AdRequest.Builder();
					requestBuilder.addTestDevice(deviceId);
				}
				
				bannerRequest = requestBuilder.build();
				adMobAdView.loadAd(bannerRequest);
				adMobAdView.loadAd(bannerRequest);
			}


		}
	}

	// AdMob only. The view's visibility is left as it is and no fallback listener is set.
	if (appPriority == "google_only"){

		if (adMobAdView != null){

			AdRequest.Builder requestBuilder;
			if (!AppState.useTestDevice0 &&
					!AppState.useTestDevice1 
					&&  !AppState.useTestDevice2)
			{
				requestBuilder = new AdRequest.Builder();

			}
			else{
				requestBuilder = new AdRequest.Builder();
				requestBuilder.addTestDevice(deviceId);
				
			}

			bannerRequest = requestBuilder.build();
		
			adMobAdView.loadAd(bannerRequest);
			adMobAdView.loadAd(bannerRequest);
		}
	}

	if (fbAdView != null && adMobAdView != null && String.valueOf(appPriority) == "fb_only")
	{

		if(adMobAdView!=null){
			// Facebook only. The AdMob view is hidden and never loaded.
			adMobAdView.setVisibility(View.GONE);
		}

		if(fbAdView!=null){ fbAdView.loadAd(); 
		}
	}
}


public static void showInterstitial(String appPriority, final PublisherInterstitialAd admobInterstitial, final InterstitialAd facebookInterstitial,final Activity thisActivity, final Intent nextActivity, final boolean finishActivity){

	// A shown ad does not start nextActivity or finish thisActivity here. Navigation happens only
	// when the chosen network has nothing loaded. No branch runs unless AppState.appContext,
	// thisActivity and nextActivity are all non-null.
	checkBannerPriority(appPriority);

	if (AppState.appContext != null && thisActivity != null && nextActivity != null) {
		if (String.valueOf(appPriority) == "fb"&&facebookInterstitial != null)
		{
			// In "fb" mode the Facebook ad is tried first, then the AdMob ad, and only then is the
			// next screen opened.
			if ( facebookInterstitial.isAdLoaded())
			{
				facebookInterstitial.show();    
			}

			else if (admobInterstitial != null) {
				if (admobInterstitial.isLoaded()){
					admobInterstitial.show();
				}
				else     {
					thisActivity.startActivity(nextActivity);
					if (finishActivity) {
						thisActivity.finish();
					}
				}
			} 
		}

		// In "google" mode the order is reversed: AdMob, then Facebook, then navigation.
		if (String.valueOf(appPriority) == "google"&&admobInterstitial != null)
		{
			if (admobInterstitial.isLoaded()){
				admobInterstitial.show();
			}
			else if  (facebookInterstitial != null){
				if ( facebookInterstitial.isAdLoaded())
				{
					facebookInterstitial.show();    
				}

				else { thisActivity.startActivity(nextActivity);
				if (finishActivity) {
					thisActivity.finish();
				}
				} 
			}        
		}

		// In single-network modes the other network is never consulted.
		if (String.valueOf(appPriority) == "google_only" && admobInterstitial != null)
		{

			if (admobInterstitial.isLoaded()){
				admobInterstitial.show();
			}
			else 
			{
				thisActivity.startActivity(nextActivity);

				if (finishActivity) {
					thisActivity.finish();
				} }              
		}

		if (String.valueOf(appPriority) == "fb_only" && facebookInterstitial != null)
		{							
			if ( facebookInterstitial.isAdLoaded())
			{
				facebookInterstitial.show();    
			}
			else {thisActivity.startActivity(nextActivity);
						if (finishActivity) {
							thisActivity.finish();
						} }
		}
	}


}









public static 	void shareApp(Context context, String packageName){                              
	Intent share = new Intent(android.content.Intent.ACTION_SEND);   
	// The flag lets a non-Activity context start the chooser target.
	share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
	share.setType("text/plain");  
	String shareBodyText = "https://play.google.com/store/apps/details?id="+packageName;  
	// The subject is two string resources, the second in parentheses; the body is the store URL
	// for packageName.
	share.putExtra(android.content.Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.txt7) + "("+ context.getResources().getString(R.string.BigTitle)+")");  
	share.putExtra(android.content.Intent.EXTRA_TEXT, shareBodyText);  
	context.startActivity(share);  
}


public static void checkInterstitialPriority(String appPriority){                              
	// The accepted values are the three interstitial modes. "google" and "fb" are valid for
	// banners but trigger this toast.
	if (appPriority != "google_only" && appPriority != "fb_only" && appPriority != "both" ) 
	{
		Toast.makeText(SplashActivity.AppState.appContext, "Please choose priority", Toast.LENGTH_LONG).show();
	}
}
public static void checkBannerPriority(String appPriority){                              
	if (appPriority != "google_only" && appPriority != "fb_only" && appPriority != "google" && appPriority != "fb" && appPriority != "both" ) 
	{
		Toast.makeText(SplashActivity.AppState.appContext, "Please choose priority", Toast.LENGTH_LONG).show();
	}
}

public static void openDeveloperPage(Context context, String developerName) {
	// developerName is appended unencoded as the id query value.
	context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id="+developerName)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
}

public static void openAppPage(Context context, String packageName) {
	String marketUrlPrefix = "market://details?id=";
	String httpUrlPrefix = "http://play.google.com/store/apps/details?id=";

	openMarketLink(marketUrlPrefix, httpUrlPrefix, context, packageName);
}

/**
 * The http URL is tried first. Only if no activity can handle it is the market scheme tried. A
 * failure there propagates to the caller.
 */
public static void openMarketLink(String marketUrlPrefix, String httpUrlPrefix,
		Context context, String packageName) {
	try{

		Intent intent = (new Intent(Intent.ACTION_VIEW, Uri.parse(
				httpUrlPrefix + packageName)));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);

	}catch (ActivityNotFoundException ex){

		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
				marketUrlPrefix + packageName));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}


/**
 * Nothing is requested unless both interstitial objects exist, even in a single-network mode. The
 * test id is kept in a local variable here, so the static deviceId is not touched.
 */
static void loadInterstitial(String appPriority, final PublisherInterstitialAd admobInterstitial, final InterstitialAd facebookInterstitial){


	checkInterstitialPriority(appPriority);

	String requestDeviceId = "";
	if (AppState.useTestDevice0 != null && AppState.useTestDevice0){
		requestDeviceId = testDeviceId0;
	}
	if (AppState.useTestDevice1 != null && AppState.useTestDevice1){
		requestDeviceId = testDeviceId1;
	}
	if (AppState.useTestDevice2 != null && AppState.useTestDevice2){
		requestDeviceId = testDeviceId2;
	}

	if (admobInterstitial != null && facebookInterstitial!= null){
		// "both" loads the two networks side by side, so showInterstitial can fall back between
		// them.
		if (String.valueOf(appPriority) == "both")
		{

			PublisherAdRequest.Builder requestBuilder;
			if (!AppState.useTestDevice0 &&
					!AppState.useTestDevice1 
					&&  !AppState.useTestDevice2
					)
			{
				requestBuilder = new PublisherAdRequest.Builder();
			}
			else{
				requestBuilder = new PublisherAdRequest.Builder();
				requestBuilder.addTestDevice(requestDeviceId);
				
			}
			 interstitialRequest = requestBuilder.build();
			admobInterstitial.loadAd(interstitialRequest);
			facebookInterstitial.loadAd();

		}
		if (String.valueOf(appPriority) == "google_only")
		{

			PublisherAdRequest.Builder requestBuilder;
			if (!AppState.useTestDevice0 &&
					!AppState.useTestDevice1 &&  !AppState.useTestDevice2)
			{
				requestBuilder = new PublisherAdRequest.Builder();
			}
			else{
				requestBuilder = new PublisherAdRequest.Builder();
				requestBuilder.addTestDevice(requestDeviceId);
			}
			
			 interstitialRequest = requestBuilder.build();    
			admobInterstitial.loadAd(interstitialRequest);
		}
		if (String.valueOf(appPriority) == "fb_only")
		{

			facebookInterstitial.loadAd();

		}
	}
}


/**
 * The image path is appFolderPath + language string + "_" + page + ".png". For page 3 that is the
 * folder followed by the string and "_3.png". No separator is inserted, so appFolderPath must end
 * with one.
 */
public static void saveScreenshot(Activity thisActivity, int currentPageNumber, String appFolderPath){

	try 
	{
		String 
		imagePath = appFolderPath + 
		AppState.appContext.getResources().getString(R.string.ChoixDuLangue)+
		"_" + String.valueOf(currentPageNumber)+ ".png";
		// create bitmap screen capture
		View v1 = thisActivity.getWindow().getDecorView().getRootView();


		// The drawing cache has to be enabled to read the rendered window. The bitmap is taken
		// from it before caching is switched off again.
		v1.setDrawingCacheEnabled(true);
		Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
		v1.setDrawingCacheEnabled(false);

		File imageFile = new File(imagePath);

		try (FileOutputStream outputStream = new FileOutputStream(imageFile)) {
		int quality = 100;
		// PNG is lossless, so the quality value is ignored by compress.
		bitmap.compress(Bitmap.CompressFormat.PNG, quality, outputStream);
		outputStream.flush();
		}


	} 
	catch (Throwable e) 
	{
		// Every failure, such as a missing folder or an unwritable file, is swallowed after
		// printing, so the caller never learns whether the file was written.
		e.printStackTrace();
	}


}







}
