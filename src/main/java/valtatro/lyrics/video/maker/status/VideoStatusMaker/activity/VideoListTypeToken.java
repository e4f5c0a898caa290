package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.VideoItem;

/**
 * Gson type token that records the generic type List<VideoItem>. It is a subclass because Gson
 * reads the type argument from the subclass, which lets a JSON array deserialize into that list
 * even though generics are erased.
 */
class VideoListTypeToken extends TypeToken<List<VideoItem>> {
    final VideoListResponseListener responseListener;

    VideoListTypeToken(VideoListResponseListener videoListResponseListener) {
        this.responseListener = videoListResponseListener;
    }
}
