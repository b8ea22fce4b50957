/*
 * Holds fixed endpoints and process-wide mutable state that other classes read and write.
 * adcounter and adView control how often download helpers show an ad, and manager must be assigned
 * before they need an ad. updates holds the count FragmentUpdates shows.
 */
package com.bravivio.streamflixapp.utils;

import com.bravivio.streamflixapp.model.Movie;
import com.cleversolutions.ads.MediationManager;

import java.util.ArrayList;
import java.util.List;

public class Constants {

    public static final String STR_API = "https://api.videoportal.example/";
    /**
     * Base URLs for TMDB images; poster and banner paths are appended to these sizes.
     */
    public static final String STR_POSTER = "https://image.tmdb.org/t/p/w342/";
    public static final String STR_BANNER = "https://image.tmdb.org/t/p/w780/";
    public static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";
    public static final String STR_MOVIE = "Data";
    public static String appName = "Streamflix";
    public static String movies_link;
    public static String tv_link;
    public static String download_link;
    public static String premium_link;
    public static String dl_tutorial;
    public static Boolean IsNotification = false;
    public static Boolean NotificationTrailer = false;
    public static Boolean NotificationUpdates = false;
    public static String sub_type = "", TID;
    public static Movie movie;
    public static MediationManager manager;
    public static List<String> eplinks = new ArrayList<>();
    public static List<String> epNames = new ArrayList<>();
    public static Integer adcounter = 0;
    /**
     * Number of ad-free downloads allowed before the next rewarded ad.
     */
    public static Integer adView = 4;
    public static Integer itemCount = 40;
    public static Integer updates = 6;
    public static boolean premium = false;

}
