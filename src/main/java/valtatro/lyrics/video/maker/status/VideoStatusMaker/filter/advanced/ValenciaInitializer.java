package valtatro.lyrics.video.maker.status.VideoStatusMaker.filter.advanced;

import android.opengl.GLES20;

/**
 * Runs on the GL thread before the Valencia filter's next draw: fills its extra texture slots in
 * order, slot 0 first. The shipped valencia shader samples no lookup art, so the textures are
 * created empty.
 */
class ValenciaInitializer implements Runnable {
    final ValenciaFilter filter;

    ValenciaInitializer(ValenciaFilter filter) {
        this.filter = filter;
    }

    @Override
    public void run() {
        GLES20.glGenTextures(this.filter.textureIds.length, this.filter.textureIds, 0);
    }
}
