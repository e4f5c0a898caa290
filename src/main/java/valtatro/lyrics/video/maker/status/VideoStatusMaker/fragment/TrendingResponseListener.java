/*
 * Fills the trending pager from the server reply. The progress bar is hidden first, then Gson
 * reads the JSON object's "trending video" string as a list of TrendingVideo. That list is copied
 * into a new one that becomes both the fragment's trendingVideos and the app's cached copy, and a
 * new TrendingAdapter sized from the activity's display metrics shows it. Parsing comes before the
 * activity check, so a fragment with no activity still parses but changes nothing. A JSONException
 * is printed, with the loader already hidden.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.fragment;

import android.util.DisplayMetrics;
import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters.TrendingAdapter;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.l.ViewUtils;

class TrendingResponseListener
    implements Response.Listener<String>
{
    final HomeFragment fragment;
    
    TrendingResponseListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        try {
            fragment.trendingProgress.setVisibility(View.GONE);
            JSONObject json = new JSONObject(response.trim());
            Gson gson = new Gson();
            Type type = (new TrendingVideosTypeToken(this)).getType();
            List list = gson.fromJson(json.getString("trending video"), type);
            // An answer that comes after the user left the screen finds no activity to show it in.
            if (fragment.getActivity() == null)
                return;
            fragment.trendingVideos = new ArrayList(list);
            fragment.app.setTrendingVideos(fragment.trendingVideos);
            DisplayMetrics metrics = ViewUtils.getDisplayMetrics(fragment.getActivity());
            fragment.trendingAdapter = new TrendingAdapter(metrics, fragment.trendingVideos, fragment.getActivity());
            fragment.newTrendingPager.setAdapter(fragment.trendingAdapter);
        } catch(JSONException e) {
            fragment.trendingProgress.setVisibility(View.GONE);
            System.out.println("error++" + e);
            e.printStackTrace();
        }
    }
}
