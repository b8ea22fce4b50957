/*
 * Binds a list of Genre objects to rows of item_genre: each row shows the genre's name and loads
 * its background with Glide from Constants.STR_BANNER followed by the genre's background value;
 * ViewHolder looks up the two views once per inflated row, so binding only sets them.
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
import com.bravivio.streamflixapp.model.Genre;
import com.bravivio.streamflixapp.utils.Constants;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * List of genres: each row shows the genre's name over its background, loaded from
 * Constants.STR_BANNER.
 */
public class AdapterGenre extends RecyclerView.Adapter<AdapterGenre.ViewHolder> {
    /**
     * Held by reference, not copied, so changes to the caller's list show up once the adapter is
     * notified.
     */
    private final List<Genre> items;
    private final Context context;

    public AdapterGenre(List<Genre> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_genre, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Genre genre = items.get(position);
        holder.name.setText(genre.getGenrename());
        // The URL is plain concatenation: a genrebg of "g.jpg" loads STR_BANNER + "g.jpg";
        // Glide.with(context) ties the load to that context's lifecycle.
        Glide.with(context).load(Constants.STR_BANNER + genre.getGenrebg()).into(holder.background);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView background;
        final TextView name;

        ViewHolder(View view) {
            super(view);
            background = view.findViewById(R.id.genre_bg);
            name = view.findViewById(R.id.genre_name);
        }
    }
}
