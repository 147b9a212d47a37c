/*
 * Each static image loads the first time the class is used. The single-image load reads a
 * classpath resource with ImageIO; if that fails it prints the path and returns null. The sheet
 * form cuts one loaded image into equal frames, working from the left.
 */
package Handlers;

import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

/**
 * Every image shared by the states and entities, loaded once from the PNG resources.
 */
public class Content {
	
	public static BufferedImage Logo = load("/Sprites/Menu/Logo.png");
	public static BufferedImage CometDefender = load("/Sprites/Menu/CometDefender.png");
	public static BufferedImage SpaceshipIntro = load("/Sprites/Menu/SpaceshipIntro.png");
	public static BufferedImage HowToPlay = load("/Sprites/Menu/HowToPlay.png");
	public static BufferedImage PauseBG = load("/Backgrounds/PauseBG.png");
	
	public static BufferedImage BluePowerUp = load("/Sprites/PowerUps/BluePowerUp.png");
	public static BufferedImage GreenPowerUp = load("/Sprites/PowerUps/GreenPowerUp.png");
	public static BufferedImage RedPowerUp = load("/Sprites/PowerUps/RedPowerUp.png");
	public static BufferedImage Life = load("/Sprites/PowerUps/Life.png");
	
	public static BufferedImage Bullet = load("/Sprites/Player/Bullet.png");
	public static BufferedImage TripleBullet = load("/Sprites/Player/TripleBullet.png");
	public static BufferedImage Missile = load("/Sprites/Player/Missile.png");
	
	public static BufferedImage Comet = load("/Sprites/Enemies/Comet.png");
	public static BufferedImage Invader = load("/Sprites/Enemies/Invader.png");
	public static BufferedImage InvaderBullet = load("/Sprites/Enemies/InvaderBullet.png");
	public static BufferedImage BlackHole = load("/Sprites/Enemies/BlackHole.png");
	/**
	 * The frames are 60x60, the same as an Explosion's width and height; the frame count is the
	 * sheet's width divided by 60.
	 */
	public static BufferedImage[] Explosion = load("/Sprites/Enemies/Explosion.png", 60, 60);
	
	public static BufferedImage load(String s) {
		try {
			// getResourceAsStream gives null for a missing path, and ImageIO.read rejects a null
			// stream with an IllegalArgumentException, which the catch below takes.
			return ImageIO.read(Content.class.getResourceAsStream(s));
		}
		catch(Exception e) {
			e.printStackTrace();
			System.out.println("Error loading graphics: " + s);
			return null;
		}
	}
	
	/**
	 * Cuts a one-row sheet into frames of w x h.
	 */
	public static BufferedImage[] load(String s, int w, int h) {
		BufferedImage sheet = load(s);
		// Integer division drops a partial frame at the right: a 250-wide sheet with w 60 gives 4
		// frames and leaves the last 10 pixels unused.
		BufferedImage[] frames = new BufferedImage[sheet.getWidth() / w];
		for(int i = 0; i < frames.length; i++) {
			frames[i] = sheet.getSubimage(i * w, 0, w, h);
		}
		return frames;
	}
}
