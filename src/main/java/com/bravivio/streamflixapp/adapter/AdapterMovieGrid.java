/*
 * Binds Movie objects to cells showing the title's name and a Glide-loaded poster from
 * Constants.STR_POSTER plus the movie's poster value; the layout resource is a field, so
 * AdapterMovieLinear reuses all the binding with item_movie_linear in place of item_movie_grid.
 */
package com.bravivio.streamflixapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravivio.streamflixapp.R;
import com.bravivio.streamflixapp.model.Movie;
import com.bravivio.streamflixapp.utils.Constants;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Grid of titles: each cell shows the title's name and its poster, loaded from Constants.STR_POSTER.
 */
public class AdapterMovieGrid extends RecyclerView.Adapter<AdapterMovieGrid.ViewHolder> {
    private final List<Movie> items;
    private final Context context;
    /**
     * Any layout passed here must contain movie_poster and movie_name, or ViewHolder gets null
     * views and binding throws.
     */
    private final int layout;

    public AdapterMovieGrid(List<Movie> items, Context context) {
        this(items, context, R.layout.item_movie_grid);
    }

    /**
     * Package-private, so only subclasses and classes in this package choose a layout.
     */
    AdapterMovieGrid(List<Movie> items, Context context, int layout) {
        this.items = items;
        this.context = context;
        this.layout = layout;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Movie movie = items.get(position);
        holder.name.setText(movie.getMoviename());
        // Glide cancels any earlier load still pending on the same ImageView, so a recycled cell
        // does not end up showing the previous title's poster.
        Glide.with(context).load(Constants.STR_POSTER + movie.getMovieposter()).into(holder.poster);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView poster;
        final TextView name;

        ViewHolder(View view) {
            super(view);
            poster = view.findViewById(R.id.movie_poster);
            name = view.findViewById(R.id.movie_name);
        }
    }
}
