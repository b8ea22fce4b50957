/*
 * Robolectric tests of the three screens fed through SharedPref: Updates picking recent titles by
 * the time in their key or their new season, the fixed list of Genres, and Favourites rebuilt from
 * stored favourites on resume. Titles are JSON strings built by title(), whose keys carry a time
 * in seconds after a streamflx prefix.
 */
package com.bravivio.streamflixapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravivio.streamflixapp.utils.Constants;
import com.bravivio.streamflixapp.utils.SharedPref;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * One day in seconds, 86400, matching the second-based times built from currentTimeMillis() /
     * 1000.
     */
    private static final long DAY = 24 * 60 * 60;
    /**
     * Writes to the application's preferences, which the activity's SharedPref reads, so data must
     * be stored before start().
     */
    private final SharedPref pref = new SharedPref(RuntimeEnvironment.getApplication());

    @Test
    public void updatesListsTheLastThreeDaysNewestFirstWithoutDuplicates() {
        long now = System.currentTimeMillis() / 1000;
        // Week Film's key is five days old and falls outside the window; No Key has an empty key
        // and is left out.
        pref.setData("[" + title("Week Film", now - 5 * DAY, "")
                + "," + title("New Film", now - 3600, "")
                // newseason less one day is within 3 days; the key is not
                + "," + title("Season Show", now - 30 * DAY, String.valueOf(now - DAY))
                // newseason is within 3 days, but less one day it is not
                + "," + title("Late Season", now - 30 * DAY, String.valueOf(now - 5 * DAY / 2))
                + "," + title("New Film", now - 60, "")
                + ",{\"moviename\":\"No Key\",\"moviekey\":\"\"}]");
        MainActivity activity = start().get();

        RecyclerView grid = activity.findViewById(R.id.updates_rv);
        // Only one of the two New Film entries appears, and Season Show, recent only through its
        // season time, comes first.
        assertEquals(Arrays.asList("Season Show", "New Film"), names(grid, R.id.movie_name));
        // Constants.updates holds the count of listed titles.
        assertEquals(2, (int) Constants.updates);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // After loading, the placeholder is hidden and the content shown.
        assertEquals(View.GONE, activity.findViewById(R.id.shimmer_updates).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content_updates).getVisibility());
    }

    @Test
    public void updatesWidensToSevenDaysWhenTheLastThreeAreEmpty() {
        long now = System.currentTimeMillis() / 1000;
        // Nothing is recent within three days here, so the seven-day window takes Week Film at
        // five days and Season Show, while Old Film at ten days stays out.
        pref.setData("[" + title("Old Film", now - 10 * DAY, "")
                + "," + title("Week Film", now - 5 * DAY, "")
                + "," + title("Season Show", now - 30 * DAY, String.valueOf(now - 4 * DAY)) + "]");
        MainActivity activity = start().get();

        assertEquals(Arrays.asList("Season Show", "Week Film"),
                names(activity.findViewById(R.id.updates_rv), R.id.movie_name));
        assertEquals(2, (int) Constants.updates);
    }

    @Test
    public void updatesFillsItsNewViewWhenTheViewIsRecreated() {
        long now = System.currentTimeMillis() / 1000;
        pref.setData("[" + title("New Film", now - 60, "") + "]");
        MainActivity activity = start().get();
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment updates = manager.findFragmentById(R.id.container);
        // Detaching and reattaching destroys and recreates the fragment's view while keeping the
        // fragment, so this checks that the load fills the new view.
        manager.beginTransaction().detach(updates).commitNow();
        manager.beginTransaction().attach(updates).commitNow();
        // Waits past the delayed load that follows the view's return.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(Arrays.asList("New Film"), names(activity.findViewById(R.id.updates_rv), R.id.movie_name));
        assertEquals(View.GONE, activity.findViewById(R.id.shimmer_updates).getVisibility());
    }

    @Test
    public void genresListsAllTwentyNineInOrderEvenWhenTappedBeforeUpdatesLoads() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapped right after setup, before Updates loads, so Genres must not depend on that load.
        activity.findViewById(R.id.btn_genres).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        List<String> genres = names(activity.findViewById(R.id.genre_rv), R.id.genre_name);
        assertEquals(29, genres.size());
        assertEquals("Action", genres.get(0));
        assertEquals("Western", genres.get(28));
    }

    @Test
    public void favouritesShowNewestFirstAndThePlaceholderWhenEmptyRebuiltOnResume() {
        ActivityController<MainActivity> controller = start();
        MainActivity activity = controller.get();
        activity.findViewById(R.id.btn_favourites).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No favourites are stored yet, so the placeholder shows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_favourite).getVisibility());

        // Pausing and resuming runs the favourites screen's resume path, which rebuilds the list
        // from the newly stored favourites.
        controller.pause();
        pref.setFav("[" + title("First Fav", 1700000000, "") + "," + title("Second Fav", 1700000001, "") + "]");
        controller.resume();
        RecyclerView list = activity.findViewById(R.id.favourite_rv);
        // Ordered by key time, larger first: 1700000001 before 1700000000.
        assertEquals(Arrays.asList("Second Fav", "First Fav"), names(list, R.id.movie_name));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.no_favourite).getVisibility());

        controller.pause();
        pref.setFav("[]");
        controller.resume();
        // Storing an empty array brings the placeholder back and hides the same RecyclerView
        // instance.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_favourite).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    private static ActivityController<MainActivity> start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Updates loads 600 ms after it resumes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return controller;
    }

    /**
     * The name goes into the JSON without escaping, so it must not contain quotes or backslashes;
     * the poster p.jpg gives the grid something to load.
     */
    private static String title(String name, long keyTime, String newseason) {
        return "{\"moviename\":\"" + name + "\",\"moviekey\":\"streamflx" + keyTime
                + "\",\"newseason\":\"" + newseason + "\",\"movieposter\":\"p.jpg\"}";
    }

    /** The texts of the given view in every item the list's adapter binds, in order. */
    @SuppressWarnings("unchecked")
    private static List<String> names(RecyclerView list, int textId) {
        // getAdapter() returns a wildcard type, hence the unchecked assignment the annotation
        // silences.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Creates and binds a fresh holder for every position instead of reading laid-out
            // rows, so items off screen are counted too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            names.add(((TextView) holder.itemView.findViewById(textId)).getText().toString());
        }
        return names;
    }
}
