/*
 * Subclassing TypeToken keeps List<TrendingVideo> as a type argument, so getType gives
 * TrendingResponseListener the full generic type for Gson; the listener field is only stored.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.TrendingVideo;

// Captures the generic list type for Gson
class TrendingVideosTypeToken extends TypeToken<List<TrendingVideo>> {
    final TrendingResponseListener responseListener;

    TrendingVideosTypeToken(TrendingResponseListener responseListener) {
        super();
        this.responseListener = responseListener;
    }
}
