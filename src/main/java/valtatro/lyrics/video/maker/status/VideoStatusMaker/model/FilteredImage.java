/*
 * Pairs a FilterType with an optional Bitmap and a name. The filter type is fixed at construction,
 * while the bitmap and name can be set later.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.model;

import android.graphics.Bitmap;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.effect.filters.FilterType;

public class FilteredImage {
    private Bitmap bitmap;
    private FilterType filterType;
    private String name;

    public FilteredImage(Bitmap bitmap, FilterType filter, String name) {
        this.bitmap = bitmap;
        this.filterType = filter;
        this.name = name;
    }

    /**
     * Leaves bitmap and name null until setBitmap and setName are called.
     */
    public FilteredImage(FilterType filter) {
        this.filterType = filter;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public FilterType getFilter() {
        return this.filterType;
    }
}
