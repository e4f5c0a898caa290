/*
 * Delayed step of a refresh: 1000 ms after RefreshRunnable resets paging, it calls loadPage for
 * the emptied list.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.fragment;

class RefreshLoadRunnable
    implements Runnable
{
    final RefreshRunnable refresher;
    
    RefreshLoadRunnable(RefreshRunnable refreshRunnable) {
        refresher = refreshRunnable;
    }

    @Override
    public void run() {
        refresher.fragment.loadPage();
    }
}
