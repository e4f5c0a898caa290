/*
 * Handles a Volley string reply for FullScreenVideoPlayActivity. The "related video" field of the
 * trimmed JSON object is read as text, and Gson turns it into VideoItem objects using
 * ItemListTypeToken's type. The items are appended to relatedItems, then the adapter is notified
 * and the progress view hidden.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.VideoItem;

class RelatedVideosListener implements Response.Listener<String> {

    final FullScreenVideoPlayActivity activity;


    RelatedVideosListener(final FullScreenVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {

            JSONObject jsonObject = new JSONObject(response.trim());

            Gson gson = new Gson();

            Type type = new ItemListTypeToken(this).getType();

            // getString throws JSONException when the key is missing, which jumps to the catch
            // below and skips the append.
            List<VideoItem> items = gson.fromJson(jsonObject.getString("related video"), type);

            // Appends to the existing list rather than replacing it, so earlier items stay in
            // place.
            for (int i = 0; i < items.size(); i++) {
                activity.relatedItems.add(items.get(i));
            }

            activity.relatedAdapter.notifyDataSetChanged();

            activity.relatedProgress.setVisibility(View.GONE);


        } catch (JSONException e) {
            e.printStackTrace();
            // The loader goes on a reply without the list too.
            activity.relatedProgress.setVisibility(View.GONE);
        }
    }
}
