package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

class SearchErrorListener implements c.a.a.r.a_2 {

    final SearchViewActivity activity;

    SearchErrorListener(final SearchViewActivity searchViewActivity) {
        this.activity = searchViewActivity;
    }

    /**
     * Errors are ignored, so the activity gets no sign that the search failed.
     */
    @Override
    public void a(c.a.a.w error) {

    }
}
