/*
 * One mixer whose getLine returns Clip proxies backed by SilentClip, each tracking a frame
 * position from elapsed time.
 */
package Stubs;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.Line;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.spi.MixerProvider;

/**
 * STAND-IN for an audio output device, which these machines lack; on the test classpath only.
 * A javax.sound MixerProvider whose one mixer hands out silent Clips: each keeps its data and a
 * frame position that runs on with the clock while it plays (wrapping while it loops), and
 * outputs nothing. Only the members that javax.sound and AudioPlayer call are answered.
 */
public class SilentMixerProvider extends MixerProvider {
	
	private static final Mixer.Info INFO = new Mixer.Info("Silent Mixer", "stand-in", "no audio output", "1.0") {};
	
	private static final Mixer MIXER = (Mixer) Proxy.newProxyInstance(SilentMixerProvider.class.getClassLoader(),
			new Class<?>[] {Mixer.class}, (proxy, method, args) -> {
		switch(method.getName()) {
			case "getMixerInfo": return INFO;
			case "isLineSupported": return ((Line.Info) args[0]).getLineClass() == Clip.class;
			case "getMaxLines": return AudioSystem.NOT_SPECIFIED;
			case "getLine": return Proxy.newProxyInstance(SilentMixerProvider.class.getClassLoader(),
					new Class<?>[] {Clip.class}, new SilentClip((Line.Info) args[0]));
			case "hashCode": return System.identityHashCode(proxy);
			case "equals": return proxy == args[0];
			case "toString": return INFO.getName();
			default: throw new UnsupportedOperationException("Silent Mixer: " + method.getName());
		}
	});
	
	public Mixer.Info[] getMixerInfo() {
		return new Mixer.Info[] {INFO};
	}
	
	public Mixer getMixer(Mixer.Info info) {
		if(info == null || info == INFO) return MIXER;
		throw new IllegalArgumentException("Silent Mixer: no mixer " + info);
	}
	
	private static class SilentClip implements InvocationHandler {
		
		private final Line.Info info;
		private AudioFormat format;
		private byte[] data;
		private boolean open;
		
		private long frames;
		private long position;	// frame position when last started or set
		private long startTime;	// nanoTime at that start; 0 while stopped
		private boolean looping;
		
		SilentClip(Line.Info info) { this.info = info; }
		
		private long framePosition() {
			if(startTime == 0) return position;
			long now = position + (long) ((System.nanoTime() - startTime) / 1e9 * format.getFrameRate());
			if(looping) return frames == 0 ? 0 : now % frames;
			if(now < frames) return now;
			position = frames;	// played to its end
			startTime = 0;
			return position;
		}
		
		private void start(boolean loop) {
			position = framePosition();
			looping = loop;
			startTime = System.nanoTime();
		}
		
		public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
			switch(method.getName()) {
				case "getLineInfo": return info;
				case "open":
					AudioInputStream stream = (AudioInputStream) args[0];
					format = stream.getFormat();
					data = stream.readAllBytes();
					frames = data.length / format.getFrameSize();
					open = true;
					return null;
				case "close": open = false; startTime = 0; return null;
				case "isOpen": return open;
				case "getFormat": return format;
				case "getFrameLength": return (int) frames;
				case "getFramePosition": return (int) framePosition();
				case "getLongFramePosition": return framePosition();
				case "setFramePosition": position = (Integer) args[0]; if(startTime != 0) startTime = System.nanoTime(); return null;
				case "start": start(false); return null;
				case "loop": start(true); return null;
				case "stop": position = framePosition(); startTime = 0; return null;
				case "isRunning":
				case "isActive": framePosition(); return startTime != 0;
				// drain returns at once here, while a real Clip's drain blocks until queued data
				// has played; added listeners are dropped, so no START or STOP LineEvent ever
				// reaches them, unlike a real Clip.
				case "drain": case "flush": return null;
				case "addLineListener": case "removeLineListener": return null;
				case "hashCode": return System.identityHashCode(proxy);
				case "equals": return proxy == args[0];
				case "toString": return "Silent Clip";
				default: throw new UnsupportedOperationException("Silent Clip: " + method.getName());
			}
		}
	}
}
