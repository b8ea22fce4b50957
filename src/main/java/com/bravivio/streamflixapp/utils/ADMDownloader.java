/*
 * Hands a video URL to one specific external download app through a view intent and opens that
 * app's store page when it is missing. downloader gates the hand-off behind a rewarded ad for
 * non-premium users, using the shared Constants.adcounter and Constants.adView. The static earned
 * flag connects the ad callback to the download: it is cleared before each ad and set on
 * completion, and onClosed downloads only when it is set. Constants.manager must be assigned
 * before a non-premium call reaches the ad branch.
 */
package com.bravivio.streamflixapp.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import com.bravivio.streamflixapp.R;
import com.cleversolutions.ads.AdCallback;
import com.cleversolutions.ads.AdStatusHandler;

import www.sanju.motiontoast.MotionToast;
import www.sanju.motiontoast.MotionToastStyle;

public class ADMDownloader {

    /**
     * Set when the rewarded ad is completed; reset before each ad is shown.
     */
    static boolean earned = false;


    /**
     * setPackage restricts the intent to that single app, and the filename extra passes the
     * suggested name. When no activity of that package can handle the intent,
     * ActivityNotFoundException leads to a toast and a store-page intent instead.
     */
    public static void downloadWithADM(Context context, String url, String name) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));

            // Set package name of ADM
            intent.setPackage("com.dv.adm");

            // Add extra information
            intent.putExtra("com.android.extra.filename", name);

            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // ADM is not installed; redirect to Play Store
            Toast.makeText(context, "ADM not installed. Redirecting to Play Store...", Toast.LENGTH_LONG).show();

            // Create an implicit intent to open the Play Store
            Intent playStoreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.dv.adm"));
            context.startActivity(playStoreIntent);
        }
    }

    /**
     * Worked example with adView 4 and a counter starting at 0: calls one to four raise the
     * counter to 4 and download at once. On the fifth call 4 >= 4, so an ad is shown if one is
     * ready, and onShown resets the counter to 0. If no ad is ready, the download goes ahead
     * without resetting, so the next call tries an ad again.
     */
    public static void downloader(final Activity context, String name, String url) {

        AdCallback rewardedAdListener = new AdCallback() {
            @Override
            public void onComplete() {
                earned = true;
            }

            @Override
            public void onShown(AdStatusHandler adStatusHandler) {
                // The counter resets when the ad appears, not when it finishes, so an ad closed
                // early still restarts the count.
                Constants.adcounter = 0;
                MotionToast.Companion.darkToast(context,
                        "Watch!",
                        "Please watch complete ad to Download!",
                        MotionToastStyle.WARNING,
                        MotionToast.GRAVITY_BOTTOM,
                        5000L,
                        ResourcesCompat.getFont(context, R.font.helvetica_regular));
            }

            @Override
            public void onShowFailed(String s) {
            }

            @Override
            public void onClicked() {

            }

            @Override
            public void onClosed() {
                // The download happens only after an ad watched to the end; otherwise the user
                // sees the warning again and nothing is downloaded.
                if (earned) {
                    // Every download path first requires createFolderInDownloadDirectory to return
                    // true.
                    if (Tools.createFolderInDownloadDirectory()) {
                        downloadWithADM(context, url, name);
                    }
                } else {
                    MotionToast.Companion.darkToast(context,
                            "Watch!",
                            "Please watch complete ad to Download!",
                            MotionToastStyle.WARNING,
                            MotionToast.GRAVITY_BOTTOM,
                            5000L,
                            ResourcesCompat.getFont(context, R.font.helvetica_regular));
                }
            }
        };

        if (!Constants.premium) {
            if (Constants.adcounter >= Constants.adView) {
                if (Constants.manager.isRewardedAdReady()) {
                    // Cleared so that a reward from an earlier ad cannot unlock this download.
                    earned = false;
                    Constants.manager.showRewardedAd(context, rewardedAdListener);
                } else {
                    if (Tools.createFolderInDownloadDirectory()) {
                        downloadWithADM(context, url, name);
                    }
                }
            } else {
                Constants.adcounter = Constants.adcounter + 1;
                if (Tools.createFolderInDownloadDirectory()) {
                    downloadWithADM(context, url, name);
                }
            }
        } else {
            // Premium users skip both the ad and the counter.
            if (Tools.createFolderInDownloadDirectory()) {
                downloadWithADM(context, url, name);
            }
        }
    }
}
