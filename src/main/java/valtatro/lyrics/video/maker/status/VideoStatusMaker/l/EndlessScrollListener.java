/*
 * Asks a subclass for more items when a grid-backed RecyclerView is scrolled to its end, unless
 * the subclass reports that it is already loading or on the last page. Only a GridLayoutManager
 * triggers loading.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.l;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    RecyclerView.LayoutManager layoutManager;

    public abstract boolean isLoading();

    public abstract boolean isLastPage();

    protected abstract void onLoadMore();

    public EndlessScrollListener(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (this.layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            int visibleItemCount = gridLayoutManager.getChildCount();
            int totalItemCount = gridLayoutManager.getItemCount();
            int firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
            // The end counts as reached when the visible items cover the item count: first visible
            // 14 with 6 children out of 20 items gives 20 >= 20. A first position of -1, as when
            // nothing is laid out, is skipped. Because onScrolled fires on every scroll step,
            // isLoading must turn true once onLoadMore starts.
            if (!isLastPage() && !isLoading() && visibleItemCount + firstVisibleItemPosition >= totalItemCount && firstVisibleItemPosition >= 0) {
                onLoadMore();
            }
        }
    }
}
