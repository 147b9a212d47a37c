/*
 * Lets the player pick a difficulty, writes the choice into PlayerSave and underlines the level
 * that is currently saved. In keyboard mode, currentChoice moves over a small grid: Left and Right
 * step among 0–2 on one row, Down jumps to Back (3) and Up returns to Normal (1). When option 5 is
 * set, the three-item MenuOption and a separate Back option supply the index instead. select maps
 * 0–2 to a difficulty and 3 to a return to the menu.
 */
package GameState;

import Entity.MenuOption;
import Entity.Mouse;
import Entity.PlayerSave;

import Handlers.Keys;
import Handlers.Options;

import java.awt.Color;
import java.awt.Graphics2D;

public class DifficultyState extends GameState {
	
	/**
	 * Starts on Normal; index 3 in difficulties is Back.
	 */
	private int currentChoice = 1;
	private String[] difficulties = {"Easy", "Normal", "Hard", "Back"};
	
	private MenuOption menuOption;
	private MenuOption backOption;
	
	private Mouse mouse;
	
	public DifficultyState(GameStateManager gsm){
		
		this.gsm = gsm;
		
		PlayerSave.init();
		menuOption = new MenuOption(difficulties, 1, gsm.regFont, 200, 200, 200, 0);
		backOption = new MenuOption("Back", gsm.regFont, 400, 350);
		mouse = new Mouse();
		
	}
	public void init(){}
	public void update(){
		handleInput();
		
		menuOption.update(mouse);
		backOption.update(mouse);
		mouse.update();
	}
	public void draw(Graphics2D g){
		
		g.setFont(gsm.regFont);
		g.setColor(Color.YELLOW);
		// The underline x ranges sit beneath the labels, which are centered on x 200, 400 and 600
		// at y 200 by the loop below.
		if(PlayerSave.getDifficulty() == PlayerSave.EASY){
			g.drawLine(160, 220, 240, 220);
		}
		if(PlayerSave.getDifficulty() == PlayerSave.NORMAL){
			g.drawLine(340, 220, 460, 220);
		}
		if(PlayerSave.getDifficulty() == PlayerSave.HARD){
			g.drawLine(560, 220, 640, 220);
		}
		
		if(!Options.getOption(5)){
			for(int i= 0; i < difficulties.length; i++){
				
				if(i == currentChoice){
					g.setColor(Color.YELLOW);
				}
				else{
					g.setColor(Color.WHITE);
				}
				if(i != 3){
					// drawCenteredString halves w, so w is twice the centre x: i = 1 gives w 800,
					// and Normal is centered on x 400.
					gsm.drawCenteredString(difficulties[i], 400*i + 400, 400, g);
				}else{
					// With the span 800 and the height 700 halved, Back is centered near (400,
					// 350).
					gsm.drawCenteredString(difficulties[i], 800, 750 - 50, g);
				}
				
			}
		}else{
			menuOption.draw(g);
			
			backOption.draw(g);
			mouse.draw(g);
		}
	}
	private void select(int currentChoice){
		if(currentChoice == 0){
			PlayerSave.setDifficulty(PlayerSave.EASY);
		}
		if(currentChoice == 1){
			PlayerSave.setDifficulty(PlayerSave.NORMAL);
		}
		if(currentChoice == 2){
			PlayerSave.setDifficulty(PlayerSave.HARD);
		}
		if(currentChoice == 3){
			gsm.setState(GameStateManager.MENUSTATE);
		}
	}
	public void handleInput(){
		
		if(Keys.isKeyPressed(Keys.ESCAPE)){
			gsm.setState(GameStateManager.MENUSTATE);
		}
		
		if(Options.getOption(5)){
			
			if(Keys.isMousePressed(Keys.LEFTCLICK)){
				select(menuOption.getChoice());
			}
			// Both checks run on the same click. A menuOption choice outside 0–2 matches no case
			// in select and does nothing. The back index is offset by 3 so that its 0 reaches the
			// Back case, and -1 is skipped.
			if(Keys.isMousePressed(Keys.LEFTCLICK) && backOption.getChoice() != -1){
				select(backOption.getChoice()+ 3);
			}
		}
		else{
			if(Keys.isKeyPressed(Keys.ENTER)){
				select(currentChoice);
			}
			
			// Because of the else-if chain, only one arrow key is handled per frame, with Up
			// tested first.
			if(Keys.isKeyPressed(Keys.UP)){
				if(currentChoice == 3){
					currentChoice = 1;
				}
			}
			else if(Keys.isKeyPressed(Keys.DOWN)){
				if(currentChoice != 3){
					currentChoice = 3;
				}
			}
			
			else if(Keys.isKeyPressed(Keys.LEFT)){
				
				// Left and Right stop at the row ends instead of wrapping, and they do nothing
				// while Back is selected.
				if(currentChoice == 1){
					currentChoice = 0;
				}
				else if(currentChoice == 2){
					currentChoice = 1;
				}
				
			}
			else if(Keys.isKeyPressed(Keys.RIGHT)){
				
				if(currentChoice == 0){
					currentChoice = 1;
				}
				else if(currentChoice == 1){
					currentChoice = 2;
				}
				
			}
		}
		
	}

}
