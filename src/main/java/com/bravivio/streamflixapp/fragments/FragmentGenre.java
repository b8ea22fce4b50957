/*
 * Shows a fixed genre list as a vertical list. Each entry pairs a display name with an image file
 * name, and the entries are handed to AdapterGenre. The list is built in code rather than read
 * from stored data. onCreateView inflates the view binding, onViewCreated calls initComponents to
 * build the list and attach the adapter, and onDestroyView releases the binding. The list is
 * rebuilt from scratch each time the fragment's view is recreated.
 */
package com.bravivio.streamflixapp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravivio.streamflixapp.adapter.AdapterGenre;
import com.bravivio.streamflixapp.databinding.FragmentGenreBinding;
import com.bravivio.streamflixapp.model.Genre;

import java.util.ArrayList;
import java.util.List;

public class FragmentGenre extends Fragment {
    /**
     * Only valid between onCreateView and onDestroyView. initComponents reads it, so it must run
     * while the view exists.
     */
    private FragmentGenreBinding binding;

    /**
     * Builds the 29 genre entries and attaches them. The order they are added in is the order of
     * the list passed to AdapterGenre.
     */
    private void initComponents() {
        RecyclerView recyclerView = binding.genreRv;
        List<Genre> items = new ArrayList<>();

        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(null);
        // With nested scrolling turned off, the list does not pass scroll events up to an
        // enclosing scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);

        // Genre name with its background image file
        items.add(new Genre("Action", "6iUNJZymJBMXXriQyFZfLAKnjO6.jpg"));
        items.add(new Genre("Adult", "vg7Z65t59YYnua1Y6ZwCEzwlwd0.jpg"));
        items.add(new Genre("Adventure", "iNzX5GbtXWyhnZo2cRxsB5z2NQg.jpg"));
        items.add(new Genre("Anime", "6OTRuxpwUUGbmCX3MKP25dOmo59.jpg"));
        items.add(new Genre("Animation", "vndouqEyQqpvvk0FwIlkfceblrh.jpg"));
        items.add(new Genre("Comedy", "o0TYvii1gab1ThmGFegpF4iyDwf.jpg"));
        items.add(new Genre("Crime", "sw7mordbZxgITU877yTpZCud90M.jpg"));
        items.add(new Genre("Documentary", "oAr5bgf49vxga9etWoQpAeRMvhp.jpg"));
        items.add(new Genre("Drama", "aZ1ZqJ4uO1RK5gU5jRsO4qG7rJo.jpg"));
        items.add(new Genre("Family", "rj58WQ9ImI0mYDptXdM7euX1Wjt.jpg"));
        items.add(new Genre("Fantasy", "3AFJLBHijyzfDDNakUrShp0LKB9.jpg"));
        items.add(new Genre("French", "gvtGBiE4r2xCVp0qR0mbM85Doxp.jpg"));
        items.add(new Genre("Hindi", "Ag11HhrGZQzArJ7Ve4lZbPquA5e.jpg"));
        items.add(new Genre("History", "33pMXav77ICRnceEBLhL8lXTywv.jpg"));
        items.add(new Genre("Horror", "4mfFtlGeInPrQVm1hpv7th02yjx.jpg"));
        items.add(new Genre("Kids", "cwZT8GlyNbZa81NqCFtS5WJgo4d.jpg"));
        items.add(new Genre("Korean", "fSfQ0BNKs9dcoVXWYUt12eGxtSc.jpg"));
        items.add(new Genre("Music", "mnDvPokXpvsdPcWSjNRPhiiLOKu.jpg"));
        items.add(new Genre("Mystery", "3CCfgSvtvN3HwVs5hbcC1NhOAzw.jpg"));
        items.add(new Genre("Politics", "rGaqtYSIrns0cpob8PLbIsMVZAt.jpg"));
        items.add(new Genre("Punjabi", "jBkutkfL3QIIIo1R19FUPVoF7pl.jpg"));
        items.add(new Genre("Reality", "sgE2evtpaP5b9tavrgYCy2nKYLT.jpg"));
        items.add(new Genre("Romance", "jjuDhXlAY7yHc50t8gEZWvlkoEn.jpg"));
        items.add(new Genre("Sci-Fi", "hqzIuGbwAYMKljhoXwtFFfOrg1J.jpg"));
        items.add(new Genre("Talk", "dzACE58PaJSG9oeYqoPreAyO1qs.jpg"));
        items.add(new Genre("Thriller", "jDXOmBG97WOlT5iog0kxMBShDTN.jpg"));
        items.add(new Genre("TV Movie", "2QEeiE3LpIL6rbySMsYyIAiBwZU.jpg"));
        items.add(new Genre("War", "oMAhce30UvkgJwlzMwsuLaPJ5cG.jpg"));
        items.add(new Genre("Western", "wEI3KXY92V6Jffb2KiZFbeYtQ1Z.jpg"));

        // The adapter is attached last, after all 29 entries are in the list. The host activity is
        // passed along with the list.
        recyclerView.setAdapter(new AdapterGenre(items, getActivity()));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentGenreBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the inflated views be released while the fragment instance
        // itself lives on, for example on the back stack.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initComponents();
    }
}
