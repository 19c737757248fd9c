/*
 * Keeps a set of blocked host names both in memory and in adFilters.txt under the app's files
 * directory. The constructor loads the saved file; update downloads a fresh list, writes it back
 * and swaps the set; isAd matches a URL's host and its parent domains against the set. update
 * blocks on the network and runs on a worker thread, while isAd is called from WebView request
 * threads, so the field is volatile to let those readers see the new set.
 */
package app.ui.main.home.browser;

import android.content.Context;
import android.net.Uri;

import de.quavitec.tube.videodownloader.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

/** The list of ad hosts, kept in a file of the app and updated from adFiltersUrl. */
public class AdFilterManager {
    /** Where update() downloads the list from. */
    public String adFiltersUrl;
    public final File file;
    /**
     * Always replaced whole and never changed in place by this class, so a reader sees either the
     * old set or the new one.
     */
    public volatile Set<String> hosts = new HashSet<>();

    /** Loads the list that the last update saved, if there is one. */
    public AdFilterManager(Context context) {
        adFiltersUrl = context.getString(R.string.adFiltersUrl);
        file = new File(context.getFilesDir(), "adFilters.txt");
        try {
            hosts = parse(new FileInputStream(file));
        } catch (IOException noListYet) {
            // Nothing is blocked until the first update.
        }
    }

    /** Downloads the list and saves it; on failure the old list stays. */
    public void update() throws IOException {
        // The whole list is downloaded and parsed before the file is opened, because FileWriter
        // truncates it; a failed download throws here and leaves both file and set untouched.
        Set<String> list = parse(new URL(adFiltersUrl).openStream());
        try (FileWriter writer = new FileWriter(file)) {
            for (String host : list) {
                writer.write(host + "\n");
            }
        }
        hosts = list;
    }

    /** Reads hosts-file lines ("0.0.0.0 host") or one host a line; "#" starts a comment. */
    static Set<String> parse(InputStream in) throws IOException {
        Set<String> list = new HashSet<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] words = line.replaceFirst("#.*", "").trim().split("\\s+");
                if (!words[0].isEmpty()) {
                    list.add(words[words.length - 1]);
                }
            }
        }
        return list;
    }

    /** Whether the url's host or one of its parent domains is listed. */
    public boolean isAd(String url) {
        String host = Uri.parse(url).getHost();
        while (host != null) {
            if (hosts.contains(host)) {
                return true;
            }
            int dot = host.indexOf('.');
            // Drops the leftmost label each time: cdn.ads.example.com tries ads.example.com, then
            // example.com, then com, and a host with no dot ends the loop. A URL without a host
            // returns false at once.
            host = dot < 0 ? null : host.substring(dot + 1);
        }
        return false;
    }
}
