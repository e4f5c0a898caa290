package valtatro.lyrics.video.maker.status.VideoStatusMaker.effect.filters;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;

/**
 * The filters listed on the crop screen, in order, and the name shown for each.
 */
public class FilterCatalog {
    /**
     * NONE must stay first: the crop screen shows it as the unfiltered entry.
     */
    public static FilterType[] filterTypes = {FilterType.NONE, FilterType.VALENCIA};

    public static int getNameRes(FilterType filterType) {
        switch (filterType) {
            case VALENCIA:
                return R.string.filter_valencia;
            default:
                return R.string.filter_none;
        }
    }
}
