/*
 * Holds game-wide state in static fields shared by every caller: health, score, time, ammo for
 * each weapon, the active power-up, the difficulty and a ten-entry high score table. init resets
 * the per-game values but leaves the difficulty and the table alone. getHighScores loads the table
 * as "name:score" strings from a per-difficulty file under the user's home Documents/CometDefender
 * folder. setHighScores updates the table and writes it back, and drawHighScore paints it.
 * getHighScores must run before those two, because they read the table.
 */
package Entity;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JOptionPane;

public class PlayerSave {

	
	private static int health = 3;
	private static int score = 0;
	private static long time = 0;
	
	private static String weapon;
	private static Color color;
	/**
	 * Ten "name:score" entries in descending score order, which setHighScores relies on when
	 * inserting. Null until getHighScores runs.
	 */
	private static String[] highscores;
	private static String[] highScoresEasy =	{"Nova:200", "Orbit:190", "Quasar:180", "Comet Rider:170", "Zephyr:160", 
												"Vector:150", "Pulsar S:140", "Pulsar B:130", "Nebula:120", "Zenith:110"};
	private static String[] highScoresNormal =	{"Nova:150", "Orbit:140", "Quasar:130", "Comet Rider:120", "Zephyr:110", 
												"Vector:100", "Pulsar S:90", "Pulsar B:80", "Nebula:70", "Zenith:60"};
	private static String[] highScoresHard =	{"Nova:100", "Orbit:90", "Quasar:80", "Comet Rider:70", "Zephyr:60", 
												"Vector:50", "Pulsar S:40", "Pulsar B:30", "Nebula:20", "Zenith:10"};
	
	// ammo
	private static int tripleBulletAmmo;
	private static int missilesAmmo;
	private static int beamAmmo;
	
	/**
	 * Ammo granted per pickup by addAmmo.
	 */
	public static int tripleBulletAmmoAdd = 20;
	public static int missilesAmmoAdd = 10;
	public static int beamAmmoAdd = 200;
	
	/**
	 * Caps applied after each addAmmo.
	 */
	private static int maxTripleBulletAmmo = 99;
	private static int maxMissilesAmmo = 99;
	private static int maxBeamAmmo = 999;
	
	/*
	 * 0 = bullet
	 * 1 = tripleShot
	 * 2 = missiles
	 * 3 = beam
	 */
	private static int powerUpState;
	public static final int BULLET = 0;
	public static final int TRIPLEBULLET = 1;
	public static final int MISSILES = 2;
	public static final int BEAM = 3;
	
	public static final int EASY = 0;
	public static final int NORMAL = 1;
	public static final int HARD = 2;
	private static int difficulty = NORMAL;
	/**
	 * Used in the score file name, so it has to match difficulty.
	 */
	public static String difficultyString = "Normal";
	
	public static void init() {
		
		health = 3;
		score = 0;
		time = 0;
		
		powerUpState = BULLET;		// bullet
		
		tripleBulletAmmo = 0;
		missilesAmmo = 0;
		beamAmmo = 0;
	}
	
	
	
	public static int getHealth() { return health; }
	
	public static void setHealth(int i) { health = i; }
	/**
	 * Positive values heal and negative values hurt. The result is floored at zero but has no
	 * upper bound here.
	 */
	public static void addHealth(int i) { 
		health += i;
		if (health < 0) health = 0;
	}
	/**
	 * Refreshes the label and colour returned by getWeapon and getColor from powerUpState. Both
	 * stay null until this is first called, and any unknown state shows as Bullet.
	 */
	public static void setText(){
		if(powerUpState == BEAM){
			weapon = "Hyper Beam";
			color = Color.BLUE;
		}
		else if (powerUpState == TRIPLEBULLET){
			weapon = "Triple Shot";
			color = Color.RED;
		}
		else if (powerUpState == MISSILES){
			weapon = "Missiles";
			color = Color.GREEN;
		}
		else{
			weapon = "Bullet";
			color = Color.WHITE;
		}
		
	}
	
	// subtracts ammo (only when the gun is fired)
	public static void subAmmo(int power, int ammount){
		// Floored at zero; BULLET and unknown codes are ignored.
		if (power == BEAM){		// beams
			beamAmmo -=  ammount;
			if (beamAmmo < 0)
				beamAmmo = 0;
		}
		else if (power == TRIPLEBULLET){	// triple bullet
			tripleBulletAmmo -= ammount;
			if (tripleBulletAmmo < 0)
				tripleBulletAmmo = 0;
		}
		else if (power == MISSILES){	// missiles
			missilesAmmo -= ammount;
			if (missilesAmmo < 0)
				missilesAmmo = 0;
		}
	}
	
	// increases ammo by certain amount
	public static void addAmmo(int power){
		// Example: 90 triple bullets plus a 20 batch makes 110, which is capped to 99.
		if (power == BEAM){
			beamAmmo += beamAmmoAdd;
			if (beamAmmo > maxBeamAmmo) beamAmmo = maxBeamAmmo;
		}
		else if (power == TRIPLEBULLET){
			tripleBulletAmmo += tripleBulletAmmoAdd;
			if (tripleBulletAmmo > maxTripleBulletAmmo) tripleBulletAmmo = maxTripleBulletAmmo;
		}
		else if (power == MISSILES){
			missilesAmmo += missilesAmmoAdd;
			if (missilesAmmo > maxMissilesAmmo) missilesAmmo = maxMissilesAmmo;
		}
	}
	
