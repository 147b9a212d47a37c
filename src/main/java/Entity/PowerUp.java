/*
 * Builds a pickup that drifts left and picks one of three power types at random when it is
 * created. It shows the sprite that matches that type and reports the type through getPower.
 */
package Entity;

import Handlers.Content;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class PowerUp extends Collectable {
	
	private BufferedImage sprite;
	private BufferedImage bluePower;
	private BufferedImage greenPower;
	private BufferedImage redPower;
	
	private int power;
	
	public static final int blue = 1;
	public static final int red = 2;
	public static final int green = 3;
	
	public PowerUp(){
		super();
		
		dx = -3;
		
		ID = 0;
		
		bluePower = Content.BluePowerUp;
		greenPower = Content.GreenPowerUp;
		redPower = Content.RedPowerUp;
		
		// Math.random()*99+1 gives 1.0 up to just under 100, which truncates to 1..99. Values 1–32
		// choose blue, 33–65 green and 66–99 red, so of the 99 values blue gets 32, green 33 and
		// red 34.
		int randomInt = (int)(Math.random() * 99 + 1);
		
		if(randomInt < 33){
			sprite = bluePower;
			power = blue;
		}
		else if(randomInt >= 33 && randomInt < 66){
			sprite = greenPower;
			power = green;
		}
		else{
			sprite = redPower;
			power = red;
		}
		
		animation.setFrames(sprite);
		
		width = 16;
		height = 20;
		cwidth = 16;
		cheight = 20;
		
	}
	
	public int getPower(){
		return power;
	}
	
	public void update(){
		checkTileMapCollision();
		setPosition(xdest, ydest);
		
		// The pickup is removed once its horizontal speed is zero or its x destination is more
		// than 10 pixels past the left edge.
		if(dx == 0 || xdest < -10){
			remove = true;
		}
	}
	
	public void draw(Graphics2D g){
		super.draw(g);
	}
}
