package valtatro.lyrics.video.maker.status.VideoStatusMaker.effect.filters;

import android.app.Activity;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.MyApplication;

/**
 * Contexts the filters use: the application (for resources such as shaders) and the screen that
 * shows the filters.
 */
public class AppHolder {
    public static Activity activity;
    public static MyApplication app = MyApplication.getInstance();
}
