/*
 * Shows the saved favourites as a vertical list, or a placeholder when there are none.
 * onCreateView inflates the binding, onViewCreated has initComponents cache and configure the
 * views, and onResume calls fetch. As a result the list is rebuilt from stored JSON every time the
 * fragment resumes, which picks up changes made elsewhere.
 */
package com.bravivio.streamflixapp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravivio.streamflixapp.adapter.AdapterMovieLinear;
import com.bravivio.streamflixapp.databinding.FragmentFavouriteBinding;
import com.bravivio.streamflixapp.model.Movie;
import com.bravivio.streamflixapp.utils.SharedPref;
import com.bravivio.streamflixapp.utils.Tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentFavourite extends Fragment {
    private RecyclerView recyclerView;
    private FragmentFavouriteBinding binding;
    public LinearLayout no_fav;

    /**
     * Each call builds a brand new adapter from the stored JSON array, replacing any previous
     * adapter rather than updating it.
     */
    private void fetch() {
        List<Movie> movies = new ArrayList<>();
        try {
            JSONArray array = new JSONArray();
            // No stored value means no favourites. The empty array skips the loop and leads to the
            // placeholder branch.
            if (new SharedPref(requireActivity()).getFav() != null) {
                array = new JSONArray(new SharedPref(requireActivity()).getFav());
            }
            for (int i = 0; i < array.length(); i++) {
                Movie item = new Movie();
                JSONObject obj = array.getJSONObject(i);
                // Each array element must be a JSON object. Tools.addData receives the new Movie,
                // its source object and the target list.
                Tools.addData(item, obj, movies);
            }
            // Most recently added favourites first
            Collections.reverse(movies);
            recyclerView.setAdapter(new AdapterMovieLinear(movies, requireActivity()));

            if (movies.isEmpty()) {
                no_fav.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                no_fav.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initComponents() {
        recyclerView = binding.favouriteRv;
        no_fav = binding.noFavourite;

        recyclerView.setVisibility(View.VISIBLE);
        no_fav.setVisibility(View.GONE);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // With no item animator, replacing the adapter on each resume does not animate items.
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentFavouriteBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initComponents();
    }

    @Override
    public void onResume() {
        super.onResume();
        fetch();
    }
}
