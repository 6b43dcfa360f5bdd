/*
 * Shows interstitial and banner ads from the Facebook ads SDK first, falling back to Google Mobile
 * Ads, all through the interstitial instances held by EraserApplication. Navigation calls
 * loadFBInterstitial, which shows an ad and starts the intent or finishes the activity once it is
 * dismissed, or at once when no ad is shown. The gift flow starts in loadGiftAd, which saves the
 * two gift views and the click listener in static fields and begins preloading. The current ad
 * type ("FB", "Google" or "") is kept in loadedAdType, and performGiftClick later opens that ad
 * through openFBGoogleAd. Banner loading tries a Facebook banner and loads the Google banner from
 * the layout if that fails.
 */
package com.belbenor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belbenor.EraserApplication;
import com.belbenor.R;
import com.belbenor.common.Share;
import com.belbenor.common.SharedPrefs;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class ShareAdId {
    /**
     * Gift views saved by loadGiftAd so that performGiftClick, which receives only a type string,
     * can hide them when the ad opens or closes.
     */
    static ImageView moreAppView;
    static ImageView blastView;
    /**
     * Set by the interstitial callbacks in openFBGoogleAd: true after an ad is closed, false after
     * a new one loads; performGiftClick returns it.
     */
    static boolean adDismissed;
    /**
     * Holds "FB", "Google" or "" (nothing ready); the load callbacks write it and the gift click
     * handler reads it at click time, so it changes outside the methods that return it.
     */
    static String loadedAdType = "";
    /**
     * Set by loadGiftAd and called with the current loadedAdType whenever the gift image is
     * tapped.
     */
    static OnItemClickListener itemClickListener;

    /**
     * Null-safe teardown for a Facebook banner; an exception from destroy is only printed, so
     * callers never see it.
     */
    public static void destroyFBBanner(AdView adView) {
        if (adView != null) {
            try {
                adView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only a hint to the VM; it runs even when adView is null and nothing was destroyed.
        System.gc();
    }

    /**
     * Preloads both networks when ads are enabled; the Facebook load is skipped if the application
     * already reports one loaded, and loadGoogleAds makes the same check for Google.
     */
    public static void loadFBAds(final Context context) {
        if (Share.isNeedToAdShow(context)) {
            if (!EraserApplication.getInstance().isLoadedfnad()) {
                EraserApplication.getInstance().LoadAdsFb();
            }
            loadGoogleAds();
        }
    }

    /**
     * Wraps navigation in an interstitial: the intent (skipped when null) starts and, if
     * isHomePressed, the activity finishes, either after the ad is dismissed or immediately when
     * no ad can be shown.
     */
    public static void loadFBInterstitial(final Activity activity, final Intent intent, final boolean isHomePressed) {
        try {
            if (Share.isNeedToAdShow(activity)) {
                // A false result hands everything to the Google path, which navigates right away
                // if Google also has nothing to show; on true, navigation waits for
                // onInterstitialDismissed.
                if (!EraserApplication.getInstance().requestNewInterstitialfb()) {
                    loadGoogleInterstitial(activity, intent, isHomePressed);

                } else {
                    EraserApplication.getInstance().mInterstitialAdfb.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Detaches and clears the used instance before LoadAdsFb so the next
                            // interstitial is a new object without this navigation-specific
                            // listener.
                            EraserApplication.getInstance().mInterstitialAdfb.setAdListener(null);
                            EraserApplication.getInstance().mInterstitialAdfb = null;
                            EraserApplication.getInstance().LoadAdsFb();
                            if (intent != null)
                                activity.startActivity(intent);
                            if (isHomePressed) {
                                activity.finish();
                            }
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            Log.e("loadFBInterstitial", "onError");
                            // A Facebook error keeps the same intent and finish flag and retries
                            // the navigation with Google.
                            loadGoogleInterstitial(activity, intent, isHomePressed);
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            Log.e("loadFBInterstitial", "onAdLoaded");
                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    });
                }
            } else {
                // Ads are off, so navigate at once with no ad.
                if (intent != null)
                    activity.startActivity(intent);
                if (isHomePressed)
                    activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "FB" at once if the current Facebook interstitial is loaded and shows the gift
     * image; otherwise it replaces the instance and returns loadedAdType unchanged, leaving later
     * callbacks to update the field and the views.
     */
    public static String loadFBInterstitialAd(final ImageView moreAppImage, final ImageView blastImage) {

        if (EraserApplication.getInstance().mInterstitialAdfb.isAdLoaded()) {
            loadedAdType = "FB";
            moreAppImage.setVisibility(View.VISIBLE);
        } else {
            // A not-yet-loaded instance is dropped together with ins_adRequest, so the request
            // starts fresh on a new object.
            EraserApplication.getInstance().mInterstitialAdfb.setAdListener(null);
            EraserApplication.getInstance().mInterstitialAdfb = null;
            EraserApplication.getInstance().ins_adRequest = null;
            EraserApplication.getInstance().LoadAdsFb();

            // The listener goes on whatever instance LoadAdsFb left in mInterstitialAdfb, so that
            // call has to store a new instance in the field cleared above.
            EraserApplication.getInstance().mInterstitialAdfb.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Log.e("Gift Ads", "FB onInterstitialDisplayed");
                    blastImage.setVisibility(View.GONE);
                    moreAppImage.setVisibility(View.GONE);
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Log.e("Gift Ads", "FB onInterstitialDismissed");
                    loadedAdType = "";
                    blastImage.setVisibility(View.GONE);
                    moreAppImage.setVisibility(View.GONE);
                    // Reloads for the next gift. Example: after a dismissal loadedAdType is "",
                    // the new instance is not loaded yet, so this returns "" and the image stays
                    // hidden until onAdLoaded sets "FB".
                    loadedAdType = loadFBInterstitialAd(moreAppImage, blastImage);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e("Gift Ads", "FB onError");
                    blastImage.setVisibility(View.GONE);
                    moreAppImage.setVisibility(View.GONE);
                    // When Facebook fails, the gift switches to Google, whose result replaces the
                    // type.
                    loadedAdType = loadGoogleInterstitialAd(moreAppImage, blastImage);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.e("Gift Ads", "FB onAdLoaded");
                    loadedAdType = "FB";
                    moreAppImage.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.e("Gift Ads", "FB onAdClicked");
                    loadedAdType = "";
                    blastImage.setVisibility(View.GONE);
                    moreAppImage.setVisibility(View.GONE);
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
        }
        return loadedAdType;
    }

    /**
     * The views passed in are replaced by lookups of R.id.iv_more_app and R.id.iv_blast in the
     * activity, so the activity's layout must contain both ids.
     */
    public static String loadGiftAd(Activity activity, Boolean
            isloadAd, ImageView moreAppImage, ImageView blastImage, OnItemClickListener listener) {
        moreAppImage = (ImageView) activity.findViewById(R.id.iv_more_app);
        blastImage = (ImageView) activity.findViewById(R.id.iv_blast);
        moreAppView = moreAppImage;
        blastView = blastImage;
        itemClickListener = listener;
        // The loading animation starts while the image is GONE; it only shows when a load callback
        // makes the image VISIBLE.
        if (Share.isNeedToAdShow(activity) && isloadAd) {
            moreAppImage.setVisibility(View.GONE);
            moreAppImage.setBackgroundResource(R.drawable.animation_list_filling);
            AnimationDrawable frameAnimation = (AnimationDrawable) moreAppImage.getBackground();
            frameAnimation.start();

            loadedAdType = loadFBInterstitialAd(moreAppImage, blastImage);
        }
        // Attached even when ads are off or isloadAd is false; in that case the listener gets
        // whatever loadedAdType holds, for example "" on a first run.
        moreAppImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(view, loadedAdType);
            }
        });
        return loadedAdType;
    }

    /**
     * Asks the application for a Google interstitial only when its current one is not loaded, so
     * repeated calls do not restart a load.
     */
    public static void loadGoogleAds() {
        if (!EraserApplication.getInstance().isLoaded()) {
            EraserApplication.getInstance().LoadAds();
        }
    }

    /**
     * Google step of the navigation flow: with no interstitial available it navigates at once,
     * otherwise it navigates only in onAdClosed.
     */
    public static void loadGoogleInterstitial(final Activity activity, final Intent intent, final boolean isHomePressed) {
        try {
            if (!EraserApplication.getInstance().requestNewInterstitial()) {
                if (intent != null)
                    activity.startActivity(intent);
                if (isHomePressed) {
                    activity.finish();
                }
            } else {
                EraserApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        // As on the Facebook side, the used instance and request are cleared and
                        // LoadAds prepares the next interstitial before navigation continues.
                        EraserApplication.getInstance().mInterstitialAd.setAdListener(null);
                        EraserApplication.getInstance().mInterstitialAd = null;
                        EraserApplication.getInstance().ins_adRequest = null;
                        EraserApplication.getInstance().LoadAds();
                        if (intent != null)
                            activity.startActivity(intent);
                        if (isHomePressed) {
                            activity.finish();
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Log.e("loadFBInterstitial", "onFLoaded====google");
                    }

                    // Load failure here only logs; navigation still depends on onAdClosed.
                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        Log.e("loadFBInterstitial", "onFaildAdLoaded====google");
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Google version of the gift preload: returns "Google" if the current interstitial is loaded,
     * otherwise swaps in a new instance and lets its listener set the type and visibility.
     */
    public static String loadGoogleInterstitialAd(final ImageView moreAppImage, final ImageView blastImage) {

        if (EraserApplication.getInstance().mInterstitialAd.isLoaded()) {
            Log.e("Gift Ads", "Google isLoaded");
            loadedAdType = "Google";
            moreAppImage.setVisibility(View.VISIBLE);
        } else {
            EraserApplication.getInstance().mInterstitialAd.setAdListener(null);
            EraserApplication.getInstance().mInterstitialAd = null;
            EraserApplication.getInstance().ins_adRequest = null;
            EraserApplication.getInstance().LoadAds();
            // Relies on LoadAds storing a new object in mInterstitialAd, which was set to null
            // just above.
            EraserApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    Log.e("Gift Ads", "Google onAdFailedToLoad");
                    // Clearing the type first makes a tap during the retry report "" instead of a
                    // stale network.
                    loadedAdType = "";
                    moreAppImage.setVisibility(View.GONE);
                    // Retries with yet another new instance; the return value is ignored because
                    // the new listener updates loadedAdType itself.
                    loadGoogleInterstitialAd(moreAppImage, blastImage);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("Gift Ads", "Google onAdLoaded");
                    loadedAdType = "Google";
                    moreAppImage.setVisibility(View.VISIBLE);
                }
            });
        }
        return loadedAdType;
    }

    /**
     * Opens the gift ad of the given type and attaches listeners that hide both gift views and
     * start preloading the next gift. Any other non-empty type, such as an unknown string, does
     * nothing.
     */
    private static boolean openFBGoogleAd(String loadedAdType, final ImageView moreAppImage, final ImageView blastImage) {
        if (loadedAdType != null && !loadedAdType.equals("")) {
            if (loadedAdType.equals("FB")) {
                // A false result means no Facebook ad could be shown, so the gift views are hidden
                // at once in the else branch.
                if (EraserApplication.getInstance().requestNewInterstitialfb()) {
                    EraserApplication.getInstance().mInterstitialAdfb.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                            Log.e("Gift Ads", "FB onInterstitialDisplayed");
                            blastImage.setVisibility(View.GONE);
                            moreAppImage.setVisibility(View.GONE);
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            Log.e("Gift Ads", "FB onInterstitialDismissed");
                            adDismissed = true;
                            blastImage.setVisibility(View.GONE);
                            moreAppImage.setVisibility(View.GONE);
                            // After a dismissal or error the next gift preload starts with
                            // Facebook again.
                            loadFBInterstitialAd(moreAppImage, blastImage);
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            Log.e("Gift Ads", "FB onError");
                            blastImage.setVisibility(View.GONE);
                            moreAppImage.setVisibility(View.GONE);
                            loadFBInterstitialAd(moreAppImage, blastImage);
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            Log.e("Gift Ads", "FB onAdLoaded");
                            adDismissed = false;
                            blastImage.setVisibility(View.GONE);
                            moreAppImage.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            Log.e("Gift Ads", "FB onAdClicked");
                            blastImage.setVisibility(View.GONE);
                            moreAppImage.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    });
                } else {
                    blastImage.setVisibility(View.GONE);
                    moreAppImage.setVisibility(View.GONE);
                }
            } else if (loadedAdType.equals("Google")) {
                if (EraserApplication.getInstance().requestNewInterstitial()) {
                    EraserApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            Log.e("Gift Ads", "Google onAdClosed");
                            adDismissed = true;
                            blastImage.setVisibility(View.GONE);
                            moreAppImage.setVisibility(View.GONE);
                            // Even after a Google gift closes, the reload starts with Facebook, so
                            // Facebook stays the first choice.
                            loadFBInterstitialAd(moreAppImage, blastImage);
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                            Log.e("Gift Ads", "Google onAdFailedToLoad");
                            blastImage.setVisibility(View.GONE);
                            moreAppImage.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            Log.e("Gift Ads", "Google onAdLoaded");
                            adDismissed = false;
                            blastImage.setVisibility(View.GONE);
                            moreAppImage.setVisibility(View.GONE);
                        }
                    });
                } else {
                    Log.e("Gift Ads", "Google requestNewInterstitial else");
                    blastImage.setVisibility(View.GONE);
                    moreAppImage.setVisibility(View.GONE);
                }
            }
        }
        // Read right after the listeners are attached, before any of them has run, so it is the
        // flag left by earlier callbacks, e.g. still true from the previous gift's dismissal.
        return adDismissed;
    }

    /**
     * Entry point for a gift tap; with a null or empty type it skips openFBGoogleAd and returns
     * the current adDismissed unchanged.
     */
    public static boolean performGiftClick(String mLoadedAdType) {
        Log.e("Gift Ads", "performGiftClick mLoadedAdType ==> " + mLoadedAdType);
        if (mLoadedAdType != null && !mLoadedAdType.equals("")) {
            // Uses the views saved by loadGiftAd, so loadGiftAd must run before this.
            adDismissed = openFBGoogleAd(mLoadedAdType, moreAppView, blastView);
        }
        return adDismissed;
    }

    /**
     * Loads the Google banner found by R.id.adView in the activity, unless the "is_ads_removed"
     * preference is true; the banner is shown only after a successful load.
     */
    public static void loadAdsBanner(Activity activity, final com.google.android.gms.ads.AdView adView) {
        SharedPrefs.contain(activity, "is_ads_removed");
        // ad is true unless "is_ads_removed" is stored as true.
        boolean ad = !SharedPrefs.getBoolean(activity, "is_ads_removed");

        if (ad) {
            try {
                final com.google.android.gms.ads.AdView bannerAdView = (com.google.android.gms.ads.AdView) activity.findViewById(R.id.adView);
                // addTestDevice marks each listed device id so those devices get test ads from
                // this request; the request is sent before the listener below is set.
                bannerAdView.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("E1691DF07D2BAA3BBC446A05C0D3C382").addTestDevice("41C7500B51539A9F5CB0AD3B3A41AD16").
                        addTestDevice("646FBA6DCE0A2D59552E7E72610DE593").addTestDevice("51DA1E0EF04EE367C6F04190042028AC").addTestDevice("F9701196F3115D65D5AFA961BDCE26EE").
                        addTestDevice("5E354E65E34CDA25029F965BA02828A9").addTestDevice("41A4DBA35ECB78358ABC886C0C5D0017").addTestDevice("A7AECF43063412B5CCA58A5432CBB0FA").
                        addTestDevice("786649AFBC9C50DABDBB1EF6A20E9DAA").addTestDevice("2933DBE94C1A1995A585E3CFD633477E").addTestDevice("3CD8B8C3A90C3B73ACE516A474C3AA12").
                        addTestDevice("899DF097D7732C98C8DF21EAB4B7AA00").addTestDevice("74787213CBDC03CEFED445EF306E7E85").addTestDevice("BBC106D11EEBE0A936D497469F085C62").
                        addTestDevice("E5C66857DC9A61C466D570475B2E8A23").addTestDevice("399E196F9A4DF7D3C04C6B894470453E").addTestDevice("AC17DF86093EDE2F327F3061ED385AEF").
                        addTestDevice("8681FBA75C1D70011FED35F833588AAA").addTestDevice("23A2F68AA5F9E0E6F416BB990A52008D").addTestDevice("517048997101BE4535828AC2360582C2").
                        addTestDevice("8B3A16A31B8D393817AD36D20B3EE170").addTestDevice("BCB21EC37AEF4DB1302A95BFAAF42036").addTestDevice("F73FBEC01993C68054007761F556A05E").
                        addTestDevice("CE4BF08FF7DD10A9C36F2F98AC55C13F").addTestDevice("BBC106D11EEBE0A936D497469F085C62").addTestDevice("DDC422D88ACF61BD81E9295F24402181").
                        addTestDevice("2BC9240FFD6BE1218617F8B95C96E481").addTestDevice("D95BD536D1A122F9709DC1482D526A82").addTestDevice("95228F7B59B47F4CB1AE4FB989D0BA66").
                        build());

                bannerAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();

                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        // A failed load hides the banner so it does not leave an empty slot in the
                        // layout.
                        bannerAdView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdLeftApplication() {
                        super.onAdLeftApplication();

                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        bannerAdView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();

                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Creates a new 50dp-high Facebook banner each call using the resource ad id and adds it to
     * R.id.fb_banner_container only when it loads; if it fails, the Google banner is loaded.
     */
    public static void loadAdsFBBanner(final Activity activity, AdView fbAdView, final com.google.android.gms.ads.AdView adView) {
        SharedPrefs.contain(activity, "is_ads_removed");
        boolean ad = !SharedPrefs.getBoolean(activity, "is_ads_removed");

        if (ad) {
            try {
                final AdView fbBannerView = new AdView(activity, activity.getResources().getString(R.string.fb_banner_ad_id), AdSize.BANNER_HEIGHT_50);
                final LinearLayout fbAdContainer = activity.findViewById(R.id.fb_banner_container);
                fbBannerView.setAdListener(new com.facebook.ads.AdListener() {
                    @Override
                    public void onAdClicked(Ad ad) {
                        Log.e("FB banner", "--> onAdClicked");
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("FB banner", "--> " + adError.getErrorMessage());
                        // The same activity and Google view are passed on so the Google banner can
                        // take the slot.
                        loadAdsBanner(activity, adView);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        Log.e("FB banner", "--> onAdLoaded");
                        fbAdContainer.setVisibility(View.VISIBLE);
                        // Clearing the container first means it holds only this banner, even if an
                        // earlier banner was added.
                        fbAdContainer.removeAllViews();
                        fbAdContainer.addView(fbBannerView);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        Log.e("FB banner", "--> onLoggingImpression");
                    }
                });

                // Runs after the listener is set so the load result reaches it.
                fbBannerView.loadAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Callback for gift taps; mAdType is the loadedAdType value at the time of the click.
     */
    public interface OnItemClickListener {
        void onItemClick(View mView, String mAdType);
    }


}
