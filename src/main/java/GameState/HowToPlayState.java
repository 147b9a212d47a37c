/*
 * Shows a help screen: a full image from Content painted at the origin, five instruction lines
 * over it, and a single Back control. Escape or Back returns to the menu.
 */
package GameState;

import Entity.MenuOption;
import Entity.Mouse;

import Handlers.Content;
import Handlers.Keys;
import Handlers.Options;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class HowToPlayState extends GameState {

	private Font font;
	private BufferedImage howToPlay;
	private MenuOption mo;
	
	private Mouse mouse;
	
	public HowToPlayState(GameStateManager gsm){
		this.gsm = gsm;
		
		font = new Font("Arial", Font.PLAIN, 20);
		howToPlay = Content.HowToPlay;
		mo = new MenuOption("Back", gsm.regFont, 650, 300);
		mouse = new Mouse();
		
		
	}
	public void init(){}
	public void update(){
		handleInput();
		mo.update(mouse);
		mouse.update();
	}
	public void draw(Graphics2D g){
		
		// The image is painted first so that the instruction text is drawn on top of it.
		g.drawImage(howToPlay, 0, 0, null);
		
		g.setFont(font);
		g.setColor(Color.WHITE);
		// The lines are left-aligned at x 50, with baselines from 270 to 390 spaced 30 pixels
		// apart.
		g.drawString("->  Use the arrow keys to control your ship around space", 50, 270);
		g.drawString("->  Use the space bar to shoot the comets and score points", 50, 300);
		g.drawString("->  Collect Power Up ammo to better help destroy the comets", 50, 330);
		g.drawString("->  Switch weapons with Q, W, E and R and press P to pause", 50, 360);
		g.drawString("->  Dont let the comets reach the end of the screen or hit you", 50, 390);
		
		g.setFont(gsm.regFont);
		if(Options.getOption(5)){
			mo.draw(g);
			mouse.draw(g);
		}else{
			g.setColor(Color.yellow);
			// Unlike the centered Back labels on the other screens, this one is drawn with its
			// baseline starting at (650, 300), the same pair passed to the MenuOption.
			g.drawString("Back", 650, 300);
		}
	}
	public void handleInput(){
		
		if(Keys.isKeyPressed(Keys.ESCAPE)){
			gsm.setState(GameStateManager.MENUSTATE);
		}
		
		
		// When option 5 is set, Enter is ignored, and only a click with choice 0 leaves the
		// screen.
		if(Options.getOption(5)){
			if(Keys.isMousePressed(Keys.LEFTCLICK)){
				if(mo.getChoice() == 0){
					gsm.setState(GameStateManager.MENUSTATE);
				}
			}
		}
		else{
			if(Keys.isKeyPressed(Keys.ENTER)){
				gsm.setState(GameStateManager.MENUSTATE);
			}
		}
		
	}

}
