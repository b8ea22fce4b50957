/*
 * Checks that launching MainActivity creates the shared ad manager and shows Updates, and that
 * each button swaps the container to its own screen, ending back on Updates.
 */
package com.bravivio.streamflixapp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bravivio.streamflixapp.fragments.FragmentFavourite;
import com.bravivio.streamflixapp.fragments.FragmentGenre;
import com.bravivio.streamflixapp.fragments.FragmentUpdates;
import com.bravivio.streamflixapp.utils.Constants;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnUpdatesWithTheAdManagerAndEachButtonBringsItsScreen() {
        // Cleared first so the non-null assert proves onCreate set it, not an earlier test.
        Constants.manager = null;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets Updates' delayed load finish before the container is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(Constants.manager);
        assertTrue(shown(activity) instanceof FragmentUpdates);

        activity.findViewById(R.id.btn_genres).performClick();
        // Each click commits a transaction that only runs when the main looper idles, so the check
        // must wait for it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof FragmentGenre);
        activity.findViewById(R.id.btn_favourites).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof FragmentFavourite);
        activity.findViewById(R.id.btn_updates).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof FragmentUpdates);
    }

    /**
     * Whatever fragment currently occupies the shared container, or null if none.
     */
    private static Object shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
