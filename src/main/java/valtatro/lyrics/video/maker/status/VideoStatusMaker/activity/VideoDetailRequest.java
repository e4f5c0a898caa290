package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts only the id of the activity's current video. videoInfo must be set before this runs.
 */
class VideoDetailRequest extends c.a.a.a.m {
    final FullScreenVideoPlayActivity activity;
    VideoDetailRequest(FullScreenVideoPlayActivity fullScreenVideoPlayActivity, int method, String url, c.a.a.r.b_2<String> listener, c.a.a.r.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.activity=fullScreenVideoPlayActivity;
    }
    @Override
    protected Map<String, String> h() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", String.valueOf(activity.videoInfo.getId()));
        return params;
    }
}
