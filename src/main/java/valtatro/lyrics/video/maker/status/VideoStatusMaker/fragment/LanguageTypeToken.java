/*
 * Subclassing TypeToken keeps List<Language> as a type argument, so getType gives
 * LanguageResponseListener the full generic type for Gson; the listener field is only stored.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.Language;

// Captures the generic list type for Gson
class LanguageTypeToken extends TypeToken<List<Language>> {
    final LanguageResponseListener responseListener;
    LanguageTypeToken(LanguageResponseListener languageListener) {
        super();
        responseListener = languageListener;
    }
}
