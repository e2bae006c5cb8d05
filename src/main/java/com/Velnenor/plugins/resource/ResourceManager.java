/*
 * Lazily created singleton that owns one TextureManager and one AudioManager and exposes their
 * cached loaders as static methods keyed by internal asset path.
 */
package com.Velnenor.plugins.resource;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;

/**
 * 资源管理
 *
 */
public class ResourceManager {
    private static ResourceManager _mInstance;
    private final TextureManager _mTextureM;
    private final AudioManager _mAudioM;



    public static Texture loadTextureFAssets(final String $resKey) {
        return getInstance()._mTextureM.getTextureFromAssets($resKey);
    }

    public static Sound loadSoundFAssets(final String $resKey) {
        return getInstance()._mAudioM.getSoundFromAssets($resKey);
    }


    public static Music loadMusicFAssets(final String $resKey) {
        return getInstance()._mAudioM.getMusicFromAssets($resKey);
    }

    public static ResourceManager getInstance() {
        if (_mInstance == null) {
            _mInstance = new ResourceManager();
        }
        return _mInstance;
    }

    private ResourceManager() {
        _mTextureM = new TextureManager();
        _mAudioM = new AudioManager();

    }

    /**
     * Disposes the texture and forgets it; sprites still holding that texture must not draw it
     * afterwards.
     */
    public void removeTexture(final String $textureKey) {
        _mTextureM.delTextureByPath($textureKey);
    }


    /**
     * Cached textures are reloaded in place, but all cached audio is disposed and cleared, so
     * sounds and music are created again on their next request.
     */
    public void reloadTexture() {
        _mTextureM.reLoad();
        _mAudioM.reLoad();
    }
}
