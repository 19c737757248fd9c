package c.c.b.b.b0.a;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for the material theme overlay wrapper: this app sets no overlay, so the context stays. */
public class a_2 {
    public static Context a(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        return context;
    }
}
