package c.c.b.b;

import de.quavitec.tube.videodownloader.R;

/** Stand-in for the material styleables: s is the radio button's (0 buttonTint, 1 useMaterialThemeColors). */
public class b_2 {
    public static final int[] s = R.styleable.MaterialRadioButton;
}
