/*
 * Callback interface for player changes to volume, time position and media path.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker;

public interface PlayerCallback {
  void onVolumeChanged(float volume);

  void onTimeChanged(float time);

  void onPathChanged(String path);
}
