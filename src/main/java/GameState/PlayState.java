/*
 * Runs one play session. Comets, invaders and black holes spawn on a shrinking timer, and the
 * state updates the player, enemies, explosions and pickups. It resolves black-hole contacts, adds
 * score and drops through PlayerSave, and draws the world with a HUD. init() must run before
 * update() or draw(), because only init() creates the player and the three lists.
 * checkDifficulty() sets the spawn, drop and ammo tuning from PlayerSave's difficulty. Pause
 * freezes the spawn timer through pausedTime and stops the scrolling through the static
 * Background.stop flag, which both handleInput branches also clear.
 */
package GameState;

import Audio.AudioPlayer;

import Entity.Collectable;
import Entity.Enemies.BlackHole;
import Entity.Enemies.Comet;
import Entity.Enemies.Invader;
import Entity.Enemies.InvaderBullet;
import Entity.Enemy;
import Entity.Explosion;
import Entity.Life;
import Entity.Player;
import Entity.PlayerSave;
import Entity.PowerUp;

import Handlers.Content;
import Handlers.Keys;

import TileMap.Background;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

public class PlayState extends GameState{
	
	private long startTime;
	private long pauseStartTime;
	/**
	 * Milliseconds of the last pause, subtracted once from the next spawn check and then reset to
	 * 0.
	 */
	private long pausedTime;
	
	/**
	 * Milliseconds between spawns; checkDifficulty overwrites it.
	 */
	private long cometSpawnDelay = 2000;
	private int miny = 30;
	private int maxy = 370;
	/**
	 * Comet x-speed is drawn between maxdx and mindx; on Normal, random*(-8 - -2) + -2 gives
	 * values in (-8, -2].
	 */
	private double mindx = -2;
	private double maxdx;
	private int numOfInvaders = 0;
	private int maxInvaders = 3;
	private int numOfBlackHoles = 0;
	private int maxBlackHoles = 2;
	
	private Player player;
	private ArrayList<Enemy> enemies;
	private ArrayList<Explosion> explosions;
	private ArrayList<Collectable> collectables;
	/**
	 * Percent chance, out of 1..99, that a removed enemy drops a power-up.
	 */
	private int powerUpDropRate;
	
	private BufferedImage blueIcon;
	private BufferedImage greenIcon;
	private BufferedImage redIcon;
	
	private Background starBackground;
	private Background foregroundBackground;
	
	private boolean paused;
	
	private Font font;
	private Font pausedFont;
	
	public PlayState(GameStateManager gsm) {
		
		this.gsm = gsm;
		font = new Font("Arial", Font.PLAIN, 22);
		pausedFont = new Font("Arial", Font.PLAIN, 36);
		blueIcon = Content.BluePowerUp;
		greenIcon = Content.GreenPowerUp;
		redIcon = Content.RedPowerUp;
		paused = false;
		
		starBackground = new Background("/Backgrounds/starMG.png",1);
		starBackground.setVector(-2, 0);
		
		foregroundBackground = new Background("/Backgrounds/starFG.png",1);
		// The foreground scrolls at -4, twice the star layer's speed.
		foregroundBackground.setVector(-4, 0);
		
		AudioPlayer.load("/Music/Game_Song.mp3", "gameSong");
		AudioPlayer.load("/SFX/Pause.mp3", "pause");
		AudioPlayer.load("/SFX/Unpause.mp3", "unpause");
	}
	
	public void init() {
		
		AudioPlayer.loop("gameSong", 0);
		checkDifficulty();
		startTime = System.nanoTime();
		PlayerSave.init();
		player = new Player();
		player.setPosition(100,100);
		
		enemies = new ArrayList<Enemy>();
		explosions = new ArrayList<Explosion>();
		collectables = new ArrayList<Collectable>();
	}
	
