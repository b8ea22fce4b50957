/*
 * Inflates fragment_favourite and keeps typed references to its FrameLayout root, the favourites
 * RecyclerView and the no_favourite placeholder, so a screen looks them up once.
 */
package com.bravivio.streamflixapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bravivio.streamflixapp.R;

/**
 * View binding for fragment_favourite.xml, written by hand as Android's view binding generates it.
 */
public final class FragmentFavouriteBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView favouriteRv;

    @NonNull
    public final LinearLayout noFavourite;

    private FragmentFavouriteBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView favouriteRv,
                                     @NonNull LinearLayout noFavourite) {
        this.rootView = rootView;
        this.favouriteRv = favouriteRv;
        this.noFavourite = noFavourite;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFavouriteBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added by hand so the inflated root, not the parent, is returned;
        // with attachToParent true the parent must not be null.
        View root = inflater.inflate(R.layout.fragment_favourite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast and the non-null fields assume the layout's root is a FrameLayout holding
        // favourite_rv and no_favourite.
        return new FragmentFavouriteBinding((FrameLayout) root, root.findViewById(R.id.favourite_rv),
                root.findViewById(R.id.no_favourite));
    }
}
