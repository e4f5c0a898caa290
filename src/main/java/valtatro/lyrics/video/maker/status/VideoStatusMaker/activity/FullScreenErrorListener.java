package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

class FullScreenErrorListener implements c.a.a.r.a_2 {
    final FullScreenVideoPlayActivity activity;
    FullScreenErrorListener(final FullScreenVideoPlayActivity fullScreenVideoPlayActivity) {
        this.activity = fullScreenVideoPlayActivity;
    }

    /**
     * Only prints the message to standard output; the screen does not change.
     */
    @Override
    public void a(c.a.a.w error) {

        System.out.println("error++"+error.getMessage());


    }
}
