package Entity;

import Handlers.Content;

/**
 * Slower than a bullet; the player sets off an explosion where it hits.
 */
public class Missile extends Bullet {
	
	public Missile() {
		super(Content.Missile, 6);
	}
}
