/*
 * Keeps a table of game sounds and plays each one either as looping background music or as a short
 * effect. A single manager is created lazily by getInstance. Its constructor fills the table with
 * SoundInfo entries of type 0 (music) or 1 (effect). playSound looks an entry up by its id written
 * as a decimal string. Music runs through one MediaPlayer that is replaced when a different track
 * starts, while effects are fired on the shared SoundPool. The enable flags and volumes are read
 * at each play call.
 */
package com.game.sound;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.android.activity.GameActivity;

import java.util.Hashtable;

public final class SoundManager {

	public static SoundManager instance = null;

	// 类型: 0 为音乐, 1 为特效
	private SoundManager() {
		// Field initializers run before this body, so sounds and soundPool already exist when each
		// SoundInfo is built. Several ids share one file, for example 4, 7 and 10 all use bg1.ogg.
		// If any entry throws, the remaining entries are not added and the manager is still
		// created with a partial table.
		try {
			SoundInfo si1_menu = new SoundInfo(this,
					0, (byte) 0, "sound/menu.ogg");
			sounds.put(si1_menu.key, si1_menu);

			SoundInfo si1_begin = new SoundInfo(this,
					1, (byte) 0, "sound/menu.ogg");
			sounds.put(si1_begin.key, si1_begin);

			SoundInfo si34_1 = new SoundInfo(this, 4,
					(byte) 0, "sound/bg1.ogg");
			sounds.put(si34_1.key, si34_1);

			SoundInfo si35_1 = new SoundInfo(this, 5,
					(byte) 0, "sound/bg2.ogg");
			sounds.put(si35_1.key, si35_1);

			SoundInfo si36_1 = new SoundInfo(this, 6,
					(byte) 0, "sound/bg3.ogg");
			sounds.put(si36_1.key, si36_1);

			SoundInfo si34_2 = new SoundInfo(this, 7,
					(byte) 0, "sound/bg1.ogg");
			sounds.put(si34_2.key, si34_2);

			SoundInfo si35_2 = new SoundInfo(this, 8,
					(byte) 0, "sound/bg2.ogg");
			sounds.put(si35_2.key, si35_2);

			SoundInfo si36_2 = new SoundInfo(this, 9,
					(byte) 0, "sound/bg3.ogg");
			sounds.put(si36_2.key, si36_2);
			
			SoundInfo si10 = new SoundInfo(this, 10,
					(byte) 0, "sound/bg1.ogg");
			sounds.put(si10.key, si10);

			SoundInfo si36 = new SoundInfo(this, 11,
					(byte) 1, "sound/xuanze0.ogg");
			sounds.put(si36.key, si36);

			SoundInfo si36_3 = new SoundInfo(this, 12,
					(byte) 1, "sound/xuanze0.ogg");
			sounds.put(si36_3.key, si36_3);

			SoundInfo si11 = new SoundInfo(this, 21,
					(byte) 1, "sound/zidan0.mp3");
			sounds.put(si11.key, si11);

			SoundInfo si12 = new SoundInfo(this, 22,
					(byte) 1, "sound/zidan1.mp3");
			sounds.put(si12.key, si12);

			SoundInfo si13 = new SoundInfo(this, 23,
					(byte) 1, "sound/zidan2.mp3");
			sounds.put(si13.key, si13);

			SoundInfo si14 = new SoundInfo(this, 24,
					(byte) 1, "sound/zidan3.mp3");
			sounds.put(si14.key, si14);

			SoundInfo si6 = new SoundInfo(this, 16,
					(byte) 1, "sound/bomb0.ogg");
			sounds.put(si6.key, si6);// 岩浆

			SoundInfo si7 = new SoundInfo(this, 17,
					(byte) 1, "sound/bomb1.ogg");
			sounds.put(si7.key, si7); // 导弹

			SoundInfo si8 = new SoundInfo(this, 18,
					(byte) 1, "sound/bomb2.ogg");
			sounds.put(si8.key, si8);// 激光

			SoundInfo si9 = new SoundInfo(this, 19,
					(byte) 1, "sound/bomb0.ogg");
			sounds.put(si9.key, si9);   // 机枪

			SoundInfo si15 = new SoundInfo(this, 25,
					(byte) 1, "sound/bombskill.mp3");
			sounds.put(si15.key, si15);// 技能爆炸

			SoundInfo si16 = new SoundInfo(this, 26,
					(byte) 1, "sound/alarm.ogg");
			sounds.put(si16.key, si16); // 怪物接近警告音

			SoundInfo si17 = new SoundInfo(this, 27,
					(byte) 1, "sound/success.ogg");
			sounds.put(si17.key, si17); // 胜利声

			SoundInfo si18 = new SoundInfo(this, 28,
					(byte) 1, "sound/fail.ogg");
			sounds.put(si18.key, si18); // 惨败

			SoundInfo si19 = new SoundInfo(this, 29,
					(byte) 1, "sound/addbullet.ogg");
			sounds.put(si19.key, si19); // 加子弹

			SoundInfo si20 = new SoundInfo(this, 30,
					(byte) 1, "sound/addstone.ogg");
			sounds.put(si20.key, si20); // 加晶石

			SoundInfo si21 = new SoundInfo(this, 31,
					(byte) 1, "sound/addplane.ogg");
			sounds.put(si21.key, si21); // 加飞机

			SoundInfo si22 = new SoundInfo(this, 32,
					(byte) 1, "sound/opendore.ogg");
			sounds.put(si22.key, si22); // 属性或技能门打开:

			SoundInfo si23 = new SoundInfo(this, 33,
					(byte) 1, "sound/fly.ogg");
			sounds.put(si23.key, si23); // 飞的效果:

			SoundInfo si24 = new SoundInfo(this, 34,
					(byte) 1, "sound/addhp.ogg");
			sounds.put(si24.key, si24); // 加血:

			SoundInfo si25 = new SoundInfo(this, 35,
					(byte) 1, "sound/adddefese.ogg");
			sounds.put(si25.key, si25); // 加守:

			SoundInfo si26 = new SoundInfo(this, 36,
					(byte) 1, "sound/mapstar.ogg");
			sounds.put(si26.key, si26); //场景点亮:

			SoundInfo si27 = new SoundInfo(this, 37,
					(byte) 1, "sound/item.ogg");
			sounds.put(si27.key, si27); //道具音效:

			SoundInfo si28 = new SoundInfo(this, 38,
					(byte) 1, "sound/zi.ogg");
			sounds.put(si28.key, si28); //子音效:

			SoundInfo si29 = new SoundInfo(this, 39,
					(byte) 1, "sound/jiesuan.ogg");
			sounds.put(si29.key, si29); //结算音效:
		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates the manager on the first call and returns that same object on later calls.
	 */
	public static SoundManager getInstance() {
		if (instance == null) {
			instance = new SoundManager();
		}
		return instance;
	}

	public int streamId = -1;

	/**
	 * Passed as both left and right volume, and MediaPlayer and SoundPool expect a value from 0.0
	 * to 1.0.
	 */
	public float effectVolume = 1.0F;

	public float musicVolume = 1.0F;

	MediaPlayer musicPlayer;

	public boolean musicEnabled = true;

	public boolean effectsEnabled = true;


	/**
	 * Stays -1 until a music id is requested, and is updated even while music is disabled.
	 */
	public int currentMusicId = -1;

	/**
	 * Keys come from SoundInfo.key, but lookups use String.valueOf of the id, so an entry is
	 * reachable only if its key has that form.
	 */
	Hashtable sounds = new Hashtable();

	/**
	 * Up to 10 effect streams can sound at once on the music stream.
	 */
	SoundPool soundPool = new SoundPool(10,
			AudioManager.STREAM_MUSIC, 5);

	/**
	 * 播放特效或音乐
	 * 
	 * @param soundId
	 */
	public final void playSound(int soundId) {

		String sKey = String.valueOf(soundId);
		// An id with no entry is ignored without any output.
		if (sounds.containsKey(sKey)) {
			SoundInfo soundInfo = (SoundInfo) sounds.get(sKey);
			if (soundInfo != null) {
				if (soundInfo.type == 0) {// 音乐
					if (musicEnabled) {
						if (musicPlayer != null) {
							// Requesting the track that is already playing keeps it running
							// instead of restarting it.
							if (soundId == currentMusicId
									&& musicPlayer.isPlaying()) {
								return;
							} else {
								// The old player is stopped and released before a new one is made,
								// so at most one music player exists.
								musicPlayer.stop();
								musicPlayer.release();
								musicPlayer = null;
								currentMusicId = soundId;
							}
						}

						musicPlayer = new MediaPlayer();
						currentMusicId = soundInfo.id;
						try {
							// The offset and length pick the asset's bytes out of the package file
							// opened through GameActivity.b_4's resources.
							AssetFileDescriptor afd = GameActivity.b_4
									.getResources().getAssets()
									.openFd(soundInfo.path);
							musicPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
							musicPlayer.setDataSource(afd.getFileDescriptor(),
									afd.getStartOffset(), afd.getLength());
							// setDataSource no longer needs the descriptor once it returns, so it
							// is closed here before prepare.
							afd.close();
							// prepare blocks until the track can play, and a failure anywhere in
							// this block is only printed, leaving musicPlayer set but silent.
							musicPlayer.prepare();
							musicPlayer.setLooping(true);
							musicPlayer.start();
							musicPlayer.setVolume(musicVolume, musicVolume);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						// With music off nothing plays, but the requested id is still remembered.
						currentMusicId = soundInfo.id;
					}

				} else {
					// 特效
					if (effectsEnabled) {
						// Uses priority 0, no loop and normal rate 1f, and soundInfo.soundId is
						// the SoundPool sample id, not the table id.
						soundPool.play(soundInfo.soundId,
								effectVolume, effectVolume, 0,
								0, 1f);
					}
				}
			}
		}
	}

	/**
	 * 预警音
	 */
	public final void playAlarm() {
		// Id 26 is the alarm entry registered in the constructor.
		final int soundId=26;
		String sKey = String.valueOf(soundId);
		if (sounds.containsKey(sKey)) {
			SoundInfo soundInfo = (SoundInfo) sounds.get(sKey);
			if (soundInfo != null) {
				// 特效, 循环 3 次
				if (effectsEnabled) {
					// A loop value of 3 repeats the sample three times after the first play, so it
					// sounds four times in all.
					soundPool.play(soundInfo.soundId,
							effectVolume, effectVolume, 0,
							3, 1f);
				}
			}
		}
	}
	
	public final void disableMusic() {
		musicEnabled = false;
		// Once the player is null, pauseMusic and resumeMusic do nothing, and playSound makes a
		// new player only while musicEnabled is true.
		if (musicPlayer != null) {
			musicPlayer.stop();
			musicPlayer.release();
			musicPlayer = null;
		}
	}
	
	public final void pauseMusic(){
		// pause keeps the player and its position, so resumeMusic continues from where it stopped.
		if (musicPlayer != null) {
		musicPlayer.pause();
		}
	}
	
	public final void resumeMusic(){
		if (musicPlayer != null) {
		musicPlayer.start();
		}
	}
}
