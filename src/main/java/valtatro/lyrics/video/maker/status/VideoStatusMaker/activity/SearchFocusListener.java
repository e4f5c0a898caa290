/*
 * Listens for focus changes on the search field but takes no action on them.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener{
    final SearchViewActivity activity;
    SearchFocusListener(SearchViewActivity searchViewActivity){
        activity=searchViewActivity;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }
}
