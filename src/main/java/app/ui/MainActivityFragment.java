package app.ui;

import androidx.fragment.app.Fragment;

import de.quavitec.tube.videodownloader.MainActivity;

public class MainActivityFragment extends Fragment {
    public MainActivity getMainActivity() {
        // The cast throws ClassCastException unless getActivity() returns a MainActivity or null.
        return (MainActivity) getActivity();
    }
}
