/*
 * Subclassing TypeToken keeps List<Category> as a type argument, so getType hands
 * CategoryResponseListener the full generic type; the listener field is only stored.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.Category;

// Captures the generic list type for Gson
class CategoryTypeToken extends TypeToken<List<Category>> {
    final CategoryResponseListener responseListener;

    CategoryTypeToken(CategoryResponseListener responseListener)  {
        super();
        this.responseListener = responseListener;
    }
}
