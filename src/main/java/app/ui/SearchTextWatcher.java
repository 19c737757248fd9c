/*
 * Shows or hides the activity's clear-search button on every text change, depending on whether the
 * new text holds any non-whitespace character.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import de.quavitec.tube.videodownloader.MainActivity;

public class SearchTextWatcher implements TextWatcher {
    public final MainActivity activity;

    public SearchTextWatcher(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        // Because of trim(), input of only spaces such as "   " counts as empty and keeps the
        // button GONE, which also removes it from layout.
        if (charSequence.toString().trim().length() == 0) {
            activity.clearSearchButton.setVisibility(View.GONE);
        } else {
            activity.clearSearchButton.setVisibility(View.VISIBLE);
        }
    }
}
