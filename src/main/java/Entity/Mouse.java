package Entity;

import Handlers.Keys;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * The menu pointer, at the position the panel last reported.
 */
public class Mouse {
	
	private int x;
	private int y;
	
	public void update() {
		x = Keys.mousex;
		y = Keys.mousey;
	}
	
	public int getx() { return x; }
	public int gety() { return y; }
	
	public void draw(Graphics2D g) {
		g.setColor(Color.WHITE);
		g.fillPolygon(new int[] {x, x, x + 10}, new int[] {y, y + 15, y + 11}, 3);
	}
}
