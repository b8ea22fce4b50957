/*
 * Inflates fragment_updates and exposes only its FrameLayout root; callers find inner views by id
 * from it.
 */
package com.bravivio.streamflixapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravivio.streamflixapp.R;

/**
 * View binding for fragment_updates.xml, written by hand as Android's view binding generates it.
 */
public final class FragmentUpdatesBinding {
    @NonNull
    private final FrameLayout rootView;

    private FragmentUpdatesBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUpdatesBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached by the inflater, so the layout root is returned; a true attachToParent with
        // a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_updates, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Requires fragment_updates to have a FrameLayout at its root.
        return new FragmentUpdatesBinding((FrameLayout) root);
    }
}
