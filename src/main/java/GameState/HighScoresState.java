/*
 * Shows the saved high-score table for the current difficulty, titled with
 * PlayerSave.difficultyString. Escape returns to the menu at any time, as does Enter in keyboard
 * mode or a left click on Back when option 5 is set.
 */
package GameState;

import Entity.MenuOption;
import Entity.Mouse;
import Entity.PlayerSave;

import Handlers.Keys;
import Handlers.Options;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;

public class HighScoresState extends GameState {
	
	private Font font;
	private Font fontBig;
	
	private MenuOption mo;
	private Mouse mouse;
	
	public HighScoresState(GameStateManager gsm){
		this.gsm = gsm;
		
		// getHighScores runs on each construction, and setState builds this screen on every entry,
		// so it is called again each time the screen opens.
		PlayerSave.getHighScores();
		font = new Font("Arial", Font.PLAIN, 22);
		fontBig = new Font("Arial", Font.PLAIN, 28);
		// Unlike the other Back controls, this one uses the plain Arial font rather than regFont.
		mo = new MenuOption("Back", font, 400, 350);
		
		mouse = new Mouse();
		
	}
	public void init(){
		
	}
	public void update(){
		handleInput();
		mo.update(mouse);
		mouse.update();
	}
	public void draw(Graphics2D g){
		g.setFont(fontBig);
		g.setColor(Color.white);
			
		gsm.drawCenteredString("--> High Scores - " + PlayerSave.difficultyString + " <--", 800, 80, g);
		
		PlayerSave.drawHighScore(g, font);
		
		g.setFont(gsm.regFont);
		
		if(Options.getOption(5)){
			mo.draw(g);
			mouse.draw(g);
		}else{
			g.setColor(Color.yellow);
			
			// Keyboard mode offers only one action, so Back is always drawn in the highlight
			// colour.
			gsm.drawCenteredString("Back", 800, 700, g);
		}
		
	}
	public void handleInput(){
		
		if(Keys.isKeyPressed(Keys.ESCAPE)){
			gsm.setState(GameStateManager.MENUSTATE);
		}
		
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
