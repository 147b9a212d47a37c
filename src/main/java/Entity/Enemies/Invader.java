package Entity.Enemies;

import Entity.Enemy;

import Handlers.Content;

/**
 * Flies in from the right, then holds near the right side moving up and down, firing now and
 * then.
 */
public class Invader extends Enemy {
	
	private final int holdx = 700;
	
	public Invader() {
		super();
		
		dx = -2;
		
		damage = -1;
		health = 5;
		type = 0;
		score = 15;
		
		ID = 1;
		
		width = 40;
		height = 40;
		cwidth = 36;
		cheight = 36;
		
		animation.setFrames(Content.Invader);
	}
	
	public void update() {
		checkTileMapCollision();
		setPosition(xdest, ydest);
		
		if(x <= holdx && dx != 0) {
			dx = 0;
			dy = 1.5;
		}
		// turns back at the spawn band's edges, 30 and 370
		if(y < 30) dy = 1.5;
		if(y + height > 370) dy = -1.5;
		
		// about once every two seconds at 60 updates a second
		if(dx == 0 && Math.random() < 0.008) {
			shoot = true;
		}
	}
}
