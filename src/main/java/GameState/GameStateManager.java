/*
 * Owns the screen states and the look they share: a scrolling star background, a custom font
 * exposed as regFont, and a text-centering helper. Only the active state is held. setState nulls
 * the old slot, builds a new instance of the target and calls its init, so each screen starts from
 * its constructor defaults whenever it is entered. update and draw first advance and paint the
 * background (skipped during the intro) and then forward to the active state. Construction also
 * sets up audio, options, high scores and a credits file under the user's home folder.
 */
package GameState;

import Audio.AudioPlayer;

import Entity.PlayerSave;

import Handlers.Options;

import Main.GamePanel;

import TileMap.Background;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

public class GameStateManager {
	
	private Background background;
	
	private GameState[] gameStates;
	private int currentState;
	
	private Font font;
	public Font regFont;
	
	public static boolean firstTime = false;
	
	/**
	 * This is the size of gameStates; each state constant below is an index into it and must stay
	 * below this count.
	 */
	public static final int NUMGAMESTATES = 9;
	public static final int MENUSTATE = 0;
	public static final int PLAYSTATE = 1;
	public static final int GAMEOVERSTATE = 2;
	public static final int DIFFICULTYSTATE = 3;
	public static final int HIGHSCORESTATE = 4;
	public static final int HOWTOPLAYSTATE = 5;
	public static final int OPTIONSSTATE = 6;
	public static final int CREDITSSTATE = 7;
	public static final int INTROSTATE = 8;
	
	public GameStateManager() throws IOException{
		
		background = new Background("/Backgrounds/starBG.png", 1);
		background.setVector(-0.5, 0);
		
		font = new Font("Arial", Font.PLAIN, 22);
		
		// The font resource is read twice: once to derive the 24-point regFont and once to
		// register the base face. If either step throws, the error is printed and regFont stays
		// null if it was not yet set.
		try{
			regFont = Font.createFont(Font.PLAIN, getClass().getResourceAsStream("/Fonts/Squares_Bold_Free.otf")).deriveFont(24f);
			GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
			ge.registerFont(Font.createFont(Font.PLAIN, getClass().getResourceAsStream("/Fonts/Squares_Bold_Free.otf")));
		}
		catch(IOException e){
			e.printStackTrace();
		}
		catch(FontFormatException e){
			e.printStackTrace();
		}
		
		createCreditsFile();
		
		// Audio, options and high scores are all prepared before any state is built, because the
		// states read Options and PlayerSave while updating and drawing.
		AudioPlayer.init();
		Options.init();
		PlayerSave.getHighScores();
		
		AudioPlayer.load("/Music/intro.mp3", "introMusic");
		AudioPlayer.load("/SFX/MouseClick.mp3", "click");
		
		gameStates = new GameState[NUMGAMESTATES];
		// The first state is loaded directly, without init; only setState calls init.
		currentState = INTROSTATE;
		loadState(currentState);
	}
	
	private void loadState(int state){
		
		// Each state has its own independent if. An index that matches none of them leaves its
		// slot null, which update and draw treat as nothing to run.
		if(state == MENUSTATE){
			gameStates[state] = new MenuState(this);
		}
		if(state == PLAYSTATE){
			gameStates[state] = new PlayState(this);
		}
		if(state == GAMEOVERSTATE){
			gameStates[state] = new GameOverState(this);
		}
		if(state == DIFFICULTYSTATE){
			gameStates[state] = new DifficultyState(this);
		}
		if(state == HIGHSCORESTATE){
			gameStates[state] = new HighScoresState(this);
		}
		if(state == HOWTOPLAYSTATE){
			gameStates[state] = new HowToPlayState(this);
		}
		if(state == OPTIONSSTATE){
			gameStates[state] = new OptionsState(this);
		}
		if(state == CREDITSSTATE){
			gameStates[state] = new CreditsState(this);
		}
		if(state == INTROSTATE){
			gameStates[state] = new IntroState(this);
		}
		
	}
	private void unloadState(int state){
		gameStates[state] = null;
	}
	/**
	 * Every call unloads the current state and constructs the target again, even when the target
	 * is the current state, so all per-screen fields start over.
	 */
	public void setState(int state){
		unloadState(currentState);
		currentState = state;
		loadState(currentState);
		gameStates[currentState].init();
	}
	