	// returns the ammo of a certain weapon type
	public static int getAmmo(int power){
		// Stays 0 for BULLET and unknown codes.
		int i = 0;
		if (power == BEAM){
			i = beamAmmo;
		}
		else if (power == TRIPLEBULLET){
			i = tripleBulletAmmo;
		}
		else if (power == MISSILES){
			i = missilesAmmo;
		}
		return i;
	}

	public static void getHighScores(){
		FileReader fr = null;
		BufferedReader br = null;
		// Sized to ten entries, and each line of the file becomes one entry in order.
		highscores = new String[highScoresNormal.length];
		try{
			fr = new FileReader(System.getProperty("user.home") + "/Documents/CometDefender/" + "HighScores_" + difficultyString + ".dat");
			br = new BufferedReader(fr);
			
			for (int i = 0; i < highscores.length; i++){
				highscores[i] = br.readLine();
			}
		}catch (Exception e){
			System.out.println("1");
			// Any failure, such as a missing file on the first run, falls back to the built-in
			// table for the current difficulty.
			if (difficulty == EASY) highscores = highScoresEasy;	// default highscores.
			if (difficulty == NORMAL) highscores = highScoresNormal;	// default highscores.
			if (difficulty == HARD) highscores = highScoresHard;	// default highscores.
	
		}finally{
			//finally block used to close resources
			try{
				if(br!=null)br.close();
			}catch(IOException ex){
				ex.printStackTrace();
				System.out.println("2");
			}
		}
	}
	
	/**
	 * Finds the first entry whose score is strictly lower than the current score, shifts it and
	 * everything after it down one slot, dropping the last, and puts the player's entry there; a
	 * tie does not place. Example with the Normal defaults and score 125: slots 0 to 2 (150, 140,
	 * 130) stay, Comet Rider:120 and the rest move down, Zenith:60 falls off, and the new entry
	 * takes slot 3. The file is written whether or not the table changed.
	 */
	public static void setHighScores(){
		String[] tempScore = {	"", "", "", "", "", "",
								"", "", "", ""};
		
		// check if will be on high score list
		for(int i = 0; i < highscores.length; i++){
			if(score > Integer.parseInt(highscores[i].split(":")[1])){
				
				// add scores below to tempScores (to be moved down a spot in highscores)
				int k = 0;
				for(int j = i; j < highscores.length; j++){
					tempScore[k] = highscores[j];
					k++;
				}
				
				// adds tempScores to highscore (at one spot lower than where new high score goes)
				k = 0;
				for(int n = i; n < highscores.length - 1; n++){
					highscores[n+1] = tempScore[k];
					k++;
				}
				
				// Blocks on a Swing dialog. Cancelling returns null, and both null and an empty
				// name are stored as No Name.
				String name =  JOptionPane.showInputDialog("New High Score! Please Enter your name:");
				
				if (name == null || name.equals(""))
					name = "No Name";
				highscores[i] = name + ":" + score; // format to be added
				break;
			}
		}
		// The folder is created first so that the file can be created inside it.
		new File(System.getProperty("user.home") + "/Documents/CometDefender").mkdirs(); 
		File scoreFile = new File(System.getProperty("user.home") + "/Documents/CometDefender/" + "HighScores_" + difficultyString + ".dat");
		if(!scoreFile.exists()){
			try {
				scoreFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		FileWriter fw = null;
		BufferedWriter bw = null;
		try{
			fw = new FileWriter(scoreFile);
			bw = new BufferedWriter(fw);
			// One entry per line with no trailing newline, matching the ten readLine calls in
			// getHighScores.
			for(int i = 0; i < highscores.length; i++){
				bw.write(highscores[i]);
				if(i != highscores.length - 1)
					bw.newLine();
			}
		}catch (Exception e){
		}finally{
			try{
				if(bw != null)
					bw.close();
			}catch(IOException ex){
				ex.printStackTrace();

			}
		}
	}
	
	/**
	 * Two columns of five: ranks 1 to 5 at x 150 and ranks 6 to 10 at x 500, with rows 50 px apart
	 * starting at y 100. This relies on the table holding exactly ten entries.
	 */
	public static void drawHighScore(Graphics2D g, Font font){

		g.setFont(font);
		g.setColor(Color.WHITE);
		for(int i = 0; i < highscores.length/2; i++){
			g.drawString((i+1) + ". " + highscores[i].split(":")[0] + " - " + highscores[i].split(":")[1], 150, 100 + 50 * i);
		}
		for(int i = 0; i < highscores.length/2; i++){
			g.drawString((i+6) + ". " + highscores[i+5].split(":")[0] + " - " + highscores[i+5].split(":")[1], 500, 100 + 50 * i);
		}
	}
	
	public static String getWeapon() { return weapon; }
	public static Color getColor() { return color; }
	
	public static int getScore() { return score; }
	public static void setScore(int i) { score = i; }
	public static void addScore(int i) { score += i; }
	
	public static int getPowerUpState() { return powerUpState; }
	public static void setPowerUpState(int i) { powerUpState = i; }

	public static int getDifficulty() { return difficulty; }

	/**
	 * setHighScores runs before difficulty and difficultyString change, so the current table is
	 * saved to the old difficulty's file before the new difficulty's table is loaded. An unknown
	 * value keeps the previous difficultyString.
	 */
	public static void setDifficulty(int i) { 
		setHighScores();
		difficulty = i;
		if(i == EASY)
			difficultyString = "Easy";
		
		else if(i == NORMAL)
			difficultyString = "Normal";
		
		else if(i == HARD)
			difficultyString = "Hard";
		
		
		getHighScores();
	}
	
	public static long getTime() { return time; }
	public static void setTime(long t) { time = t; }
}
