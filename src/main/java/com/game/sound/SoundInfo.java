package com.game.sound;

import android.content.res.AssetFileDescriptor;

import com.android.activity.GameActivity;

import java.io.IOException;

/**
 * One registered sound. An effect (type 1) is loaded into the manager's SoundPool here; music
 * (type 0) is opened only when it is played.
 */
final class SoundInfo {
	final String key;
	final int id;
	final byte type;
	final String path;
	/** The SoundPool's id of an effect. */
	int soundId;

	SoundInfo(SoundManager manager, int id, byte type, String path) throws IOException {
		this.key = String.valueOf(id);
		this.id = id;
		this.type = type;
		this.path = path;
		if (type == 1) {
			AssetFileDescriptor afd = GameActivity.b_4.getAssets().openFd(path);
			soundId = manager.soundPool.load(afd, 1);
			afd.close();
		}
	}
}
