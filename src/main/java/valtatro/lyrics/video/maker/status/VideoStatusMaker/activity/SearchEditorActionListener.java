/*
 * Starts a new search when the keyboard's search action is pressed, resetting paging and results
 * before loading.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchViewActivity activity;
    SearchEditorActionListener(SearchViewActivity searchViewActivity){
        activity=searchViewActivity;
    }
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_ACTION_SEARCH is handled. Other actions return false so the default editor
        // behaviour runs.
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                // Any text of length above zero is accepted, including only spaces. Empty text
                // gets a toast instead of a request.
                if (activity.searchEditText.getText() != null && activity.searchEditText.getText().toString().length() > 0) {
                    // The loader is shown and the suggestions hidden before the request starts.
                    activity.resultLoader.setVisibility(View.VISIBLE);
                    activity.suggestionLayout.setVisibility(View.GONE);
                    // A new query restarts from page 1 with cleared results and paging flags, so
                    // old results are not mixed in and its later pages load.
                    activity.currentPage = 1;
                    activity.isLastPage = false;
                    activity.isLoading = false;
                    activity.searchResults.clear();
                    // The query is stored on the activity, because SearchRequest reads searchQuery
                    // and currentPage when it builds its parameters.
                    activity.searchQuery = activity.searchEditText.getText().toString();
                    // The adapter is refreshed right after clearing, so the old rows disappear
                    // before new results arrive.
                    activity.searchResultAdapter.notifyDataSetChanged();
                    activity.loadSearchResults();
                    // hide keyboard after search
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(activity.searchEditText.getWindowToken(), 0);
                    // Removes focus after hiding the keyboard, so the cursor and keyboard do not
                    // return by themselves.
                    activity.searchEditText.clearFocus();
                } else {
                    Toast.makeText(activity, "Please enter text for search", Toast.LENGTH_SHORT).show();
                }
                // The search action is consumed even when the text was empty.
                return true;
            default:
                return false;
        }
    }
}
