package b.b.d.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Stand-in for the compat resources helper. */
public class a_2 {
    public static Drawable b(Context context, int drawableRes) {
        return context.getDrawable(drawableRes);
    }
}
