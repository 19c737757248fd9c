package c.c.b.b;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.TypedValue;
import android.view.View;

import androidx.core.graphics.ColorUtils;

/** Stand-in for the material colour helpers. */
public class a_2 {
    /** The colour that the view's theme gives attr. */
    public static int h(View view, int attr) {
        TypedValue value = new TypedValue();
        view.getContext().getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }

    public static ColorStateList i(Context context, TypedArray array, int index) {
        return array.getColorStateList(index);
    }

    /** overlay, its alpha scaled by alpha, composited over base. */
    public static int p(int base, int overlay, float alpha) {
        int scaled = Math.round(android.graphics.Color.alpha(overlay) * alpha);
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(overlay, scaled), base);
    }
}
