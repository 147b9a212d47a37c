package Entity;

import Audio.AudioPlayer;

import Handlers.Keys;
import Handlers.Options;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * The menu pointer, at the position the panel last reported. A left click plays "click" while the
 * menus are used with the mouse.
 */
public class Mouse {
	
	private int x;
	private int y;
	
	public void update() {
		x = Keys.mousex;
		y = Keys.mousey;
		if(Options.getOption(5) && Keys.isMousePressed(Keys.LEFTCLICK)) {
			AudioPlayer.play("click", 1);
		}
	}
	
	public int getx() { return x; }
	public int gety() { return y; }
	
	public void draw(Graphics2D g) {
		g.setColor(Color.WHITE);
		g.fillPolygon(new int[] {x, x, x + 10}, new int[] {y, y + 15, y + 11}, 3);
	}
}
