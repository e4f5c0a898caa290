package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.view.View;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Success callback for the related-video request. It appends every entry under the "related video"
 * key to the activity's list, refreshes the adapter and hides the loading view.
 */
class RelatedVideosListener implements c.a.a.r.b_2<String> {

    final FullScreenVideoPlayActivity activity;


    RelatedVideosListener(final FullScreenVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String response) {
        try {

            JSONObject jsonObject = new JSONObject(response.trim());

            c.c.c.p gson = new c.c.c.p();

            Type type = new ItemListTypeToken(this).b();

            List<Items> items1 = gson.a(jsonObject.getString("related video"), type);

            for (int i = 0; i < items1.size(); i++) {
                activity.relatedVideos.add(items1.get(i));
            }

            activity.relatedVideosAdapter.c();

            activity.relatedLoadingView.setVisibility(View.GONE);


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
