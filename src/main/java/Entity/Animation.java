/*
 * Keeps one frame index and the time of its last step: update moves on once more than delay
 * milliseconds have passed, then wraps to 0 and sets playedOnce, which only setFrames clears.
 * setFrames must come first, because update and getImage both read the frames array.
 */
package Entity;

import java.awt.image.BufferedImage;

/**
 * Steps through its frames every delay milliseconds; a delay of -1 holds the frame that is set.
 */
public class Animation {
	
	private BufferedImage[] frames;
	private int currentFrame;
	
	private long startTime;
	private long delay;
	
	private boolean playedOnce;
	
	public void setFrames(BufferedImage[] frames) {
		this.frames = frames;
		currentFrame = 0;
		startTime = System.nanoTime();
		playedOnce = false;
	}
	
	public void setFrames(BufferedImage frame) {
		setFrames(new BufferedImage[] {frame});
	}
	
	public void setDelay(long d) { delay = d; }
	public void setFrame(int i) { currentFrame = i; }
	
	public void update() {
		
		if(delay == -1) return;
		
		// Converts nanoseconds to whole milliseconds: 75,000,000 ns gives 75, which is past the
		// delay of 70.
		long elapsed = (System.nanoTime() - startTime) / 1000000;
		if(elapsed > delay) {
			currentFrame++;
			startTime = System.nanoTime();
		}
		if(currentFrame == frames.length) {
			currentFrame = 0;
			playedOnce = true;
		}
	}
	
	public BufferedImage[] getFrames() { return frames; }
	public BufferedImage getImage() { return frames[currentFrame]; }
	public boolean hasPlayedOnce() { return playedOnce; }
}
