/*
 * Plays one audio source with a new MediaPlayer on each call to execute, and reports its progress
 * to a Mp3AsyncTaskListener. Start is called before loading begins, Success once the player is
 * prepared and started, and PlayDone after playback ends and the player is released. Preparation
 * is asynchronous, so execute returns before the sound plays.
 */
package dictionary.english.lcmdictfreekuroapp.listener;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays an mp3 address or file with MediaPlayer: Start before it loads, Success when it plays,
 * PlayDone when it ends.
 */
public class OpenMp3AsyncTask {
    private String url;
    private Mp3AsyncTaskListener listener;

    public OpenMp3AsyncTask(Context context, String url, String name, Mp3AsyncTaskListener listener) {
        this.url = url;
        this.listener = listener;
    }

    public void execute() throws IOException {
        listener.Start();
        MediaPlayer mediaPlayer = new MediaPlayer();
        // A bad source throws IOException out of execute after Start has already been called.
        mediaPlayer.setDataSource(url);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                listener.Success();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The player is released before PlayDone, so it cannot be used again from the
                // listener.
                mp.release();
                listener.PlayDone();
            }
        });
        mediaPlayer.prepareAsync();
    }

    public interface Mp3AsyncTaskListener {
        void Start();

        void Success();

        void PlayDone();
    }
}
