package c.b.a;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import b.b.c.a_2;
import b.b.c.t;

import com.mitaza.splash.view.ResizeCallbackImageView;

/**
 * The splash overlay: the logo centred on a background view, laid over the activity's content
 * until a SplashSizeTask hides it.
 */
public class g {
    /** Whether the splash has been shown in this process. */
    public static boolean l;
    /** The value stored in l once the splash shows. */
    public static boolean k = true;

    public final Activity activity;
    public final t actionBar;
    /** The logo drawable. */
    public Drawable d;
    /** The overlay's background view. */
    public View c;
    /** When set, the logo is tinted with colour e. */
    public boolean i;
    public int e;
    /** The overlay container. */
    public ViewGroup b_4;
    /** The logo view. */
    public ResizeCallbackImageView a;

    public g(Activity activity, a_2 actionBar) {
        this.activity = activity;
        this.actionBar = (t) actionBar;
    }

    /** Builds the overlay, hidden, over the activity's content once, then applies the fields. */
    public void a() {
        if (b_4 == null) {
            b_4 = new FrameLayout(activity);
            b_4.setVisibility(View.GONE);
            c = new View(activity);
            b_4.addView(c);
            a = new ResizeCallbackImageView(activity, null);
            b_4.addView(a, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(b_4);
        }
        a.setImageDrawable(d);
        if (i) {
            a.setColorFilter(e);
        }
    }

    /** Shows or hides the action bar. */
    public void b(boolean show) {
        actionBar.g(show);
    }
}
