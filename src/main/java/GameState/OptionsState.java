/*
 * Shows and toggles the six settings stored in Options, and offers a Back entry to the main menu.
 * Depending on option 5, the screen works either as a keyboard list with a highlighted row or as
 * clickable MenuOption widgets driven by a Mouse. Both paths end in select(), which flips one
 * flag, applies side effects such as starting or stopping the intro music, and then calls
 * Options.setOptions(). Each setting's ON/OFF marker is drawn on the same row as its label.
 */
package GameState;

import Audio.AudioPlayer;

import Entity.MenuOption;
import Entity.Mouse;

import Handlers.Keys;
import Handlers.Options;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;

public class OptionsState extends GameState{

	private int currentChoice = 0;
	/**
	 * Indices 0 to 5 match the Options indices that select() toggles; index 6 is Back.
	 */
	private String[] options = {"Mute Music : ", "Mute SFX : ", "Show FPS : ", "Show Game Hit Boxes : ", "Show Menu Hit Boxes : ", "Use Mouse Menu Controls : ", "Back"};
	
	private Font font;
	private MenuOption menuOption;
	private MenuOption backOption;
	
	private Mouse mouse;
	
	public OptionsState(GameStateManager gsm) {
		
		this.gsm = gsm;
		
		font = new Font("Arial", Font.PLAIN, 22);
		menuOption = new MenuOption(options, 1, font, 400, 50, 0, 40);
		// Back is a separate widget, so handleInput adds 6 to its choice to reach select()'s Back
		// branch.
		backOption = new MenuOption("Back", gsm.regFont, 400, 350);
		
		mouse = new Mouse();
		
	}
	
	public void init() {}
	
	public void update() {
		
		handleInput();
		menuOption.update(mouse);
		backOption.update(mouse);
		
		mouse.update();
	}
	
	public void draw(Graphics2D g) {
		
		g.setFont(font);
		g.setColor(Color.WHITE);
		
		// The ON/OFF column's y values (100, 180, ..., 500) match the label rows at 100 + i*80.
		// Longer labels push x to 1100 or 1150.
		if(Options.getOption(0) ==true) {
			g.setColor(Color.yellow);
			gsm.drawCenteredString("ON", 1000, 100, g);
		}
		else {
			g.setColor(Color.white);
			gsm.drawCenteredString("OFF", 1000, 100, g);
		}
		if(Options.getOption(1) ==true) {
			g.setColor(Color.yellow);
			gsm.drawCenteredString("ON", 1000, 180, g);
		}
		else {
			g.setColor(Color.white);
			gsm.drawCenteredString("OFF", 1000, 180, g);
		}
		if(Options.getOption(2) ==true) {
			g.setColor(Color.yellow);
			gsm.drawCenteredString("ON", 1000, 260, g);
		}
		else {
			g.setColor(Color.white);
			gsm.drawCenteredString("OFF", 1000, 260, g);
		}
		if(Options.getOption(3) ==true) {
			g.setColor(Color.yellow);
			gsm.drawCenteredString("ON", 1100, 340, g);
		}
		else {
			g.setColor(Color.white);
			gsm.drawCenteredString("OFF", 1100, 340, g);
		}
		if(Options.getOption(4) ==true) {
			g.setColor(Color.yellow);
			gsm.drawCenteredString("ON", 1100, 420, g);
		}
		else {
			g.setColor(Color.white);
			gsm.drawCenteredString("OFF", 1100, 420, g);
		}
		if(Options.getOption(5) ==true) {
			g.setColor(Color.yellow);
			gsm.drawCenteredString("ON", 1150, 500, g);
		}
		else {
			g.setColor(Color.white);
			gsm.drawCenteredString("OFF", 1150, 500, g);
		}
		
		if(Options.getOption(5) ==false) {
		
			for(int i = 0; i < options.length; i++) {
			
				if(i == currentChoice) {
					g.setColor(Color.YELLOW);
				}
				else {
					g.setColor(Color.WHITE);
				}
			
				// Back is drawn at y 700 rather than 580, in regFont. That font stays set until
				// the next draw() call resets it on its first line.
				if(i != options.length - 1)
					gsm.drawCenteredString(options[i], 800, 100 + i * 80, g);
				else {
					g.setFont(gsm.regFont);
					gsm.drawCenteredString(options[i], 800, 700, g);
				}
			}
		}
		else {
			
			menuOption.draw(g);
			g.setFont(gsm.regFont);
			backOption.draw(g);
			mouse.draw(g);
		}
	}
	
	private void select(int currentChoice) {
		
		if(currentChoice == 0) {		
			// Turning music mute off restarts the intro loop; turning it on stops it.
			if(Options.getOption(0) == true) {
				Options.setOption(0, false);
				AudioPlayer.loop("introMusic", 0.0);
			}
			else {
				Options.setOption(0, true);
				AudioPlayer.stop("introMusic");
			}
		}
		
		if(currentChoice == 1) {
			
			if(Options.getOption(1) == true) {
				Options.setOption(1, false);
			}
			else {
				Options.setOption(1, true);
			}
		}
		
		if(currentChoice == 2) {
			
			if(Options.getOption(2) == true) {
				Options.setOption(2, false);
			}
			else {
				Options.setOption(2, true);
			}
		}
		
		if(currentChoice == 3) {
			
			if(Options.getOption(3) == true) {
				Options.setOption(3, false);
			}
			else {
				Options.setOption(3, true);
			}
		}

		if(currentChoice == 4) {
			
			if(Options.getOption(4) == true) {
				Options.setOption(4, false);
			}
			else {
				Options.setOption(4, true);
			}
		}
		
		if(currentChoice == 5) {
			
			// Turning mouse controls off also clears option 4.
			if(Options.getOption(5) == true) {
				Options.setOption(5, false);
				Options.setOption(4, false);
			}
			else {
				Options.setOption(5, true);
			}
		}
		
		if(currentChoice == 6) {
			
			gsm.setState(GameStateManager.MENUSTATE);
		}
		// Runs after every call, including Back and indices that match no branch.
		Options.setOptions();
	}
	
	public void handleInput() {
		
		
		// Setting the state does not return from this method, so the input checks below still run
		// this frame.
		if(Keys.isKeyPressed(Keys.ESCAPE)) {
			
			gsm.setState(GameStateManager.MENUSTATE);
		}
		
		if(Options.getOption(5) ==true) {
			
			if(Keys.isMousePressed(Keys.LEFTCLICK)) {
				
				select(menuOption.getChoice());
			}
			
			// The Back widget's choice 0 becomes index 6; a choice of -1 is skipped.
			if(Keys.isMousePressed(Keys.LEFTCLICK) && backOption.getChoice() != -1) {
				
				select(backOption.getChoice() + 6);
			}
		}
		else {
			
			if(Keys.isKeyPressed(Keys.ENTER)) {
				
				select(currentChoice);
			}
			
			if(Keys.isKeyPressed(Keys.UP)) {
				
				// UP and DOWN wrap the keyboard highlight from one end of the list to the other.
				if (currentChoice > 0) {
					currentChoice--;
				}
				else {
					currentChoice = options.length - 1;
				}
			}
			
			if(Keys.isKeyPressed(Keys.DOWN)) {
				
				if (currentChoice < options.length - 1) {
					currentChoice++;
				}
				else {
					currentChoice = 0;
				}
			}
		}
	}
}
