/*
 * A lazily created singleton plays looping background music from the app's assets through one
 * reused MediaPlayer. It plays short effects through a SoundPool keyed by raw resource id. init
 * must run first, because loadEffect and playEffect return early while the id map is null. The
 * music methods are synchronized on the instance, but the effect methods are not.
 */
package app.common.ui;

import app.GameView;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.IOException;
import java.util.HashMap;

/**
 * 音效与音乐管理：SoundPool 负责短音效，MediaPlayer 负责背景音乐。
 */
public final class SoundManager {
    private static SoundManager instance = null;
    private SoundPool soundPool;
    /**
     * Maps a raw resource id to the sample id that SoundPool.load returned.
     */
    private HashMap soundIds;
    public MediaPlayer mediaPlayer = null;
    private String currentAsset;
    /**
     * Stream volume read in init and passed unchanged as both channel volumes to SoundPool.play.
     */
    public int volume;

    public static synchronized SoundManager getInstance() {
        if (instance == null) {
            instance = new SoundManager();
        }
        return instance;
    }

    // 播放 assets 中的背景音乐：若已有播放器且在播则先停止并重置；否则新建
    public synchronized void playMusic(String logo) {
        // The player is created once and reused; later calls stop it if it is playing and reset it
        // so that a new data source can be set.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setLooping(true);
        } else {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
        }
        // Remembered so that restartMusic can reopen the same asset.
        currentAsset = logo;
        // 从 assets 打开；IO 异常时忽略
        AssetManager assets = GameView.activity.getAssets();
        try {
            // The descriptor is closed once setDataSource has taken it; on an IOException the
            // track simply does not play.
            AssetFileDescriptor afd = assets.openFd(logo);
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            mediaPlayer.setLooping(true);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            // ignore silently
        }
    }

    // 重新启动当前曲目（不换资源）
    public synchronized void restartMusic() {
        // Does nothing until playMusic has created the player.
        if (mediaPlayer == null) return;
        if (mediaPlayer.isPlaying()) mediaPlayer.stop();
        mediaPlayer.reset();
        try {
            AssetFileDescriptor fd = GameView.activity.getAssets().openFd(currentAsset);
            mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            fd.close();
            mediaPlayer.prepare();
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    // 停止音乐
    public synchronized void stopMusic() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) mediaPlayer.stop();
    }

    // 预加载指定 raw 资源并缓存其 SoundPool id。
    public void loadEffect(Context context, int resId) {
        if (soundIds != null) soundIds.put(resId, soundPool.load(context, resId, 1));
    }

    // 创建 SoundPool 并读取系统音乐音量
    public void init(Context context) {
        // Allows up to 50 simultaneous streams on the music stream; the third argument is the
        // sample-rate converter quality.
        soundPool = new SoundPool(50, AudioManager.STREAM_MUSIC, 50);
        soundIds = new HashMap();
        try {
            volume = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);
        } catch (Exception e) { }
    }

    // 立即播放提前加载的音效资源
    public void playEffect(int resId) {
        if (soundIds == null || !soundIds.containsKey(resId)) {
            return;
        }
        Object id = soundIds.get(resId);
        if (id != null) {
            soundPool.play(((Integer) id).intValue(), volume, volume, 1, 0, 1.0f);
        }
    }
}