	public void update() {
		
		handleInput();
		
		if(!paused) {
			
			starBackground.update();
			foregroundBackground.update();
		
			// Random values are drawn every frame, even on frames that spawn nothing.
			int randomInty = (int)(Math.random() * (maxy - miny)) + miny;
			double randomDoubledx = (Math.random() * (maxdx - mindx)) + mindx;
			// randomSpawn is in 1..99. Values 20 to 99 give a comet (80 of 99), 5 to 19 an invader
			// and 1 to 4 a black hole. Once a type's count reaches its cap, its range falls
			// through to the comet branch; for example, 12 with the invader cap full becomes a
			// comet.
			int randomSpawn = (int)(Math.random() * 99) + 1;
		
			long elapsedComet = (System.nanoTime() - startTime) / 1000000 - pausedTime;
			if(elapsedComet > cometSpawnDelay) {
				
				pausedTime = 0;
				if(randomSpawn >= 20) {
					Comet comet = new Comet();
					enemies.add(comet);
					comet.setPosition(850, randomInty);
					comet.setVector(randomDoubledx, 0);
				}
			
				else if(randomSpawn >= 5 && randomSpawn < 20 && numOfInvaders != maxInvaders) {
				
					Invader invader = new Invader();
					enemies.add(invader);
					invader.setPosition(850, randomInty);
					numOfInvaders++;
				}
				
				else if(randomSpawn >= 1 && randomSpawn < 5 && numOfBlackHoles != maxBlackHoles) {
				
					BlackHole blackHole = new BlackHole();
					blackHole.setPosition(900, randomInty);
					enemies.add(blackHole);
					numOfBlackHoles++;
				}
			
				else {
				
					Comet comet = new Comet();
					enemies.add(comet);
					comet.setPosition(850, randomInty);
					comet.setVector(randomDoubledx, 0);
				}

				startTime = System.nanoTime();
				// The delay shrinks by 5 ms per spawn down to a floor of 400. From Normal's 1500,
				// that floor is reached after 220 spawns.
				cometSpawnDelay -= 5;
				if(cometSpawnDelay < 400)
					cometSpawnDelay = 400;
			}
			
			player.update();
			player.checkAttack(enemies, collectables);
		
			for(int i = 0; i < enemies.size(); i++) {
			
				Enemy enemy = enemies.get(i);
				enemy.update();
			
				if(enemy.shouldRemove()) {
				
					PlayerSave.addScore(enemy.getScore());
				
					// Stepping i back keeps the element that slides into slot i from being
					// skipped.
					enemies.remove(i);
					i--;
				
					// invader
					if(enemy.getID() == 1) {
					
						numOfInvaders--;
						Explosion explosion = new Explosion(1);
						explosion.setPosition(enemy.getx(), enemy.gety());
						explosions.add(explosion);
						AudioPlayer.play("boom", 1);
					}
					
					// black hole
					if(enemy.getID() == 3) {
						
						numOfBlackHoles--;
					}
				
					// randomInt is in 1..99. On Normal, values 1 to 8 drop a power-up, while 98
					// and 99 drop a life instead (2 in 99).
					int randomInt = (int)(Math.random() * 99) + 1;
					if(randomInt <= powerUpDropRate) {
					
						PowerUp powerUp = new PowerUp();
						powerUp.setPosition(enemy.getx(), enemy.gety());
						collectables.add(powerUp);
					}
					else {
					
						if(randomInt >= 98) {
						
							Life life = new Life();
							life.setPosition(enemy.getx() + life.getWidth()/2, enemy.gety() + life.getHeight()/2);
							collectables.add(life);
						}
					}
				}
			
				if(enemy.shouldShoot()) {
					
					enemy.setShoot(false);
					InvaderBullet bullet = new InvaderBullet();
					// The bullet joins the enemies list, so this same loop reaches and updates it
					// this frame. It also scores on removal and collides with black holes like any
					// enemy.
					enemies.add(bullet);
					bullet.setPosition(enemy.getx(), enemy.gety());
				}
			}
		
			for(int i = 0; i < explosions.size(); i++) {
			
				explosions.get(i).update();
			
				if(explosions.get(i).shouldRemove()) {
				
					explosions.remove(i);
					i--;
				}
			}
		
			for(int i = 0; i < collectables.size(); i++) {
			
				collectables.get(i).update();
			
				if(collectables.get(i).shouldRemove()) {
				
					collectables.remove(i);
					i--;
				}
			}
	
			// black holes destroy any enemy they touch
			for(int i = 0; i < enemies.size(); i++) {
			
				Enemy enemy = enemies.get(i);
			
				// Starting j at i + 1 checks each pair once. A black hole hits whatever it touches
				// for 99, so two touching black holes hit each other.
				for(int j = i + 1; j < enemies.size(); j++) {
				
					Enemy other = enemies.get(j);
				
					if(enemy.intersects(other)) {
					
						if(enemy.getID() == 3)
							other.hit(99, other.getID());
						if(other.getID() == 3)
							enemy.hit(99, enemy.getID());
					}
				}
			}
		
			// Music stops as soon as health reaches 0. The switch to Game Over waits until the
			// player's death has finished.
			if(PlayerSave.getHealth() == 0) {
			
				AudioPlayer.stop("gameSong");
				if(player.getDead()) {
				
					gsm.setState(GameStateManager.GAMEOVERSTATE);
					// Called after the state switch, in that order.
					PlayerSave.setHighScores();
				
					return;
				}
			}
		}
	}
	
