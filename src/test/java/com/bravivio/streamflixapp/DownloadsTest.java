/*
 * Robolectric tests for the download paths and saved settings: Downloader enqueuing into the app's
 * Downloads folder, the counter that brings up a rewarded ad on a fifth download, the ADM hand-off
 * and its store fallback, SharedPref defaults surviving new instances, and a Movie's parcel round
 * trip. Each test starts from a freshly set up MainActivity, which installs a new ad manager in
 * Constants, with the static ad counter reset to zero.
 */
package com.bravivio.streamflixapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcel;

import com.bravivio.streamflixapp.model.Movie;
import com.bravivio.streamflixapp.utils.ADMDownloader;
import com.bravivio.streamflixapp.utils.Constants;
import com.bravivio.streamflixapp.utils.Downloader;
import com.bravivio.streamflixapp.utils.SharedPref;
import com.bravivio.streamflixapp.utils.Tools;
import com.cleversolutions.ads.MediationManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    private static final String URL = "https://cdn.example/film.mkv";
    private MainActivity activity;

    @Before
    public void start() {
        // adcounter is static and outlives each test, so without this reset one test's downloads
        // would shift another's ad trigger.
        Constants.adcounter = 0;
        // Setting up the activity also replaces Constants.manager, undoing any override a previous
        // test installed.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void downloaderEnqueuesTheFileIntoTheAppFolder() throws Exception {
        // DownloadManager under Robolectric hands out 0 first, which Downloader takes for a failure
        downloads().enqueue(new DownloadManager.Request(Uri.parse("https://cdn.example/first")));
        // With the priming request holding id 0, Film and Clip get ids 1 and 2, which the asserts
        // read back.
        Downloader.downloader(activity, "Film", URL);
        Downloader.downloader(activity, "Clip", "https://cdn.example/clip");

        File folder = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS), "Streamflix");
        ShadowDownloadManager.ShadowRequest mkv = shadowOf(shadowOf(downloads()).getRequest(1));
        assertEquals("Film", mkv.getTitle());
        // The .mkv URL gets video/x-matroska and a .mkv file name; the clip URL, with no
        // extension, gets video/mp4 and .mp4.
        assertEquals("video/x-matroska", mkv.getMimeType());
        assertEquals(new File(folder, "Film.mkv"), new File(mkv.getDestination().getPath()));
        ShadowDownloadManager.ShadowRequest mp4 = shadowOf(shadowOf(downloads()).getRequest(2));
        assertEquals("video/mp4", mp4.getMimeType());
        assertEquals(new File(folder, "Clip.mp4"), new File(mp4.getDestination().getPath()));
        assertTrue(folder.isDirectory());
        assertTrue(new SharedPref(activity).isDownloading());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Downloading Clip"));
        // Each download adds one to the counter, so two downloads from zero leave 2.
        assertEquals(2, (int) Constants.adcounter);
    }

    @Test
    public void aRefusedRequestGivesTheErrorToast() {
        // DownloadManager.Request accepts only http and https URIs, so an ftp URL cannot be
        // enqueued.
        Downloader.downloader(activity, "Film", "ftp://cdn.example/film.mp4");
        assertEquals(0, shadowOf(downloads()).getRequestCount());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Download Error"));
    }

    @Test
    public void theFifthDownloadShowsTheRewardedAdThenDownloads() {
        downloads().enqueue(new DownloadManager.Request(Uri.parse("https://cdn.example/first")));
        // Four downloads take the counter from 0 to 4 without reaching the ad.
        for (int i = 0; i < 4; i++) Downloader.downloader(activity, "Film" + i, URL);
        assertEquals(4, (int) Constants.adcounter);
        assertFalse(warnedToWatchTheAd());

        Downloader.downloader(activity, "Film4", URL);
        assertEquals(0, (int) Constants.adcounter);
        // the warning on show, then the download once the ad is closed
        assertTrue(warnedToWatchTheAd());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Downloading Film4"));
        // Six requests are the priming one plus five downloads, so the ad delays the fifth
        // download but does not drop it.
        assertEquals(6, shadowOf(downloads()).getRequestCount());
    }

    @Test
    public void withNoAdReadyTheDownloadGoesAheadAndTheCountIsKept() {
        // Reports no rewarded ad ready, to take the path where the download goes ahead at once.
        Constants.manager = new MediationManager() {
            @Override
            public boolean isRewardedAdReady() {
                return false;
            }
        };
        // Puts the counter at the trigger value; the assert below expects it still to read 4
        // afterwards.
        Constants.adcounter = Constants.adView;
        ADMDownloader.downloader(activity, "Film", URL);
        assertEquals(4, (int) Constants.adcounter);
        assertFalse(warnedToWatchTheAd());
        assertEquals("com.dv.adm", shadowOf(activity).getNextStartedActivity().getPackage());
    }

    @Test
    public void admGetsTheDownloadAfterTheAdGate() {
        // At the trigger with the activity's own manager the ad path runs, so the counter resets
        // and the warning toast shows.
        Constants.adcounter = Constants.adView;
        ADMDownloader.downloader(activity, "Film", URL);

        assertEquals(0, (int) Constants.adcounter);
        assertTrue(warnedToWatchTheAd());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(URL), intent.getData());
        assertEquals("com.dv.adm", intent.getPackage());
        // The title is passed unchanged, without an extension, as the file name extra.
        assertEquals("Film", intent.getStringExtra("com.android.extra.filename"));
    }

    @Test
    public void withoutAdmTheStorePageOpens() {
        // With activity checking on, starting an intent that no installed activity resolves
        // throws, as starting ADM's package does here.
        shadowOf(activity.getApplication()).checkActivities(true);
        ComponentName store = new ComponentName("com.android.vending", "Store");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        // Registers a store activity that handles https views, so the fallback to the store page
        // has somewhere to go.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(store);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(store, filter);

        ADMDownloader.downloader(activity, "Film", URL);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("ADM not installed"));
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.dv.adm"),
                shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void settingsOutliveTheirInstanceAndHaveDefaults() {
        SharedPref fresh = new SharedPref(activity);
        // Defaults on a fresh store: intro on, no catalogue data, not downloading, ringtone name
        // Default.
        assertTrue(fresh.getIntro());
        assertNull(fresh.getData());
        assertFalse(fresh.isDownloading());
        assertEquals("Default", fresh.getRingtoneName());

        fresh.setIntro(false);
        fresh.setData("[]");
        fresh.setRingtone("content://media/internal/audio/media/404");
        // A new instance reads the same preferences, so it sees what the first one wrote.
        SharedPref later = new SharedPref(activity);
        assertFalse(later.getIntro());
        assertEquals("[]", later.getData());
        assertEquals("content://media/internal/audio/media/404", later.getRingtone());
        // The name stays Default even with a ringtone URI set.
        assertEquals("Default", later.getRingtoneName());
    }

    @Test
    public void aTitleCrossesAParcelWithItsParcelledFields() throws Exception {
        List<Movie> list = new ArrayList<>();
        Tools.addData(new Movie(), new JSONObject("{\"moviename\":\"Film\",\"moviekey\":\"streamflx1700000000\","
                + "\"movielink\":\"https://cdn.example/f.mp4\",\"movierating\":7.5,\"newseason\":\"1700000000\","
                + "\"rec_season\":2,\"rec_ep\":3,\"moviecurrentpostion\":42,\"isTV\":true,\"movieviews\":9}"), list);
        Parcel parcel = Parcel.obtain();
        list.get(0).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Movie copy = Movie.CREATOR.createFromParcel(parcel);

        assertEquals("Film", copy.getMoviename());
        assertEquals("streamflx1700000000", copy.getMoviekey());
        assertEquals("https://cdn.example/f.mp4", copy.getMovielink());
        assertEquals(7.5f, copy.getMovierating(), 0);
        assertEquals("1700000000", copy.getNewseason());
        assertEquals(2, copy.getRec_season());
        assertEquals(3, copy.rec_ep);
        assertEquals(42, copy.getMoviecurrentpostion());
        // isTV and movieviews are set from the JSON but come back as null and 0, so the parcel
        // does not carry them.
        assertNull(copy.getTV());
        assertEquals(0, copy.getMovieviews());
    }

    private DownloadManager downloads() {
        return (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * Compares the full text of the ad warning toast, line break included; any other text counts
     * as not warned.
     */
    private static boolean warnedToWatchTheAd() {
        return ShadowToast.showedToast("Watch!\nPlease watch complete ad to Download!");
    }
}
