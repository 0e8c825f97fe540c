/*
 * Reacts to audio focus loss for an ijkplayer instance. Each of the three loss kinds notifies the
 * listener with event code 1 and, when pauseOnFocusLoss is set, clears the player held by
 * PlayerHolder. Focus gains are ignored.
 */
package app.player;

import android.content.Context;
import android.media.AudioManager;

import java.lang.ref.WeakReference;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class AudioFocusHandler implements AudioManager.OnAudioFocusChangeListener {

    public Context context;

    public final IMediaPlayer player;

    public boolean pauseOnFocusLoss;

    /**
     * Held weakly so this handler does not keep the listener alive; once the listener has been
     * collected, the notification is skipped.
     */
    public WeakReference<PlayerEventListener> listenerRef = null;

    public AudioFocusHandler(Context context, IMediaPlayer player, boolean pauseOnFocusLoss,
                             PlayerEventListener listener) {
        this.context = context;
        this.listenerRef = new WeakReference<>(listener);
        this.player = player;
        this.pauseOnFocusLoss = pauseOnFocusLoss;
    }

    public void setPauseOnFocusLoss(boolean pauseOnFocusLoss) {
        this.pauseOnFocusLoss = pauseOnFocusLoss;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                if(null!=listenerRef&&null!=listenerRef.get()) {
                    listenerRef.get().onPlayerEvent(player, 1);
                }
                if (pauseOnFocusLoss) {
                    PlayerHolder.Companion.setPlayer(null);
                }
                break;
        }
    }
}
