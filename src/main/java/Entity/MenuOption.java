package Entity;

import Handlers.Options;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.Arrays;

/**
 * Menu entries for the mouse: entry i is centred at (x + i * xstep, y + i * ystep), where the
 * keyboard menus draw it, and its box is what the pointer has to be over to choose it.
 */
public class MenuOption {
	
	private String[] options;
	private Font font;
	private Rectangle[] boxes;
	private int choice = -1;
	
	public MenuOption(String[] options, Font font, int x, int y, int xstep, int ystep) {
		this(options, 0, font, x, y, xstep, ystep);
	}
	
	public MenuOption(String option, Font font, int x, int y) {
		this(new String[] {option}, font, x, y, 0, 0);
	}
	
	/**
	 * Leaves out the last n entries, for screens that draw those apart.
	 */
	public MenuOption(String[] options, int n, Font font, int x, int y, int xstep, int ystep) {
		this.options = Arrays.copyOf(options, options.length - n);
		this.font = font;
		
		FontMetrics fm = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(font);
		int height = fm.getAscent() + fm.getDescent();
		boxes = new Rectangle[this.options.length];
		for(int i = 0; i < boxes.length; i++) {
			int width = fm.stringWidth(this.options[i]);
			boxes[i] = new Rectangle(x + i * xstep - width / 2, y + i * ystep - height / 2, width, height);
		}
	}
	
	public void update(Mouse mouse) {
		choice = -1;
		for(int i = 0; i < boxes.length; i++) {
			if(boxes[i].contains(mouse.getx(), mouse.gety())) {
				choice = i;
			}
		}
	}
	
	/**
	 * The entry under the pointer, or -1 for none.
	 */
	public int getChoice() { return choice; }
	
	public void draw(Graphics2D g) {
		g.setFont(font);
		int ascent = g.getFontMetrics().getAscent();
		for(int i = 0; i < options.length; i++) {
			g.setColor(i == choice ? Color.YELLOW : Color.WHITE);
			g.drawString(options[i], boxes[i].x, boxes[i].y + ascent);
			if(Options.getOption(4)) {
				g.draw(boxes[i]);
			}
		}
	}
}
