/*
 * Shows a fixed credits screen with a Back control. Escape returns to the menu at any time. When
 * option 5 is set, the MenuOption and cursor are drawn and a left click on Back returns to the
 * menu; otherwise Back is drawn as plain highlighted text and Enter returns.
 */
package GameState;

import Entity.MenuOption;
import Entity.Mouse;

import Handlers.Keys;
import Handlers.Options;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;

public class CreditsState extends GameState {

	private Font font;
	private MenuOption mo;
	private Mouse mouse;
	
	public CreditsState(GameStateManager gsm){
		this.gsm = gsm;
		
		font = new Font("Arial", Font.PLAIN, 22);
		mo = new MenuOption("Back", gsm.regFont, 400, 350);
		mouse = new Mouse();
		
	}
	public void init(){}
	/**
	 * Input is handled before mo.update, so a click is tested against the choice the Back option
	 * held after the previous frame's update.
	 */
	public void update(){
		handleInput();
		mo.update(mouse);
		mouse.update();
	}
	public void draw(Graphics2D g){
		g.setFont(font);
		g.setColor(Color.WHITE);
		// Centering uses a full span of 800, so every line is centered on x 400, and the heights
		// 360, 440 and 490 place the lines around y 180, 220 and 245.
		gsm.drawCenteredString("Created by Alex Morgan", 800, 360, g);
		
		gsm.drawCenteredString("Not all Sprites and Music/SFX are made by me,", 800, 440, g);
		gsm.drawCenteredString("read the credits.txt file in your Documents/CometDefender folder", 800, 490, g);
		
		g.setFont(gsm.regFont);
		if(Options.getOption(5)){
			mo.draw(g);
			mouse.draw(g);
		}else{
			g.setColor(Color.yellow);
			
			gsm.drawCenteredString("Back", 800, 700, g);
		}
	}
	public void handleInput(){
		
		if(Keys.isKeyPressed(Keys.ESCAPE)){
			gsm.setState(GameStateManager.MENUSTATE);
		}
		
		if(Options.getOption(5)){
			if(Keys.isMousePressed(Keys.LEFTCLICK)){
				// Back is the only entry, so only a choice of 0 leaves the screen; any other value
				// keeps it open.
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
