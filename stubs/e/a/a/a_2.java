package e.a.a;

import android.graphics.Typeface;
import android.widget.Toast;

/** Stand-in for the toast library's style settings. */
public class a_2 {
    /** The typeface toasts use. */
    public static Typeface b = Typeface.create("sans-serif-condensed", Typeface.NORMAL);
    /** Text size in sp. */
    public static int c = 16;
    /** Tint the icon with the text colour. */
    public static boolean d = true;
    /** Let toasts queue; when false a new toast replaces the last one shown. */
    public static boolean e = false;
    /** The last toast shown. */
    public static Toast f;
}
