package com.bravivio.streamflixapp.adapter;

import android.content.Context;

import com.bravivio.streamflixapp.R;
import com.bravivio.streamflixapp.model.Movie;

import java.util.List;

/**
 * List of titles, one row each: the same name and poster as the grid, laid out in a row.
 */
public class AdapterMovieLinear extends AdapterMovieGrid {

    public AdapterMovieLinear(List<Movie> items, Context context) {
        // Only the row layout differs. item_movie_linear must keep the ids that the grid's holder
        // looks up.
        super(items, context, R.layout.item_movie_linear);
    }
}
