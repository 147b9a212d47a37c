/*
 * Builds a projectile that moves left, runs the shared tile-map collision step each frame and
 * flags itself for removal once its destination x drops below zero.
 */
package Entity.Enemies;

import Entity.Enemy;

import Handlers.Content;

import java.awt.Graphics2D;

public class InvaderBullet extends Enemy {
	
	public InvaderBullet(){
		super();
		
		dx = -10;
		
		damage = -1;
		health = 1;
		type = 1;
		
		ID = 2;
		
		width = 11;
		height = 5;
		
		cwidth = 11;
		cheight = 5;
		
		animation.setFrames(Content.InvaderBullet);
		
	}
	public boolean shouldRemove(){
		return remove;
	}
	public void update(){
		checkTileMapCollision();
		setPosition(xdest, ydest);
		
		if(xdest < 0){
			remove = true;
		}
	}
	
	public void draw(Graphics2D g){
		super.draw(g);
	}

}
