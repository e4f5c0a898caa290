package valtatro.lyrics.video.maker.status.VideoStatusMaker.j;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

public class VideoJobCreator implements JobCreator {
    @Override
    public Job create(String tag) {
        // Only "valtatro_tag" maps to a job, and it must match the tag in VideoJob.scheduleJob. Null
        // lets other creators handle other tags; tag must not be null.
        if (tag.equals("valtatro_tag")) {
            return new VideoJob();
        }
        return null;
    }
}
