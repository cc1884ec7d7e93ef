/*
 * Loads and manages Mobile Ads SDK ads for the activities that extend it, and adds a few shared
 * helpers for permissions, the store page and the home button. A subclass calls
 * initBannerContainer with a layout id to load a banner into that container. It calls loadNativeAd
 * to request a native ad, whose view populateNativeAdView fills. It calls loadInterstitialAd and
 * later showInterstitial for a full-screen ad. The lifecycle overrides pause, resume and destroy
 * the banner and native ad, and they drop the interstitial on pause or back unless the last load
 * set keepInterstitial.
 */
package com.solrodor.photocollage.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.zinn.collageforall.R;

import java.util.Locale;

public class BaseAdActivity extends AppCompatActivity
{
	public boolean adsEnabled = true;
	/**
	 * Set by initBannerContainer, and loadBannerAd dereferences it, so it must be set before any
	 * banner load.
	 */
	LinearLayout  bannerContainer;
	private AdView bannerAd;
	/**
	 * This class only reads it, destroying it in onDestroy when it is non-null.
	 */
	UnifiedNativeAd nativeAd;
	/**
	 * Each loadInterstitialAd call replaces it. onPause and onBackPressed set it to null unless
	 * keepInterstitial is true, after which showInterstitial does nothing.
	 */
	public InterstitialAd    interstitialAd;
	/**
	 * This class never creates it; it is only dismissed, through dismissProgressDialog, which
	 * onDestroy also calls.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Copied from the argument of the latest loadInterstitialAd call; while it is true, onPause
	 * and onBackPressed leave interstitialAd in place.
	 */
	boolean                keepInterstitial = false;

	/**
	 * Returns this activity, which loadBannerAd uses as the context for the new AdView.
	 */
	public Activity getActivity()
	{
		return this;
	}

	/**
	 * Each call creates a new smart-banner AdView, overwrites bannerAd, starts its load with
	 * buildAdRequest and adds it to bannerContainer. The container is hidden first, and
	 * BannerAdListener receives the load events.
	 */
	private void loadBannerAd()
	{
		bannerContainer.setVisibility(View.GONE);
		bannerAd = new AdView(getActivity());
		bannerAd.setAdSize(AdSize.SMART_BANNER);
		bannerAd.setAdUnitId(getResources().getString(R.string.ad_banner));
		bannerAd.setAdListener(new BannerAdListener(this));
		bannerAd.loadAd(buildAdRequest());
		bannerContainer.addView(bannerAd);
	}

