/*
 * Binds the parallel site_names and site_urls resource arrays to grid tiles: position n shows
 * names[n], and a tap passes urls[n] to the activity's browserFragment.openUrl.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.quavitec.tube.videodownloader.MainActivity;
import de.quavitec.tube.videodownloader.R;

/** The video sites grid: a tile a site, whose tap opens the site in a new tab. */
public class SitesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final MainActivity activity;
    public final String[] names, urls;

    public SitesAdapter(MainActivity activity) {
        this.activity = activity;
        // names and urls are matched by index while the item count comes from names, so site_urls
        // needs at least as many entries as site_names.
        names = activity.getResources().getStringArray(R.array.site_names);
        urls = activity.getResources().getStringArray(R.array.site_urls);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View tile = LayoutInflater.from(activity).inflate(R.layout.site_item, parent, false);
        // ViewHolder is abstract, so an empty anonymous subclass is enough; the inflated tile's
        // root must be a TextView, because onBindViewHolder casts it to one.
        return new RecyclerView.ViewHolder(tile) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(names[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.browserFragment.openUrl(urls[position]);
            }
        });
    }

    @Override
    public int getItemCount() {
        return names.length;
    }
}
