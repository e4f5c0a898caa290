package VideoHandle;

/**
 * Stand-in for the ffmpeg wrapper library's callback (see EpEditor).
 */
public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    /** Progress of the running command, 0 to 1. */
    void onProgress(float progress);
}
