/*
 * Runs the title screen and main menu. The title, ship and a pulsing "Press Enter" prompt show
 * until Enter is pressed; then they slide off screen and the menu entries fade in. update() reads
 * input and steps alpha on a timer of about 3 ms, while draw() moves the sliding parts one step
 * per frame. The menu accepts choices only once alpha is 255 and titley is -135. The static
 * GameStateManager.firstTime flag lets later visits open in that finished layout.
 */
package GameState;

import Audio.AudioPlayer;

import Entity.MenuOption;
import Entity.Mouse;

import Handlers.Content;
import Handlers.Keys;
import Handlers.Options;

import Main.GamePanel;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class MenuState extends GameState{

	private BufferedImage title;
	private BufferedImage titleShip;
	
	/**
	 * Index of the highlighted entry, used only for keyboard control; the UP and DOWN handlers
	 * wrap it within 0..options.length-1.
	 */
	private int currentChoice = 0;
	private String[] options = {"Game Start", "Difficulty", "High Scores", "How to Play", "Options", "Credits", "Exit Game"};

	private Color colorText;
	private Color colorFade;
	/**
	 * One alpha value drives both the title-screen pulse and the menu fade-in, so the two phases
	 * must not run at once; the entered flag keeps them apart.
	 */
	private int alpha = 255;
	/**
	 * Set the first time the fade from black reaches 0; from then on the full-screen black overlay
	 * in draw() is skipped.
	 */
	private boolean once = false;
	private boolean entered = false;
	private long startTime;
	private int alphaStep;
	
	/**
	 * Start positions for the slide-out; draw() moves them toward -135, 900, 500 and 910.
	 */
	private int titley = 0;
	private int shipy = 10;
	private int texty = 595;
	private int bary = 285;
	
	private Font fontSmall;
	
	private MenuOption menuOption;
	private Mouse mouse;
	
	public MenuState(GameStateManager gsm) {
		
		this.gsm = gsm;
		
		try {
			titleShip = Content.SpaceshipIntro;
			title = Content.CometDefender;
			fontSmall = new Font("Arial", Font.PLAIN, 18);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		mouse = new Mouse();
		menuOption = new MenuOption(options, gsm.regFont, 400, 125, 0, 40);
		
		this.startTime = System.nanoTime();
		alphaStep = 3;
		
		// firstTime is already true once the title screen has been passed, so the sprites start in
		// their end positions and the menu is usable at once.
		if(GameStateManager.firstTime == true) {
			entered = true;
			alpha = 255;
			
			titley =  -135;
			shipy = 900;
			bary = 500;
			texty = 910;
		}
	}
	
	public void init() {}
	
	public void update() {
		
		handleInput();
		mouse.update();
		
		// Mouse hover only updates once the menu is fully faded in and the title has stopped
		// moving.
		if(alpha == 255 && titley == -135) {
			
			menuOption.update(mouse);
		}
		long elapsed = (System.nanoTime() - startTime) / 1000000;
		if(elapsed > 3) {
			
			// Title-screen pulse: alpha falls by 3 per tick from 255 and reaches 0 after 85 ticks.
			// The step then becomes -3, so alpha climbs back, and at 255 it turns around again.
			// The clamps keep alpha in 0..255.
			if(!entered) {
				
				startTime = System.nanoTime();
				alpha -= alphaStep;
				if(alpha < 0)
					alpha = 0;
				if(alpha > 255)
					alpha = 255;
				if(alpha == 0) {
					alphaStep = -3;
					once = true;
				}
				if(alpha == 255) {
					alphaStep = 3;
				}
			}
		}
		if(elapsed > 3) {
			// Menu fade-in: after Enter sets alpha to 0, it rises by 5 per tick and reaches 255 in
			// 51 ticks. It only starts once the title has finished sliding.
			if(alpha != 255 && entered == true && titley == -135) {
				
				startTime = System.nanoTime();
				alpha += 5;
				if(alpha > 255)
					alpha = 255;
			}
		}
		colorText = new Color(255, 255, 255, alpha);
		colorFade = new Color(0, 0, 0, alpha);
	}
	
	public void draw(Graphics2D g) {
		
		if(entered == false) {
		
			g.drawImage(titleShip, 350, 10, null);
			g.drawImage(title, 0, 0, null);
			
			g.setColor(new Color(0,0,0,150));
			g.fillRect(0, 285, GamePanel.WIDTH, 30);
			
			g.setFont(gsm.regFont);
			g.setColor(colorText);
			gsm.drawCenteredString("Press Enter", 800, 595, g);
			g.setColor(Color.black);
			g.setColor(colorFade);
			if(!once)
				g.fillRect(0, 0, GamePanel.WIDTH, GamePanel.HEIGHT);
		}
		else {

			if(shipy < 895) {
				g.drawImage(titleShip, 350, shipy, null);
			}
			g.drawImage(title, 0, titley, null);
			
			// Starting from 0 in steps of 3, titley lands exactly on -135 after 45 frames. Every
			// == -135 check depends on 3 dividing 135.
			if(titley > -135) {
				titley -= 3;
			}
			
			if(shipy < 900) {
				shipy += 8;
			}
			
			g.setColor(new Color(0,0,0,150));
			if(bary < 495) {
				g.fillRect(0, bary, GamePanel.WIDTH, 30);
			}
			
			if(bary < 500) {
				bary += 3;
			}
			
			g.setFont(gsm.regFont);
			g.setColor(Color.white);
			if(texty < 900) {
				gsm.drawCenteredString("Press Enter", 800, texty, g);
			}
			
			if(texty < 910) {
				texty += 6;
			}
		
			g.setFont(gsm.regFont);
			g.setColor(colorText);
			
			if(Options.getOption(5) ==false) {
				
				// While the menu fades in, every entry uses the translucent colorText; the yellow
				// highlight and white only replace it at full alpha. Entries sit at y = 250 +
				// i*80, so the last is at 730.
				for(int i = 0; i < options.length; i++) {
					
					if(i == currentChoice) {
						
						if(alpha == 255 && titley == -135) {
							g.setColor(Color.YELLOW);
						}
					}
					else {
						
						if(alpha == 255 && titley == -135) {
							g.setColor(Color.WHITE);
						}
					}
					gsm.drawCenteredString(options[i], 800, 250 + i * 80, g);
				}
			}
			else {
				menuOption.draw(g);
				mouse.draw(g);
			}
		}
		g.setFont(fontSmall);
		g.setColor(Color.white);
		g.drawString("Version 1.0", 10, 390);
	}

	/**
	 * A choice index with no matching branch, such as a negative one, changes nothing.
	 */
	private void select(int currentChoice) {
		
		if(currentChoice == 0) {
			
			gsm.setState(GameStateManager.PLAYSTATE);
			AudioPlayer.stop("introMusic");
		}

		if(currentChoice == 1) {
			
			gsm.setState(GameStateManager.DIFFICULTYSTATE);
		}
		
		if(currentChoice == 2) {
			
			gsm.setState(GameStateManager.HIGHSCORESTATE);
		}
		
		if(currentChoice == 3) {
			
			gsm.setState(GameStateManager.HOWTOPLAYSTATE);
		}
		
		if(currentChoice == 4) {
			
			gsm.setState(GameStateManager.OPTIONSSTATE);
		}
		
		if(currentChoice == 5) {
			
			gsm.setState(GameStateManager.CREDITSSTATE);
		}
		
		if(currentChoice == 6) {
			
			System.exit(0);
		}
	}
	
	public void handleInput() {

		if(entered == true) {
			
			if(Options.getOption(5) ==true) {
			
				if(Keys.isMousePressed(Keys.LEFTCLICK)) {
				
					select(menuOption.getChoice());
				}
			}
			else {
			
				// Keyboard choices wait until the slide and the fade have both finished.
				if(Keys.isKeyPressed(Keys.ENTER) && titley == -135 && alpha == 255) {
			
					select(currentChoice);
				}
			
				if(Keys.isKeyPressed(Keys.UP) && titley == -135 && alpha == 255) {
				
					if (currentChoice > 0) {
						currentChoice--;
					}
					else {
						currentChoice = options.length - 1;
					}
				}
			
				if(Keys.isKeyPressed(Keys.DOWN) && titley == -135 && alpha == 255) {
				
					if (currentChoice < options.length - 1) {
						currentChoice++;
					}
					else {
						currentChoice = 0;
					}
				}
			}
		}
		
		// This runs after the entered block, and titley is not yet -135, so the same Enter press
		// is not also taken as a menu choice.
		if(Keys.isKeyPressed(Keys.ENTER) && entered == false && GameStateManager.firstTime == false) {
			
			entered = true;
			
			alpha = 0;
			startTime = System.nanoTime();
			
			// Marks the intro as done for any later MenuState that gets built.
			GameStateManager.firstTime = true;
		}
		
		if(Keys.isKeyPressed(Keys.ESCAPE)) {
			
			System.exit(0);
		}
	}
}
