package Entity.Enemies;

import Entity.Enemy;
import Entity.PlayerSave;

import Handlers.Content;

/**
 * Flies along the vector it is given. One that gets past the left edge costs a life.
 */
public class Comet extends Enemy {
	
	public Comet() {
		super();
		
		damage = -1;
		health = 1;
		type = 0;
		score = 5;
		
		ID = 0;
		
		width = 30;
		height = 30;
		cwidth = 26;
		cheight = 26;
		
		animation.setFrames(Content.Comet);
	}
	
	public void update() {
		checkTileMapCollision();
		setPosition(xdest, ydest);
		
		if(x < -width && !remove) {
			remove = true;
			PlayerSave.addHealth(damage);
		}
	}
}
