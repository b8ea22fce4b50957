/*
 * Drives MainActivity through its three screens and records each one, pairing screen names with
 * button ids by index in two parallel arrays; native graphics mode is what lets drawing the window
 * produce real pixels.
 */
package com.bravivio.streamflixapp;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravivio.streamflixapp.utils.SharedPref;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start under Robolectric: mvn -q test -Dtest=StartApp [-Dcatalogue=FILE] [-Dfavourites=FILE].
 * Stores the given JSON through SharedPref, launches MainActivity, taps each screen's button, prints
 * the screen's visible texts and saves it as target/screen-NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        SharedPref pref = new SharedPref(RuntimeEnvironment.getApplication());
        String catalogue = System.getProperty("catalogue");
        String favourites = System.getProperty("favourites");
        // Without a property the stored value is left as it is; a missing file throws and fails
        // the run.
        if (catalogue != null) pref.setData(Files.readString(Path.of(catalogue)));
        if (favourites != null) pref.setFav(Files.readString(Path.of(favourites)));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Updates loads 600 ms after it resumes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String[] screens = {"updates", "genres", "favourites"};
        int[] buttons = {R.id.btn_updates, R.id.btn_genres, R.id.btn_favourites};
        for (int i = 0; i < screens.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // Each wait covers the fragment transaction and any delayed load the new screen
            // starts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            View root = activity.getWindow().getDecorView();
            StringBuilder texts = new StringBuilder();
            // Starts at the container, so only views of the current screen are read, not the
            // buttons around it.
            collectTexts(activity.findViewById(R.id.container), texts);
            System.out.println("== " + screens[i] + ":" + texts);

            // Sized from the decor view, which must already be laid out; a zero width or height
            // makes createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The target directory must already exist, as it does under Maven; PNG is lossless and
            // ignores the quality value 100.
            try (FileOutputStream out = new FileOutputStream("target/screen-" + screens[i] + ".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // isShown is false when the view or any ancestor is hidden, so a GONE subtree such as a
        // hidden placeholder is skipped whole.
        if (!view.isShown()) return;
        if (view instanceof TextView) texts.append("\n  ").append(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
        }
    }
}
