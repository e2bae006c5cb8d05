/*
 * Caches libGDX Sound and Music objects per internal asset path, creating each on its first
 * request and returning the same instance after that; ResourceManager reaches it through
 * package-private methods.
 */
package com.Velnenor.plugins.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import java.util.Collection;
import java.util.HashMap;

public class AudioManager {
    private HashMap<String, Sound> _mSoundMap;
    private HashMap<String, Music> _mMusicMap;

    AudioManager() {
        _mSoundMap = new HashMap<String, Sound>();
        _mMusicMap = new HashMap<String, Music>();
    }

    Sound getSoundFromAssets(final String $resKey) {
        Sound s;
        if (!_mSoundMap.containsKey($resKey)) {
            s = Gdx.audio.newSound(Gdx.files.internal($resKey));
            _mSoundMap.put($resKey, s);
        } else {
            s = _mSoundMap.get($resKey);
        }
        return s;
    }

    Music getMusicFromAssets(final String $resKey) {
        Music m;
        if (!_mMusicMap.containsKey($resKey)) {
            m = Gdx.audio.newMusic(Gdx.files.internal($resKey));
            _mMusicMap.put($resKey, m);
        } else {
            m = _mMusicMap.get($resKey);
        }
        return m;

    }

    /**
     * Disposes every cached sound and music and empties both maps, so the next request for any
     * path creates a new object; instances handed out earlier must not be used after this.
     */
    void reLoad() {
        Collection<Sound> sc = _mSoundMap.values();
        for (Sound s : sc) {
            s.dispose();
        }
        Collection<Music> mc = _mMusicMap.values();
        for (Music s : mc) {
            s.dispose();
        }
        _mSoundMap.clear();
        _mMusicMap.clear();
    }
}
