/*
 * Shows the end-of-run screen with the last score and the high-score table, then offers Retry or
 * Title Menu. In keyboard mode, Up and Down cycle through the two entries and wrap at both ends.
 * When option 5 is set, the clicked MenuOption index is used instead. Title Menu also starts the
 * intro music loop, and Escape ends the program outright.
 */
package GameState;

import Audio.AudioPlayer;

import Entity.MenuOption;
import Entity.Mouse;
import Entity.PlayerSave;

import Handlers.Keys;
import Handlers.Options;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;

public class GameOverState extends GameState {

	private int currentChoice = 0;
	private String[] options = {"Retry", "Title Menu"};
	
	private Font font;
	private MenuOption mo;
	
	private Mouse mouse;
	
	public GameOverState(GameStateManager gsm){
		this.gsm = gsm;
		// Any exception while building the font, the menu or the cursor is printed, and
		// construction carries on.
		try{
			
			font = new Font("Arial", Font.PLAIN, 22);
			mo = new MenuOption(options, gsm.regFont, 400, 340, 0, 35);
			mouse = new Mouse();
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	public void init(){}
	public void update(){
		handleInput();
		mo.update(mouse);
		mouse.update();
	}
	public void draw(Graphics2D g){
		g.setFont(font);
		g.setColor(Color.white);
		gsm.drawCenteredString("Game Over!", 800, 50, g);
		
		gsm.drawCenteredString("Your Score : " + PlayerSave.getScore(), 800, 120, g); 
		PlayerSave.drawHighScore(g, font);
		
		g.setFont(gsm.regFont);
		
		if(!Options.getOption(5)){
			for(int i = 0; i < options.length; i++){
				if(i == currentChoice){
					g.setColor(Color.YELLOW);
				}
				else{
					g.setColor(Color.WHITE);
				}
				
				gsm.drawCenteredString(options[i], 800, 680 + i*70, g);
			}
		}else{
			mo.draw(g);
			mouse.draw(g);
		}
	}
	private void select(int currentChoice){
		if(currentChoice == 0){
			// GameStateManager builds a new PlayState on every switch, so Retry starts a fresh
			// run.
			gsm.setState(GameStateManager.PLAYSTATE);
		}
		
		if(currentChoice == 1){
			gsm.setState(GameStateManager.MENUSTATE);
			AudioPlayer.loop("introMusic", 0);
		}
	}
	public void handleInput(){
		
		if(Keys.isKeyPressed(Keys.ESCAPE)){
			// Here Escape exits the JVM, where the other screens return to the menu.
			System.exit(0);
		}
		
		if(Options.getOption(5)){
			if(Keys.isMousePressed(Keys.LEFTCLICK)){
				select(mo.getChoice());
			}
		}
		else{
			
			if(Keys.isKeyPressed(Keys.ENTER)){
				select(currentChoice);
			}
			
			// Up from 0 wraps to the last entry, and Down from the last entry wraps to 0; with two
			// entries, both keys simply toggle.
			if(Keys.isKeyPressed(Keys.UP)){
				if(currentChoice > 0){
					currentChoice--;
				}
				else{
					currentChoice = options.length - 1;
				}
			}
			if(Keys.isKeyPressed(Keys.DOWN)){
				if(currentChoice < options.length - 1 ){
					currentChoice++;
				}
				else{
					currentChoice = 0;
				}
			}
		}
		
	}

}
