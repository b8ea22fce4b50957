/*
 * Inflates fragment_genre, whose root is itself the genre RecyclerView, and exposes that one view
 * both as the root and as genreRv.
 */
package com.bravivio.streamflixapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bravivio.streamflixapp.R;

/**
 * View binding for fragment_genre.xml, written by hand as Android's view binding generates it.
 */
public final class FragmentGenreBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView genreRv;

    private FragmentGenreBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView genreRv) {
        this.rootView = rootView;
        this.genreRv = genreRv;
    }

    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGenreBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Attached by hand after inflating, so the returned view is the layout root; the parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_genre, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Throws ClassCastException if the layout's root stops being a RecyclerView.
        RecyclerView genreRv = (RecyclerView) root;
        return new FragmentGenreBinding(genreRv, genreRv);
    }
}
