package Entity;

import Handlers.Content;

/**
 * An extra life that drifts left like a power-up.
 */
public class Life extends Collectable {
	
	public Life() {
		super();
		
		dx = -3;
		
		ID = 1;
		
		animation.setFrames(Content.Life);
		
		width = 16;
		height = 16;
		cwidth = 16;
		cheight = 16;
	}
}
