/*
 * Each filter's output bitmap feeds the next filter's draw, and the chain returns the last result.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.filter.advanced;

import android.graphics.Bitmap;

import java.util.ArrayList;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.gpu.FilterRenderer;

/**
 * Several filters applied one after another, in the order they were added.
 */
public class FilterChain extends FilterRenderer {
    private final ArrayList<FilterRenderer> filters = new ArrayList<>();

    public void addFilter(FilterRenderer filter) {
        this.filters.add(filter);
    }

    public int getFilterCount() {
        return this.filters.size();
    }

    @Override
    public Bitmap draw(Bitmap image) {
        // With no filters added, the input bitmap itself is returned.
        Bitmap result = image;
        for (FilterRenderer filter : this.filters) {
            result = filter.draw(result);
        }
        return result;
    }
}
