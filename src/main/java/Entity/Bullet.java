package Entity;

import Handlers.Content;

import Main.GamePanel;

import java.awt.image.BufferedImage;

/**
 * Flies right from the ship; removed once a hit has zeroed its vector or past the right edge.
 */
public class Bullet extends GameObject {
	
	public Bullet() {
		this(Content.Bullet, 8);
	}
	
	protected Bullet(BufferedImage sprite, double speed) {
		super();
		
		dx = speed;
		
		width = sprite.getWidth();
		height = sprite.getHeight();
		cwidth = width;
		cheight = height;
		
		animation.setFrames(sprite);
	}
	
	public boolean shouldRemove() {
		return dx == 0 || x > GamePanel.WIDTH;
	}
	
	public void update() {
		checkTileMapCollision();
		setPosition(xdest, ydest);
	}
}
