/*
 * Downloads a video through the system DownloadManager into a folder named after the app inside
 * the public Downloads directory. It then shows a success toast when enqueue returns a nonzero id,
 * or an error toast otherwise. downloader applies the same rewarded-ad gate as ADMDownloader and
 * shares Constants.adcounter with it, so downloads through either class count toward the same ad.
 * This class keeps its own earned flag, which is cleared before each ad and set when the ad
 * completes. onClosed reads that flag to decide whether to download. Constants.manager must be
 * assigned before a non-premium call reaches the ad branch.
 */
package com.bravivio.streamflixapp.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.res.ResourcesCompat;

import com.bravivio.streamflixapp.R;
import com.cleversolutions.ads.AdCallback;
import com.cleversolutions.ads.AdStatusHandler;

import java.io.File;

import www.sanju.motiontoast.MotionToast;
import www.sanju.motiontoast.MotionToastStyle;

public class Downloader {
    /**
     * Set when the rewarded ad is completed; reset before each ad is shown.
     */
    static boolean earned = false;

    /**
     * The downloading flag in SharedPref is set before the request is built, so it stays true even
     * when enqueue never happens. The method returns 0 when the Request rejects the URL with
     * IllegalArgumentException, for example for a non-HTTP scheme, and every caller reads 0 as
     * failure.
     */
    private static long downloadFile(Activity context, String url, String name) {

        new SharedPref(context).setDownloading(true);
        long downloadID = 0;
        DownloadManager downloadmanager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            // Restrict the types of networks over which this download may proceed.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
            // Set whether this download may proceed over a roaming connection.
            request.setAllowedOverRoaming(true);
            request.setTitle(name);
            request.setDescription("Downloading " + name);
            request.setShowRunningNotification(true);
            // Set if download is allowed on Mobile network
            request.setAllowedOverMetered(true);
            // Makes the finished file visible to media-scanning apps such as galleries.
            request.allowScanningByMediaScanner();
            // Keeps a system notification while the download runs and after it completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            String filename;
            String mimeType;
            // Only a URL ending in "mkv" gets the Matroska type; anything else, including a URL
            // with a query string after ".mkv", is saved as .mp4. For example, name "Show" with
            // ".../ep1.mkv" becomes "Show.mkv".
            if (url.endsWith("mkv")) {
                filename = name + ".mkv";
                mimeType = "video/x-matroska";
            } else {
                filename = name + ".mp4";
                mimeType = "video/mp4";

            }
            request.setMimeType(mimeType);
            // Produces "/<app_name>/<name>.<ext>", which is resolved relative to the public
            // Downloads directory.
            String subPath = File.separator + context.getResources().getString(R.string.app_name) + File.separator + filename;

            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                    subPath);
            // enqueue returns at once with the id, and the system service performs the transfer in
            // the background.
            downloadID = downloadmanager.enqueue(request);

        } catch (IllegalArgumentException e) {
            // downloadID stays 0 here, which callers turn into the error toast.
            Log.e("ContentValues", e.toString());
        }
        return downloadID;
    }

    /**
     * The branching matches ADMDownloader.downloader: premium users download at once, and others
     * download directly until adcounter reaches adView. After that, the next call shows a rewarded
     * ad and the download waits for onClosed.
     */
    public static void downloader(final Activity context, String name, String url) {

        AdCallback rewardedAdListener = new AdCallback() {
            @Override
            public void onComplete() {
                earned = true;
            }

            @Override
            public void onShown(AdStatusHandler adStatusHandler) {
                // Resetting on display rather than completion restarts the count even when the
                // user skips the ad.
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
                // A download starts only after a completed ad; a skipped ad ends with the warning
                // toast and no file.
                if (earned) {
                    if (Tools.createFolderInDownloadDirectory()) {
                        long id = downloadFile(context, url, name);
                        // An id of 0 means downloadFile caught an IllegalArgumentException and
                        // nothing was enqueued.
                        if (id != 0) {

                            MotionToast.Companion.darkToast(context,
                                    "Download",
                                    "Downloading " + name,
                                    MotionToastStyle.SUCCESS,
                                    MotionToast.GRAVITY_BOTTOM,
                                    5000L,
                                    ResourcesCompat.getFont(context, R.font.helvetica_regular));
                        } else
                            MotionToast.Companion.darkToast(context,
                                    "Download",
                                    "Download Error" + name,
                                    MotionToastStyle.ERROR,
                                    MotionToast.GRAVITY_BOTTOM,
                                    5000L,
                                    ResourcesCompat.getFont(context, R.font.helvetica_regular));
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
                // When no ad is ready, the download proceeds without one and the counter is not
                // reset, so the following call tries an ad again.
                if (Constants.manager.isRewardedAdReady()) {
                    earned = false;
                    Constants.manager.showRewardedAd(context, rewardedAdListener);
                } else {

                    if (Tools.createFolderInDownloadDirectory()) {
                        long id = downloadFile(context, url, name);
                        if (id != 0) {

                            MotionToast.Companion.darkToast(context,
                                    "Download",
                                    "Downloading " + name,
                                    MotionToastStyle.SUCCESS,
                                    MotionToast.GRAVITY_BOTTOM,
                                    5000L,
                                    ResourcesCompat.getFont(context, R.font.helvetica_regular));
                        } else
                            MotionToast.Companion.darkToast(context,
                                    "Download",
                                    "Download Error" + name,
                                    MotionToastStyle.ERROR,
                                    MotionToast.GRAVITY_BOTTOM,
                                    5000L,
                                    ResourcesCompat.getFont(context, R.font.helvetica_regular));
                    }
                }
            } else {
                // Counts this ad-free download toward the next ad.
                Constants.adcounter = Constants.adcounter + 1;
                if (Tools.createFolderInDownloadDirectory()) {
                    long id = downloadFile(context, url, name);
                    if (id != 0) {

                        MotionToast.Companion.darkToast(context,
                                "Download",
                                "Downloading " + name,
                                MotionToastStyle.SUCCESS,
                                MotionToast.GRAVITY_BOTTOM,
                                5000L,
                                ResourcesCompat.getFont(context, R.font.helvetica_regular));
                    } else
                        MotionToast.Companion.darkToast(context,
                                "Download",
                                "Download Error" + name,
                                MotionToastStyle.ERROR,
                                MotionToast.GRAVITY_BOTTOM,
                                5000L,
                                ResourcesCompat.getFont(context, R.font.helvetica_regular));
                }
            }
        } else {
            // Premium users bypass the ad and leave the counter untouched.
            if (Tools.createFolderInDownloadDirectory()) {
                long id = downloadFile(context, url, name);
                if (id != 0) {
                    MotionToast.Companion.darkToast(context,
                            "Download",
                            "Downloading " + name,
                            MotionToastStyle.SUCCESS,
                            MotionToast.GRAVITY_BOTTOM,
                            5000L,
                            ResourcesCompat.getFont(context, R.font.helvetica_regular));
                } else
                    MotionToast.Companion.darkToast(context,
                            "Download",
                            "Download Error" + name,
                            MotionToastStyle.ERROR,
                            MotionToast.GRAVITY_BOTTOM,
                            5000L,
                            ResourcesCompat.getFont(context, R.font.helvetica_regular));
            }
        }
    }
}
