package com.bravivio.streamflixapp.utils;

import android.content.Context;
import android.os.Environment;

import com.bravivio.streamflixapp.model.Movie;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

/**
 * Helpers shared by the screens and the download helpers.
 */
public class Tools {

    /**
     * The stored catalogue JSON; an empty array when nothing is stored yet.
     */
    public static String getData(Context context) {
        String data = new SharedPref(context).getData();
        // A missing value becomes "[]", which parses to an empty list. A stored value is returned
        // unchecked.
        return data == null ? "[]" : data;
    }

    /**
     * Fills the Movie from the object's keys of the same names and adds it to the list.
     */
    public static void addData(Movie d, JSONObject obj, List<Movie> list) {
        // Missing keys leave no nulls: strings become empty, numbers become 0 and isTV becomes
        // false.
        d.isTV = obj.optBoolean("isTV");
        d.moviebanner = obj.optString("moviebanner");
        d.movieimdb = obj.optString("movieimdb");
        d.movieyear = obj.optString("movieyear");
        d.movieduration = obj.optString("movieduration");
        d.movieinfo = obj.optString("movieinfo");
        d.moviedesc = obj.optString("moviedesc");
        d.movielink = obj.optString("movielink");
        d.movieposter = obj.optString("movieposter");
        d.movietrailer = obj.optString("movietrailer");
        d.moviekey = obj.optString("moviekey");
        d.moviename = obj.optString("moviename");
        d.newseason = obj.optString("newseason");
        d.rec_season = obj.optInt("rec_season");
        d.rec_ep = obj.optInt("rec_ep");
        // Without the explicit 0, a missing key would give NaN. The cast then narrows to float, so
        // 7.5 stays 7.5.
        d.movierating = (float) obj.optDouble("movierating", 0);
        d.moviecurrentpostion = obj.optLong("moviecurrentpostion");
        d.movieviews = obj.optInt("movieviews");
        // The given Movie itself is added, so callers must pass a new one on each call.
        list.add(d);
    }

    /**
     * Makes the app's folder in the public Downloads directory when it is missing.
     *
     * @return whether the folder exists afterwards
     */
    public static boolean createFolderInDownloadDirectory() {
        File folder = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS), Constants.appName);
        // exists() is checked first because mkdirs returns false when nothing had to be created.
        return folder.exists() || folder.mkdirs();
    }
}
