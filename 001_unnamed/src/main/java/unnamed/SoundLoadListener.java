package unnamed;

import android.media.SoundPool;

import com.telrara.screenlocker.lock.SlActivity;

/**
 * Receives SoundPool load completions and raises the activity's soundLoaded flag when one finishes.
 */
public class SoundLoadListener implements android.media.SoundPool.OnLoadCompleteListener {
    final SlActivity activity;
    public SoundLoadListener(SlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadComplete(SoundPool soundpool, int i, int j) {
        // The flag is set for every completed load, whatever sample id or status is reported.
        activity.soundLoaded = true;
    }
}
