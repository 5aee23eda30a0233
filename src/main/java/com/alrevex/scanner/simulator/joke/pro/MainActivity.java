/*
 * The app's first screen. A static block fills the shared Config fields once, when the class
 * loads. onCreate puts a smart banner into the ad container, turns on push delivery through
 * MyPushIntentService, and reports the app start. onClick routes three buttons: one opens
 * SelectActivity, one shows interstitial ads, and one calls AppUtils.openTop. The pause, resume
 * and destroy callbacks pass on to the banner, the analytics agent and AppHelper.
 */
package com.alrevex.scanner.simulator.joke.pro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.funnyeasy.lib.AppHelper;
import com.funnyeasy.lib.AppUtils;
import com.funnyeasy.lib.Config;
import com.funnyeasy.lib.InterstitialHelper;
import com.funnyeasy.lib.MyPushIntentService;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ironsource.mobilcore.MobileCore;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

public class MainActivity extends Activity {  


    private AdView adView;
	private AppHelper appHelper;
	Handler handler = new Handler();
	
    static {
    	// Runs once, when the class is loaded, so these values are in place before any instance of
    	// this activity reaches onCreate.
    	Config.libSuffix = ".libsmart";
    	Config.primaryAdId = "YOUR_PRIMARY_AD_ID";
    	Config.secondaryAdId = "YOUR_SECONDARY_AD_ID";
    	Config.storeName = "Sample Studio Free App";
    	Config.debug = false;
    }
   
    
    @Override
    public void onBackPressed() {
    	// super.onBackPressed is never called, so back does not finish the activity here. Message
    	// 3 is sent to AppHelper's handler, and what follows is up to that handler.
    	appHelper.getHandler().sendEmptyMessage(3);
    }
    
    
    /**
     * Picks the action by view id. A view whose id is not listed here does nothing.
     */
    public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnstart :
			Intent i = new Intent();
			i.setClass(this, SelectActivity.class);
			startActivity(i);
			break;
		case R.id.btnhot :
			// The MobileCore interstitial is requested on every press. The second interstitial is
			// shown only when AppUtils.shouldShowAds allows it.
			MobileCore.showInterstitial(this, null);
			if (AppUtils.shouldShowAds(this)) {
				InterstitialHelper.show(InterstitialHelper.create(this, "YOUR_HOT_INTERSTITIAL_ID"));
			}
			break;
		case R.id.btntop :
			 AppUtils.openTop(this);
			break;
		}
	}
    
  
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);        
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);        
		appHelper = new AppHelper(this);
       
       
        AppUtils.init(this);
		final LinearLayout adlayout = (LinearLayout) findViewById(R.id.adlayout);
		adView = new AdView(this);
		// The unit id is Config.adUnitPrefix followed by "/" and the banner id.
		adView.setAdUnitId(Config.adUnitPrefix + "/YOUR_BANNER_AD_UNIT_ID");
		adView.setAdSize(AdSize.SMART_BANNER);
		adlayout.addView(adView);
		// The ad container is made visible from inside this callback, once a banner has actually
		// loaded.
		adView.setAdListener(new AdListener() {
			@Override
			public final void onAdLoaded() {
				super.onAdLoaded();
				adlayout.setVisibility(View.VISIBLE);
			}
		});
		AdRequest BannerRequest = new AdRequest.Builder().build();
		adView.loadAd(BannerRequest);
		// push
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.enable();
		mPushAgent.setPushIntentServiceClass(MyPushIntentService.class);

		// This is called after the agent is enabled and its intent service class is set.
		PushAgent.getInstance(this).onAppStart();
		// Umeng push
		if (Config.debug) {
			// Runs only when Config.debug is true. The static block above sets it to false.
			String strUtoken = UmengRegistrar.getRegistrationId(this);
			Log.v("MainActivity", "uutoken = " + strUtoken);
		}
        
    }

    @Override
    protected void onDestroy() {
    	// AppHelper and the banner are both released before super.onDestroy.
    	appHelper.destroy();
    	adView.destroy();
    	super.onDestroy();
    }
    
	@Override
	protected void onPause() {  
		// The analytics session and the banner are paused before super.onPause. onResume resumes
		// them after super.onResume.
		MobclickAgent.onPause(this);
		adView.pause();
		
    	super.onPause();
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	MobclickAgent.onResume(this);
    	appHelper.resume();
    	adView.resume();
    }

}
