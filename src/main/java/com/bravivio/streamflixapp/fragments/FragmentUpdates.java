/*
 * Fills a grid with titles whose timestamps fall within a recent window. onCreateView keeps the
 * inflated root, onViewCreated sizes the grid by screen width and clears the loaded flag, and
 * onResume posts a delayed call to movies, which needs both root_view and updatesRecyclerView
 * already set. movies parses the JSON array from Tools.getData and keeps entries from the last 3
 * days, or from the last 7 if none qualify. It then drops repeated names, reverses the order and
 * swaps the shimmer placeholder for the adapter-backed grid, writing the shown count to the shared
 * static Constants.updates.
 */
package com.bravivio.streamflixapp.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravivio.streamflixapp.R;
import com.bravivio.streamflixapp.adapter.AdapterMovieGrid;
import com.bravivio.streamflixapp.databinding.FragmentUpdatesBinding;
import com.bravivio.streamflixapp.model.Movie;
import com.bravivio.streamflixapp.utils.Constants;
import com.bravivio.streamflixapp.utils.Tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Grid of recently added or updated titles, built once per fragment view from the JSON
 * returned by Tools.getData.
 */
public class FragmentUpdates extends Fragment {

    /**
     * Assigned in initComponents and used by movies; it stays null until onViewCreated has run.
     */
    private RecyclerView updatesRecyclerView;
    /**
     * Reset in onViewCreated, so a recreated view is filled again even though this fragment
     * instance already loaded once.
     */
    private boolean loaded = false;
    /**
     * Captured in onCreateView; every view lookup in this class goes through it.
     */
    private View root_view;


    public FragmentUpdates() {

    }

    private void initComponents() {

        updatesRecyclerView = root_view.findViewById(R.id.updates_rv);
        updatesRecyclerView.setVisibility(View.VISIBLE);
        Display display = requireActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = getResources().getDisplayMetrics().density;
        float dpWidth = outMetrics.widthPixels / density;
        // Columns are the screen width in dp divided by 150, rounded: 1080 px at density 2.75 is
        // about 392.7 dp, 392.7 / 150 ≈ 2.62, giving 3 columns.
        int columns = Math.round(dpWidth / 150);

        updatesRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), columns));
        updatesRecyclerView.setHasFixedSize(true);
        updatesRecyclerView.setNestedScrollingEnabled(false);
    }

    private void movies() {
        List<Movie> movies = new ArrayList<>();
        List<Movie> newmovies = new ArrayList<>();
        try {
            JSONArray jsonarray = new JSONArray(Tools.getData(getActivity()));
            for (int i = 0; i < jsonarray.length(); i++) {
                Movie d = new Movie();
                JSONObject jsonobject = jsonarray.optJSONObject(i);

                if (jsonobject.optString("moviekey").length() > 0) {

                    // moviekey carries a Unix timestamp in seconds after a 9-character prefix
                    long mtime = Long.parseLong(jsonobject.optString("moviekey").substring(9));
                    // The new-season stamp is moved back one day, so the 3-day check passes until
                    // two days after it: a newseason of 1,000,000 gives val 913,600, and the entry
                    // is kept while now is at most 1,172,800.
                    if (!jsonobject.optString("newseason").equals("")) {
                        long val = Long.parseLong(jsonobject.optString("newseason")) - (24 * 60 * 60);
                        // currentTimeMillis is divided by 1000 because the stamps are compared in
                        // seconds.
                        if (System.currentTimeMillis() / 1000 <= (val + (3 * 24 * 60 * 60))) {
                            // An entry that passes both the season check and the key check is
                            // handed to Tools.addData twice with the same Movie object;
                            // removeDuplicate later keeps only one of them.
                            Tools.addData(d, jsonobject, movies);
                        }
                    }
                    if (System.currentTimeMillis() / 1000 <= (mtime + (3 * 24 * 60 * 60))) {
                        Tools.addData(d, jsonobject, movies);
                    }

                }
            }

            // Nothing from the last 3 days: widen the window to 7 days
            if (movies.isEmpty()) {
                // This wider pass runs only when the 3-day pass found nothing, so it cannot add to
                // results already collected; the season window here ends six days after newseason.
                for (int i = 0; i < jsonarray.length(); i++) {
                    Movie d = new Movie();
                    JSONObject jsonobject = jsonarray.optJSONObject(i);
                    if (jsonobject.optString("moviekey").length() > 0) {
                        long mtime = Long.parseLong(jsonobject.optString("moviekey").substring(9));
                        if (!jsonobject.optString("newseason").equals("")) {
                            long val = Long.parseLong(jsonobject.optString("newseason")) - (24 * 60 * 60);
                            if (System.currentTimeMillis() / 1000 <= (val + (7 * 24 * 60 * 60))) {
                                Tools.addData(d, jsonobject, movies);
                            }
                        }
                        if (System.currentTimeMillis() / 1000 <= (mtime + (7 * 24 * 60 * 60))) {
                            Tools.addData(d, jsonobject, movies);
                        }
                    }
                }
            }
            removeDuplicate(movies, newmovies);
            // Counted after duplicates are removed and before reversing, so it equals the number
            // of grid cells.
            Constants.updates = newmovies.size();
            // Reversed so that later array elements appear first in the grid.
            Collections.reverse(newmovies);
            AdapterMovieGrid moviesGridAdapter = new AdapterMovieGrid(newmovies, getActivity());
            updatesRecyclerView.setAdapter(moviesGridAdapter);
            root_view.findViewById(R.id.shimmer_updates).setVisibility(View.GONE);
            root_view.findViewById(R.id.content_updates).setVisibility(View.VISIBLE);

        } catch (JSONException e) {
            // Turns a parse failure into an unchecked exception; it is thrown inside the Handler
            // callback on the main thread.
            throw new RuntimeException(e);
        }
    }

    /**
     * Copies old into newlist, keeping the first Movie for each name; a later entry with the same
     * name or the same object is skipped. For example, [A, B, A2] where A2 has A's name becomes
     * [A, B]. Each item is compared against everything kept so far, so the cost grows with the
     * square of the list size.
     */
    private void removeDuplicate(List<Movie> old, List<Movie> newlist) {
        for (Movie value : old) {
            boolean exists = false;
            for (Movie o : newlist) {
                if (o.getMoviename().equals(value.getMoviename()) || o.equals(value)) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                newlist.add(value);
            }
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment framework attaches the
        // returned view.
        FragmentUpdatesBinding binding = FragmentUpdatesBinding.inflate(inflater, container, false);
        root_view = binding.getRoot();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading is deferred 600ms after resume; the loaded flag keeps later resumes from
        // rebuilding the list, and nothing loads once the fragment has left the screen.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // isAdded skips the load when the fragment left its activity during the 600ms delay,
            // because movies calls getActivity and getResources.
            if (!loaded && isAdded()) {
                movies();
                // Set only after movies returns, so a load that throws leaves the flag false.
                loaded = true;
            }
        }, 600);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {

        // Runs after onCreateView has set root_view and before onResume schedules movies, so the
        // grid exists when the adapter is attached.
        initComponents();
        loaded = false;
    }

}
