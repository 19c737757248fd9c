/*
 * Passes straight to obtainStyledAttributes.
 */
package c.c.b.b.s;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/** Stand-in for the material theme helper that obtains styled attributes. */
public class m {
    public static TypedArray d(Context context, AttributeSet set, int[] attrs, int defStyleAttr, int defStyleRes) {
        return context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes);
    }
}
