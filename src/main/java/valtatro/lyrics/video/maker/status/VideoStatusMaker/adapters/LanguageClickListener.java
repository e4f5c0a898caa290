/*
 * Reports a click on a language row by passing the row's bound position to the adapter's
 * OnLanguageSelectedListener.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters;

import android.view.View;

class LanguageClickListener implements View.OnClickListener {
    final LanguageAdapter adapter;
    final int position;

    LanguageClickListener(LanguageAdapter languageAdapter, int position) {
        this.adapter = languageAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Assumes a listener has already been set on the adapter.
        this.adapter.listener.onLanguageSelected(this.position);
    }
}
