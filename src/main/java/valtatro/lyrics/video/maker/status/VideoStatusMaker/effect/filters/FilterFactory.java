package valtatro.lyrics.video.maker.status.VideoStatusMaker.effect.filters;

import android.content.Context;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.filter.advanced.ValenciaFilter;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.gpu.FilterRenderer;

/**
 * Makes the filter for a FilterType. NONE gets the pass-through filter, which leaves the image as
 * it is.
 */
public class FilterFactory {

    public static FilterRenderer createFilter(FilterType filterType, Context context) {
        switch (filterType) {
            case VALENCIA:
                return new ValenciaFilter();
            default:
                return new FilterRenderer();
        }
    }
}
