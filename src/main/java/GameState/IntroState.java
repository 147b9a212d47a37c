package GameState;

import Audio.AudioPlayer;

import Handlers.Content;
import Handlers.Keys;

import Main.GamePanel;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * The first screen: the logo fades in, holds and fades out over three seconds at 60 updates a
 * second, then the menu music starts and the main menu follows. Enter skips it.
 */
public class IntroState extends GameState {
	
	private BufferedImage logo;
	
	private int alpha = 255;
	private int ticks = 0;
	private final int FADE_IN = 60;
	private final int LENGTH = 60;
	private final int FADE_OUT = 60;
	
	public IntroState(GameStateManager gsm) {
		this.gsm = gsm;
		logo = Content.Logo;
	}
	
	public void init() {}
	
	public void update() {
		handleInput();
		ticks++;
		if(ticks < FADE_IN) {
			alpha = (int) (255 - 255.0 * ticks / FADE_IN);
		}
		else if(ticks < FADE_IN + LENGTH) {
			alpha = 0;
		}
		else if(ticks < FADE_IN + LENGTH + FADE_OUT) {
			alpha = (int) (255.0 * (ticks - FADE_IN - LENGTH) / FADE_OUT);
		}
		else if(ticks == FADE_IN + LENGTH + FADE_OUT) {
			end();
		}
	}
	
	public void draw(Graphics2D g) {
		g.drawImage(logo, (GamePanel.WIDTH - logo.getWidth()) / 2, (GamePanel.HEIGHT - logo.getHeight()) / 2, null);
		g.setColor(new Color(0, 0, 0, alpha));
		g.fillRect(0, 0, GamePanel.WIDTH, GamePanel.HEIGHT);
	}
	
	private void end() {
		AudioPlayer.loop("introMusic", 0);
		gsm.setState(GameStateManager.MENUSTATE);
	}
	
	public void handleInput() {
		if(Keys.isKeyPressed(Keys.ENTER)) {
			end();
		}
	}
}
