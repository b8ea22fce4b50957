// Stand-in for the MotionToast library (served only outside the registries here): shows a plain
// Android Toast with the title and the message, at the given gravity.
package www.sanju.motiontoast;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.Toast;

public class MotionToast {
    public static final int GRAVITY_BOTTOM = Gravity.BOTTOM;
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public void darkToast(Activity context, String title, String message, MotionToastStyle style,
                              int gravity, long duration, Typeface font) {
            // Style and font are ignored, unlike the library.
            Toast toast = Toast.makeText(context, title + "\n" + message,
                    duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            toast.setGravity(gravity, 0, 0);
            toast.show();
        }
    }
}
