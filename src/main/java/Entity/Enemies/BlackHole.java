package Entity.Enemies;

import Entity.Enemy;

import Handlers.Content;

/**
 * Drifts slowly left and is removed past the left edge; PlayState lets it destroy the enemies it
 * touches.
 */
public class BlackHole extends Enemy {
	
	public BlackHole() {
		super();
		
		dx = -1;
		
		damage = -1;
		health = 30;
		type = 0;
		score = 30;
		
		ID = 3;
		
		width = 64;
		height = 64;
		cwidth = 50;
		cheight = 50;
		
		animation.setFrames(Content.BlackHole);
	}
	
	public void update() {
		checkTileMapCollision();
		setPosition(xdest, ydest);
		
		if(x < -width) {
			remove = true;
		}
	}
}