	public void update(){
		if(currentState != INTROSTATE){
			background.update();
		}
		// Skips the frame when the slot is null, meaning loadState matched no state.
		if(gameStates[currentState] == null) return;
		gameStates[currentState].update();
		
	}
	public void draw(Graphics2D g){
		g.setColor(Color.black);
		g.fillRect(0, 0, GamePanel.WIDTH, GamePanel.HEIGHT);
		
		if(currentState != INTROSTATE){
			background.draw(g);
		}
		if(gameStates[currentState] == null) return;
		gameStates[currentState].draw(g);
		
		// Option 2 turns on an FPS readout at (705, 25). It is painted after the state so that it
		// sits on top, and it is hidden during the intro.
		if(Options.getOption(2) && currentState != INTROSTATE){
			g.setColor(Color.white);
			g.setFont(font);
			g.drawString("FPS : " + GamePanel.getFPS(), 705, 25);
		}
	}
	/**
	 * w and h are full spans, not centres, so the text is centered on (w/2, h/2). For w 800 and a
	 * string 100 pixels wide, x = (800-100)/2 = 350, so the text covers 350–450 around 400. The y
	 * term places the middle of the ascent-plus-descent box at h/2.
	 */
	public void drawCenteredString(String s, int w, int h, Graphics g) {
	    FontMetrics fm = g.getFontMetrics();
	    int x = (w - fm.stringWidth(s)) / 2;
	    int y = fm.getAscent() + (h - (fm.getAscent() + fm.getDescent())) / 2;
	    g.drawString(s, x, y);
	}
	/**
	 * Creates the folder if needed and copies the bundled Credits.txt resource into it, but only
	 * when the file does not exist yet, so an existing file is never overwritten.
	 */
	public void createCreditsFile(){
		new File(System.getProperty("user.home") + "/Documents/CometDefender").mkdirs();
        
        File creditsFile = new File(System.getProperty("user.home") + "/Documents/CometDefender/Credits.txt");
  
		if(!creditsFile.exists()){
			try{
				System.out.println("No Credits File - Creating One");
				creditsFile.createNewFile();
			}catch(IOException e){
				e.printStackTrace();
			}
        
			InputStreamReader in = null;
			BufferedReader br = null;
			String[] line = {"","","","","","","","","","","","","","","","","","","","","","","",""};
			int length = 0;
			try{
	        	in = new InputStreamReader(GameStateManager.class.getResourceAsStream("/Credits.txt"));
	        	br = new BufferedReader(in);
	        	
	        	// Each readLine result is stored before the null test, so length ends up as the
	        	// count of non-null lines. Any exception is swallowed, and the lines read up to
	        	// that point are kept.
	        	while ((line[length] = br.readLine()) != null) {
					length++;
				};
	        }catch(Exception e){
	        	
	        }finally{
	        	try {
					if (br != null)br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
	        }
        
			FileWriter fw = null;
			BufferedWriter bw = null;
			try{ 
				// Lines are written back one per line, using newLine's platform line separator;
				// closing bw also closes fw.
				fw = new FileWriter(creditsFile);
				bw = new BufferedWriter(fw);
				for(int i = 0; i < length; i++){
					bw.write(line[i]);
					bw.newLine();
				}
			}
			catch(Exception e){
				System.out.println("ERROR WRITING TO CREDITS FILE");
			}
			finally{
				try{
					if(bw != null){
						bw.close();
					}
				}catch(IOException e){
					e.printStackTrace();
				}
			}
		}
	}
}
