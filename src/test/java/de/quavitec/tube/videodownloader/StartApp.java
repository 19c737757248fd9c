/*
 * Builds the launcher activity under Robolectric from the app's own launch intent, or from a VIEW
 * intent for the -Durl address aimed at the same activity. It then runs two seconds of looper time
 * and walks the decor view depth-first, printing each visible view indented by depth with its
 * class, id name and text or loaded URL.
 */
package de.quavitec.tube.videodownloader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Not a test: starts the app as its launcher icon would (with -Durl=..., as a link would) and
 * prints the views that the screen then shows. Run it with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A null result here, when the manifest declares no launcher activity, makes the
        // getComponent calls below throw.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        String url = System.getProperty("url");
        if (url != null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setComponent(intent.getComponent());
        }
        Class<? extends Activity> launched =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launched, intent).setup().get();
        // Lets tasks posted with delays of up to two seconds run before the views are printed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // A hidden view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // getResourceEntryName throws for an id that has no resource entry, such as one from
        // View.generateViewId.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\""
                : view instanceof WebView ? " " + ((WebView) view).getUrl() : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
