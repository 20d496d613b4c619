/*
 * Video lifecycle callback whose video-end handler does nothing; the activity passed to its
 * constructor is ignored.
 */
package app.creation.dialog;

import com.google.android.gms.ads.VideoController;
import com.renrolin.retouch.removeobject.photo.Activity.SPE_MainActivity;

public class NoOpAdCallback extends VideoController.VideoLifecycleCallbacks
{

    public void onVideoEnd()
    {
    }

    public NoOpAdCallback(SPE_MainActivity spe_mainactivity)
    {
    }
}
