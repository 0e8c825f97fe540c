/*
 * Implements every PlayerCallback method as an empty body, so subclasses override only the events
 * they handle.
 */
package player.callback;

/**
 * 播放器回调实现基类
 */
public class EmptyPlayerCallback implements PlayerCallback {
    @Override
    public void onStart() {

    }

    @Override
    public void onVolumeChanged(float volume) {

    }

    @Override
    public void onSpeedChanged(float speed) {

    }

    @Override
    public void onMuteChanged(boolean mute) {

    }
}
