/*
 * Gson TypeToken subclass that fixes the generic type List<VideoItem>, so getType() gives Gson the
 * element type for a JSON array.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.VideoItem;

class ItemListTypeToken extends TypeToken<List<VideoItem>> {
    final RelatedVideosListener listener;

    ItemListTypeToken(RelatedVideosListener listener) {
        this.listener = listener;
    }
}
