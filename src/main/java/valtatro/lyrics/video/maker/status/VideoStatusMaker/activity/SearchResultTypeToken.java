/*
 * Gson TypeToken subclass fixing List<VideoItem>; SearchResponseListener uses its getType() to
 * parse search results.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.VideoItem;

class SearchResultTypeToken extends TypeToken<List<VideoItem>> {
    final SearchResponseListener listener;

    SearchResultTypeToken(SearchResponseListener listener) {
        this.listener = listener;
    }
}
