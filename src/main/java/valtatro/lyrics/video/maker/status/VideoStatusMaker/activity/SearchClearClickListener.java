/*
 * Empties the search box when the clear control is tapped, leaving results and paging state
 * unchanged.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.view.View;

class SearchClearClickListener implements View.OnClickListener{
    final SearchViewActivity activity;
    SearchClearClickListener(SearchViewActivity searchViewActivity){
        activity=searchViewActivity;
    }
    @Override
    public void onClick(View v) {
        activity.searchEditText.setText("");
    }
}