	/**
	 * Binds every asset view in adView to its id in the native layout, fills each one from
	 * nativeAd, then calls setNativeAd once all asset views are bound. The headline is always set.
	 * A missing body, call to action, price, store, rating or advertiser becomes INVISIBLE and
	 * keeps its space, while a missing icon becomes GONE and frees its space.
	 */
	void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView)
	{
		// Set the media view.
		MediaView mediaView = adView.findViewById(R.id.ad_media);
		adView.setMediaView(mediaView);

		// Set other ad assets.
		adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
		adView.setBodyView(adView.findViewById(R.id.ad_body));
		adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
		adView.setIconView(adView.findViewById(R.id.ad_app_icon));
		adView.setPriceView(adView.findViewById(R.id.ad_price));
		adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
		adView.setStoreView(adView.findViewById(R.id.ad_store));
		adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

		((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

		// Optional assets are hidden when they are missing.
		if(nativeAd.getBody() == null)
		{
			adView.getBodyView().setVisibility(View.INVISIBLE);
		}
		else
		{
			adView.getBodyView().setVisibility(View.VISIBLE);
			((TextView) adView.getBodyView()).setText(nativeAd.getBody());
		}

		if(nativeAd.getCallToAction() == null)
		{
			adView.getCallToActionView().setVisibility(View.INVISIBLE);
		}
		else
		{
			adView.getCallToActionView().setVisibility(View.VISIBLE);
			((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
		}

		if(nativeAd.getIcon() == null)
		{
			adView.getIconView().setVisibility(View.GONE);
		}
		else
		{
			((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
			adView.getIconView().setVisibility(View.VISIBLE);
		}

		if(nativeAd.getPrice() == null)
		{
			adView.getPriceView().setVisibility(View.INVISIBLE);
		}
		else
		{
			adView.getPriceView().setVisibility(View.VISIBLE);
			((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
		}

		if(nativeAd.getStore() == null)
		{
			adView.getStoreView().setVisibility(View.INVISIBLE);
		}
		else
		{
			adView.getStoreView().setVisibility(View.VISIBLE);
			((TextView) adView.getStoreView()).setText(nativeAd.getStore());
		}

		if(nativeAd.getStarRating() == null)
		{
			adView.getStarRatingView().setVisibility(View.INVISIBLE);
		}
		else
		{
			((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
			adView.getStarRatingView().setVisibility(View.VISIBLE);
		}

		if(nativeAd.getAdvertiser() == null)
		{
			adView.getAdvertiserView().setVisibility(View.INVISIBLE);
		}
		else
		{
			((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
			adView.getAdvertiserView().setVisibility(View.VISIBLE);
		}

		adView.setNativeAd(nativeAd);

		// Get the video controller for the ad.
		VideoController vc = nativeAd.getVideoController();

		// Log and listen for video events when the ad has a video asset.
		if(vc.hasVideoContent())
		{
			String logTag = "BaseActivity";
			Log.v(logTag,
				  String.format(Locale.getDefault(),
								"Video status: Ad contains a %.2f:1 video asset.",
								vc.getAspectRatio()));
			// Only ads that carry video content get a VideoLifecycleListener for playback events.
			vc.setVideoLifecycleCallbacks(new VideoLifecycleListener(this));
		}
	}

	/**
	 * Shows the ad only when one exists and has finished loading; otherwise it does nothing, and
	 * any exception from show is printed, not thrown.
	 */
	public void showInterstitial()
	{
		try
		{
			if(interstitialAd != null && interstitialAd.isLoaded())
			{
				interstitialAd.show();
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Does nothing when no dialog exists or it is not showing; exceptions from dismiss are
	 * printed.
	 */
	protected void dismissProgressDialog()
	{
		try
		{
			if(progressDialog != null && progressDialog.isShowing())
			{
				progressDialog.dismiss();
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	@Override protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	/**
	 * Does nothing here; a subclass may override it.
	 */
	public void onInterstitialClosed()
	{
	}

	/**
	 * Does nothing here; a subclass may override it.
	 */
	public void onInterstitialLoaded(InterstitialAd interstitialAd)
	{
	}

	/**
	 * Builds an AdLoader for the native ad unit. NativeAdLoadedListener gets the loaded ad along
	 * with id and layoutId, and NativeAdFailedListener gets failures. Video starts muted. This
	 * request is built directly rather than through buildAdRequest, so it has no test-device
	 * entry.
	 */
	public void loadNativeAd(int id, int layoutId)
	{
		AdLoader.Builder builder      = new AdLoader.Builder(this, getResources().getString(R.string.ad_native_ad));
		NativeAdLoadedListener listener     = new NativeAdLoadedListener(this, id,layoutId);
		builder.forUnifiedNativeAd(listener);
		VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
		NativeAdOptions adOptions = new NativeAdOptions
			.Builder()
			.setVideoOptions(videoOptions)
			.build();

		builder.withNativeAdOptions(adOptions);

		builder.withAdListener(new NativeAdFailedListener(this));
		AdLoader adLoader = builder.build();
		adLoader.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Replaces interstitialAd with a new instance and starts its load. keep decides whether it
	 * survives onPause and onBackPressed. Ad events go to BaseAdListener.
	 */
	public void loadInterstitialAd(boolean keep)
	{
		keepInterstitial = keep;
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.ad_interstitial));
		interstitialAd.loadAd(buildAdRequest());
		interstitialAd.setAdListener(new BaseAdListener(this));
	}

	/**
	 * Returns false as soon as any listed permission is not granted. Below API 23 (M), with a null
	 * context or with a null array, it returns true without checking, and an empty array also
	 * gives true.
	 */
	public boolean hasPermissions(Context context, String... permissions)
	{
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
		   context != null &&
		   permissions != null)
		{
			for(String permission : permissions)
			{
				if(ContextCompat.checkSelfPermission(context, permission) !=
				   PackageManager.PERMISSION_GRANTED)
				{
					return false;
				}
			}
		}
		return true;
	}

	public void openPlayStore(String packageName)
	{
		try
		{
			String playUrl = "market://details?id=" + packageName;
			Intent goToMarket = new Intent(Intent.ACTION_VIEW);
			goToMarket.setData(Uri.parse(playUrl));
			startActivity(goToMarket);
		}
		catch(Exception ex)
		{
			String playUrl = "https://play.google.com/store/apps/details?id=" + packageName;
			Intent goToMarket = new Intent(Intent.ACTION_VIEW);
			goToMarket.setData(Uri.parse(playUrl));
			startActivity(goToMarket);
		}
	}

	/**
	 * Must run after the content view is set so that findViewById can resolve resId; a null result
	 * makes loadBannerAd throw.
	 */
	public void initBannerContainer(int resId)
	{
		bannerContainer = findViewById(resId);
		loadBannerAd();
	}

	@Override public void onBackPressed()
	{
		super.onBackPressed();
		// Drop the interstitial unless it should be kept.
		if(!keepInterstitial) interstitialAd = null;
	}

	/**
	 * Releases the banner and native ad and closes the dialog before the superclass call. Any
	 * exception is printed, so super.onDestroy still runs.
	 */
	@Override public void onDestroy()
	{
		try
		{
			if(bannerAd != null) bannerAd.destroy();
			if(nativeAd != null) nativeAd.destroy();
			dismissProgressDialog();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		super.onDestroy();
	}

	/**
	 * The action-bar home item finishes the activity and is reported as handled. Every other item
	 * returns false, whatever the superclass returned.
	 */
	@Override public boolean onOptionsItemSelected(MenuItem item)
	{
		super.onOptionsItemSelected(item);
		switch(item.getItemId())
		{
			case android.R.id.home:
				try
				{
					finish();
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
				return true;

			default:
				return false;
		}
	}

	/**
	 * Pauses the banner. Unless keepInterstitial is set, it also drops the interstitial, so
	 * showInterstitial does nothing until the next load.
	 */
	@Override public void onPause()
	{
		if(bannerAd != null) bannerAd.pause();
		if(!keepInterstitial) interstitialAd = null;
		super.onPause();
	}

	/**
	 * Resumes the banner after the superclass call, matching the pause in onPause.
	 */
	@Override public void onResume()
	{
		super.onResume();
		if(bannerAd != null) bannerAd.resume();
	}

	/**
	 * Builds the request used for banner and interstitial loads, adding one fixed test-device id.
	 */
	protected AdRequest buildAdRequest()
	{
		AdRequest.Builder builder = new AdRequest.Builder();
		builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
		return builder.build();
	}
}
