/*
 * Callback for taps and long presses on a list item, receiving the view and its adapter position.
 */
package com.bravivio.streamflixapp.utils;

import android.view.View;

public interface ItemClickListener {
    void onClick(View v, int position);

    void onLongClick(View v, int pos);

}
