/*
 * Hosts three screens in one container and swaps them on button taps; onCreate also creates the
 * shared rewarded-ad manager in Constants before any screen can start a download, and opens on
 * Updates only on a fresh start.
 */
package com.bravivio.streamflixapp;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bravivio.streamflixapp.fragments.FragmentFavourite;
import com.bravivio.streamflixapp.fragments.FragmentGenre;
import com.bravivio.streamflixapp.fragments.FragmentUpdates;
import com.bravivio.streamflixapp.utils.Constants;
import com.cleversolutions.ads.MediationManager;

/**
 * The start: one container for the three screens and a button for each; Updates shows first.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The rewarded-ad manager that Downloader and ADMDownloader read
        Constants.manager = new MediationManager();

        findViewById(R.id.btn_updates).setOnClickListener(v -> show(new FragmentUpdates()));
        findViewById(R.id.btn_genres).setOnClickListener(v -> show(new FragmentGenre()));
        findViewById(R.id.btn_favourites).setOnClickListener(v -> show(new FragmentFavourite()));
        // On recreation the fragment manager restores the screen that was showing, and adding
        // Updates again would replace it.
        if (savedInstanceState == null) {
            show(new FragmentUpdates());
        }
    }

    /**
     * Each call replaces whatever fragment the container holds; commit runs later on the main
     * loop, so the new screen is not there until the looper idles.
     */
    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
