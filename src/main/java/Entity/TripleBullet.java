package Entity;

import Handlers.Content;

/**
 * Three shots stacked in one, hitting for 2.
 */
public class TripleBullet extends Bullet {
	
	public TripleBullet() {
		super(Content.TripleBullet, 8);
	}
}
