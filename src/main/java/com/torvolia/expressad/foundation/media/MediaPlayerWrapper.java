/*
 * Reports whether a MediaPlayer that was started with prepareAsync has finished preparing. prepare
 * stores the player and url, marks preparing, installs a completion listener, and then starts
 * asynchronous preparation. When preparation completes, the listener sets prepared under the lock
 * and passes the event on to whatever preparedListener is set at that moment. Because of this, the
 * listener can be set before or after prepare.
 */
package com.torvolia.expressad.foundation.media;

import android.media.MediaPlayer;

/**
 * MediaPlayerWrapper holds a media player which is ready to play.Should make a prepare action before used;
 * 提供一种保证MediaPlayer异步加载状态下是否初始化成功的机制
 */
public final class MediaPlayerWrapper {
    /**
     * This monitor guards prepared and preparedListener, so the completion callback and
     * setOnPreparedListener do not interleave.
     */
    Object lock = new Object();
    private MediaPlayer player;
    private String url;
    private volatile boolean prepared = false;
    private volatile boolean preparing;
    private volatile MediaPlayer.OnPreparedListener preparedListener;

    private String getUrl() {
        return url;
    }

    private MediaPlayer getPlayer() {
        return player;
    }

    private boolean isPrepared() {
        synchronized (lock) {
            return prepared;
        }
    }

    private void prepare(MediaPlayer mediaPlayer, String url) {
        this.player = mediaPlayer;
        this.url = url;
        // preparing stays true after preparation completes; it records only that prepare was
        // called.
        preparing = true;
        // The listener is installed before prepareAsync so that a quick completion cannot be
        // missed.
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public final void onPrepared(MediaPlayer mediaPlayer) {
                synchronized (lock) {
                    prepared = true;
                    if (preparedListener != null) {
                        preparedListener.onPrepared(mediaPlayer);
                    }
                }
            }
        });
        try {
            // If prepareAsync throws, for example IllegalStateException when the player is in the
            // wrong state, the error is ignored and prepared stays false.
            player.prepareAsync();
        } catch (Throwable tr) {

        }
    }

    private boolean isPreparing() {
        synchronized (lock) {
            return preparing;
        }
    }

    private void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        synchronized (lock) {
            preparedListener = listener;
        }
    }
}
