/*
 * Makes the search screen's back control behave like the system Back key.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.view.View;

class SearchBackClickListener implements View.OnClickListener{
    final SearchViewActivity activity;
    SearchBackClickListener(SearchViewActivity searchViewActivity){
        activity=searchViewActivity;
    }
    @Override
    public void onClick(View v) {
        // Goes through onBackPressed, so any Back handling in the activity applies here too.
        activity.onBackPressed();
    }
}
