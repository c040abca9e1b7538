/*
 * A SurfaceView that owns one MediaPlayer. setVideo hands the player an asset's file descriptor,
 * then prepares it and starts it on the calling thread. surfaceCreated attaches the view's surface
 * as the player's display once that surface exists. When playback ends, onCompletion releases the
 * player and then calls the listener, if one is set.
 */
package org.Cocos2d.DGJQ;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

// plays a video asset over the game and tells its listener when playback completes
public class VideoView extends SurfaceView implements SurfaceHolder.Callback, MediaPlayer.OnCompletionListener {

    public interface OnFinishListener {
        void onVideoFinish();
    }

    /**
     * Created with the view and released in onCompletion, after which it must not be used again,
     * so each VideoView can play only one video.
     */
    private final MediaPlayer player = new MediaPlayer();
    private OnFinishListener listener;

    public VideoView(Context context) {
        super(context);
        getHolder().addCallback(this);
        player.setOnCompletionListener(this);
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }

    public void setVideo(AssetFileDescriptor afd) throws IOException {
        // The start offset and length pick out the asset's bytes inside the package file that the
        // descriptor points into.
        player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        afd.close();
        // prepare blocks until the player is ready and throws on data it can't open, so start runs
        // only on a prepared player.
        player.prepare();
        player.start();
    }

    public void surfaceCreated(SurfaceHolder holder) {
        // Setting the display here ties the picture to the surface's lifetime; nothing orders this
        // against setVideo.
        player.setDisplay(holder);
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    public void onCompletion(MediaPlayer mp) {
        // The player is released before the listener runs, so the listener must not touch it.
        mp.release();
        if (listener != null) {
            listener.onVideoFinish();
        }
    }
}
