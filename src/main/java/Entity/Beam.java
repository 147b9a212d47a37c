package Entity;

import Main.GamePanel;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * A 12-pixel-high beam from its x to the right edge; while off it is neither drawn nor touches
 * anything.
 */
public class Beam extends GameObject {
	
	private boolean on;
	
	public Beam() {
		super();
		height = 12;
		cheight = 12;
	}
	
	public void setx(int i) { x = i; }
	public void sety(int i) { y = i; }
	public void setOn(boolean b) { on = b; }
	public boolean getOn() { return on; }
	
	public void update() {
		width = GamePanel.WIDTH - (int) x;
		cwidth = width;
	}
	
	public boolean intersects(GameObject o) {
		return on && super.intersects(o);
	}
	
	public void draw(Graphics2D g) {
		if(!on) return;
		g.setColor(Color.CYAN);
		g.fillRect((int) x, (int) y, width, height);
		drawHitBox(g);
	}
}
