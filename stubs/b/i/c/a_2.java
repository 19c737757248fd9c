package b.i.c;

import android.content.Context;

/** Stand-in for the compat context helper. */
public class a_2 {
    public static int a(Context context, int colorRes) {
        return context.getColor(colorRes);
    }
}
