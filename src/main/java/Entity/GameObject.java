package Entity;

import Handlers.Options;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Base of everything that moves in play. x and y are the top-left corner; the collision box is
 * cwidth x cheight, centred in the width x height of the sprite.
 */
public abstract class GameObject {
	
	// position and vector
	protected double x;
	protected double y;
	protected double dx;
	protected double dy;
	
	// dimensions
	protected int width;
	protected int height;
	
	// collision box
	protected int cwidth;
	protected int cheight;
	
	// sprite offset from x, y
	protected int tweakx;
	protected int tweaky;
	
	// next position; there is no tile map to stop it
	protected double xdest;
	protected double ydest;
	
	// animation
	protected Animation animation;
	protected int currentAction;
	
	// movement
	protected boolean left;
	protected boolean right;
	protected boolean up;
	protected boolean down;
	
	// movement attributes
	protected double moveSpeed;
	protected double maxSpeed;
	protected double stopSpeed;
	
	protected int ID;
	
	public GameObject() {
		animation = new Animation();
	}
	
	/**
	 * An empty collision box meets nothing.
	 */
	public boolean intersects(GameObject o) {
		return getRectangle().intersects(o.getRectangle());
	}
	
	public Rectangle getRectangle() {
		return new Rectangle((int) x + (width - cwidth) / 2, (int) y + (height - cheight) / 2, cwidth, cheight);
	}
	
	public void checkTileMapCollision() {
		xdest = x + dx;
		ydest = y + dy;
	}
	
	public int getx() { return (int) x; }
	public int gety() { return (int) y; }
	public int getWidth() { return width; }
	public int getHeight() { return height; }
	public int getID() { return ID; }
	
	public void setPosition(double x, double y) {
		this.x = x;
		this.y = y;
	}
	public void setVector(double dx, double dy) {
		this.dx = dx;
		this.dy = dy;
	}
	
	public void setLeft(boolean b) { left = b; }
	public void setRight(boolean b) { right = b; }
	public void setUp(boolean b) { up = b; }
	public void setDown(boolean b) { down = b; }
	
	public void draw(Graphics2D g) {
		g.drawImage(animation.getImage(), (int) x + tweakx, (int) y + tweaky, null);
		drawHitBox(g);
	}
	
	protected void drawHitBox(Graphics2D g) {
		// Option 3 is "Show Game Hit Boxes".
		if(Options.getOption(3)) {
			g.setColor(Color.RED);
			g.draw(getRectangle());
		}
	}
}
