package TileMap;

import Main.GamePanel;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

/**
 * A scrolling image, repeated side by side across the 800-wide screen.
 */
public class Background {
	
	private BufferedImage image;
	
	private double x;
	private double y;
	private double dx;
	private double dy;
	
	private double moveScale;
	
	/**
	 * Shared by every background: while true none of them moves.
	 */
	public static boolean stop = false;
	
	public Background(String s, double ms) {
		try {
			image = ImageIO.read(getClass().getResourceAsStream(s));
			moveScale = ms;
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public void setVector(double dx, double dy) {
		this.dx = dx;
		this.dy = dy;
	}
	
	public void update() {
		if(stop) return;
		x = (x + dx * moveScale) % image.getWidth();
		y = (y + dy * moveScale) % image.getHeight();
	}
	
	public void draw(Graphics2D g) {
		int width = image.getWidth();
		// x lies between -width and width; start one image to the left when it is positive.
		for(double drawx = x > 0 ? x - width : x; drawx < GamePanel.WIDTH; drawx += width) {
			g.drawImage(image, (int) drawx, (int) y, null);
		}
	}
}
