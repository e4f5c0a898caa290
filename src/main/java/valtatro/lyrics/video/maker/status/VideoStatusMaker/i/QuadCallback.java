/*
 * Generic callback that receives four values, each of its own type, in one call.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.i;

public interface QuadCallback<T, T1, T2, T3> {
    void accept(T t, T1 t1, T2 t2, T3 t3);
}
