package Audio;

import Handlers.Options;

import java.io.BufferedInputStream;
import java.util.HashMap;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

/**
 * Named clips decoded from the MP3 resources. The type passed with a sound is 0 for music and 1
 * for an effect, which is also the index of the Options flag that mutes it. A name that never
 * loaded, as on a machine with no audio device, plays nothing.
 */
public class AudioPlayer {
	
	private static HashMap<String, Clip> clips;
	
	public static void init() {
		clips = new HashMap<String, Clip>();
	}
	
	/**
	 * Each name is loaded once; later loads of it keep the clip already there.
	 */
	public static void load(String s, String n) {
		if(clips.get(n) != null) return;
		try {
			AudioInputStream ais = AudioSystem.getAudioInputStream(new BufferedInputStream(AudioPlayer.class.getResourceAsStream(s)));
			AudioFormat baseFormat = ais.getFormat();
			AudioFormat decodeFormat = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, baseFormat.getSampleRate(), 16,
					baseFormat.getChannels(), baseFormat.getChannels() * 2, baseFormat.getSampleRate(), false);
			AudioInputStream dais = AudioSystem.getAudioInputStream(decodeFormat, ais);
			Clip clip = AudioSystem.getClip();
			clip.open(dais);
			clips.put(n, clip);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	private static Clip playable(String s, double type) {
		Clip c = clips.get(s);
		if(c == null || Options.getOption((int) type)) return null;
		return c;
	}
	
	public static void play(String s, double type) {
		Clip c = playable(s, type);
		if(c == null) return;
		c.stop();
		c.setFramePosition(0);
		c.start();
	}
	
	public static void loop(String s, double type) {
		Clip c = playable(s, type);
		if(c == null) return;
		c.stop();
		c.setFramePosition(0);
		c.loop(Clip.LOOP_CONTINUOUSLY);
	}
	
	/**
	 * Loops on from where stop left the clip.
	 */
	public static void resume(String s, double type) {
		Clip c = playable(s, type);
		if(c == null) return;
		c.loop(Clip.LOOP_CONTINUOUSLY);
	}
	
	public static void stop(String s) {
		Clip c = clips.get(s);
		if(c == null) return;
		c.stop();
	}
}
