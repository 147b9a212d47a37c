package Entity;

import Handlers.Content;

/**
 * Type 0 is a missile's blast, which harms what is inside it while it lasts; type 1 is an
 * invader's end and harms nothing. Either is removed once its frames have played.
 */
public class Explosion extends GameObject {
	
	private boolean remove;
	
	public Explosion(int type) {
		super();
		
		width = 60;
		height = 60;
		if(type == 0) {
			cwidth = 60;
			cheight = 60;
		}
		
		animation.setFrames(Content.Explosion);
		animation.setDelay(70);
	}
	
	public boolean shouldRemove() { return remove; }
	
	public void update() {
		animation.update();
		if(animation.hasPlayedOnce()) {
			remove = true;
		}
	}
}