	public void draw(Graphics2D g) {
		
		starBackground.draw(g);
		foregroundBackground.draw(g);
		
		// Draw order sets layering: backgrounds, pickups, player, enemies, explosions, then the
		// HUD, with the pause overlay last so it covers everything.
		for(int i = 0; i < collectables.size(); i++) {
			
			collectables.get(i).draw(g);
		}
		
		player.draw(g);
		
		for(int i = 0; i < enemies.size(); i++) {
			
			enemies.get(i).draw(g);
		}
		
		for(int i = 0; i < explosions.size(); i++) {
			
			explosions.get(i).draw(g);
		}

		//HUD (heads up display)
		g.setFont(font);
		g.setColor(Color.white);
		
		if(PlayerSave.getDifficulty() == PlayerSave.EASY) {
			g.drawString("Difficulty : Easy", 640, 390);
		}
		if(PlayerSave.getDifficulty() == PlayerSave.NORMAL) {
			g.drawString("Difficulty : Normal", 620, 390);
		}
		if(PlayerSave.getDifficulty() == PlayerSave.HARD) {
			g.drawString("Difficulty : Hard", 640, 390);
		}
		
		g.drawString("Weapon : ",5, 390);
		
		g.drawString("Lives : " + PlayerSave.getHealth() + "     Score : " + PlayerSave.getScore(), 5, 21);
		
		//Ammo Counter
		g.drawString("Ammo :       ", 250, 21);
		g.drawString(PlayerSave.getAmmo(PlayerSave.TRIPLEBULLET) + "", 390, 21);
		g.drawString(PlayerSave.getAmmo(PlayerSave.MISSILES) + "", 465, 21);
		// Beam ammo is shown divided by 10, so 200 displays as 20.
		g.drawString((PlayerSave.getAmmo(PlayerSave.BEAM)/10) + "", 535, 21);
		
		//Power Up Icons
		g.drawImage(redIcon, 368, 3, null);
		g.drawImage(greenIcon, 445, 3, null);
		g.drawImage(blueIcon, 513, 3, null);
		
			// setText() runs before getColor() and getWeapon() are read.
			PlayerSave.setText();
			g.setColor(PlayerSave.getColor());
			g.drawString(PlayerSave.getWeapon(), 105, 390);
		
		if(paused) {
			
			g.drawImage(Content.PauseBG, 0, 0, null);
			
			g.setColor(Color.white);
			g.setFont(pausedFont);
			gsm.drawCenteredString("PAUSED", 800, 400, g);
			
			g.setFont(font);
			gsm.drawCenteredString("Press Escape for Main Menu", 800, 600, g);
		}
	}
	public void handleInput() {
		
		if(!paused) {
		
			// Pausing is refused once health is 0, so the death sequence cannot be paused.
			if(Keys.isKeyPressed(Keys.P) && PlayerSave.getHealth() != 0) {
		
				paused = true;
				pauseStartTime = System.nanoTime();
				Background.stop = true;
				AudioPlayer.play("pause", 1);
				AudioPlayer.stop("gameSong");
			}
		
			if(Keys.isKeyPressed(Keys.Q)) {
			
				PlayerSave.setPowerUpState(PlayerSave.BULLET);
			}
			if(Keys.isKeyPressed(Keys.W)) {
			
				PlayerSave.setPowerUpState(PlayerSave.TRIPLEBULLET);			
			}
			if(Keys.isKeyPressed(Keys.E)) {
			
				PlayerSave.setPowerUpState(PlayerSave.MISSILES);
			}
			if(Keys.isKeyPressed(Keys.R)) {
			
				PlayerSave.setPowerUpState(PlayerSave.BEAM);
			}

			// Movement and shooting use the held key state, not single presses.
			player.setUp(Keys.keyState[Keys.UP]);
			player.setLeft(Keys.keyState[Keys.LEFT]);
			player.setDown(Keys.keyState[Keys.DOWN]);
			player.setRight(Keys.keyState[Keys.RIGHT]);
			player.setShooting(Keys.keyState[Keys.SPACE]);
		}
		else {
			if(Keys.isKeyPressed(Keys.ESCAPE)) {
			
				AudioPlayer.stop("gameSong");
				AudioPlayer.loop("introMusic", 0);
				// Background.stop is static, so it is cleared before leaving; otherwise it would
				// stay set for every Background.
				Background.stop = false;
				gsm.setState(GameStateManager.MENUSTATE);
			}
	
			if(Keys.isKeyPressed(Keys.P)) {
			
				paused = false;
				AudioPlayer.play("unpause", 1);
				// Pause length in milliseconds; the next spawn check subtracts it from the elapsed
				// time.
				pausedTime = (System.nanoTime() - pauseStartTime) / 1000000;
				Background.stop = false;
				AudioPlayer.resume("gameSong", 0);
			}
		}
	}
	/**
	 * Each difficulty sets comet speed, spawn delay, drop rate, invader cap and ammo refills. If
	 * the difficulty matches none of the three, the field initializers remain, and maxdx stays 0.
	 */
	private void checkDifficulty() {
		
		if(PlayerSave.getDifficulty() == PlayerSave.EASY) {
			maxdx = -6;
			cometSpawnDelay = 2000;
			powerUpDropRate = 12;
			maxInvaders = 2;
			PlayerSave.tripleBulletAmmoAdd = 30;
			PlayerSave.missilesAmmoAdd = 20;
			PlayerSave.beamAmmoAdd = 300;
		}
		else if(PlayerSave.getDifficulty() == PlayerSave.NORMAL) {
			maxdx = -8;
			cometSpawnDelay = 1500;
			powerUpDropRate = 8;
			maxInvaders = 3;
			PlayerSave.tripleBulletAmmoAdd = 20;
			PlayerSave.missilesAmmoAdd = 10;
			PlayerSave.beamAmmoAdd = 200;
		}
		else if(PlayerSave.getDifficulty() == PlayerSave.HARD) {
			maxdx = -10;
			cometSpawnDelay = 1000;
			powerUpDropRate = 4;
			maxInvaders = 5;
			PlayerSave.tripleBulletAmmoAdd = 10;
			PlayerSave.missilesAmmoAdd = 5;
			PlayerSave.beamAmmoAdd = 100;
		}
	}
}
