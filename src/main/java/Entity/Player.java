/*
 * Controls the player's ship. It turns the direction flags into a capped velocity, keeps the ship
 * on screen, fires whichever weapon the shared PlayerSave power-up state selects, and resolves
 * hits between its own projectiles, its body, enemies and pickups. Health, ammo and the active
 * weapon live in PlayerSave's static fields, so this class reads and writes them there rather than
 * using its own health field. Each frame a caller passes the current enemies and collectables to
 * checkAttack, then calls update and draw. update also advances the bullets, missiles, explosions
 * and beam this ship owns and drops any that report shouldRemove. When the shared health reaches
 * zero the ship switches to a death animation, and getDead turns true once that animation has
 * played through.
 */
package Entity;

import Audio.AudioPlayer;

import Main.GamePanel;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.imageio.ImageIO;

public class Player extends GameObject {

	private int health;
	private int maxHealth;
	
	// flinch
	private boolean flinching;
	/**
	 * Start of the last hit in System.nanoTime units. update ends flinching once more than 1000 ms
	 * have passed, and draw uses the same start to blink the ship.
	 */
	private long flinchTimer;
	
	private boolean dead;
	
	// movement
	private double maxSpeedDefault = 4;
	/**
	 * Used as maxSpeed while the beam is on, so firing the beam cuts top speed from 4 to 1 per
	 * update.
	 */
	private double maxSpeedBeam = 1;
	
	// shooting
	private boolean shoot;
	/**
	 * Latch for the single-shot weapons. It is set when a bullet, triple bullet or missile fires
	 * and is cleared only when shoot goes false, so holding fire gives one shot per press.
	 */
	private boolean shotOnce;
	
	// bullet
	private ArrayList<Bullet> bullets;
	/**
	 * Firing is allowed while the list holds at most this many, so up to six shots can be live:
	 * with five in the list, the check 5 <= 5 still passes.
	 */
	private int bulletMax = 5;
	private int bulletsFired = 0;
	private ArrayList<TripleBullet> tripleBullets;
	
	// beam
	private Beam beam;
	
	// missiles
	private ArrayList<Missile> missiles;
	private int missileMax = 5;
	private ArrayList<Explosion> explosions;
	
	// animations
	private ArrayList<BufferedImage[]> sprites;
	private BufferedImage[] destroyedSprites;
	private final int[] numFrames = {3, 3, 3}; // frames per action
	
	// animation actions
	private static final int UP = 0;
	private static final int FORWARD = 1;
	private static final int DOWN = 2;
	private static final int DYING = 3;
	/**
	 * Only the first three rows of the ship sheet are cut. DYING has no row there and uses
	 * destroyedSprites instead.
	 */
	private static final int NUMACTIONS  = 3;
	
	public Player() {
		super();
		
		// width and height are also the cell size on the sprite sheet, so changing them changes
		// which pixels each frame takes.
		width = 43;
		height = 41;
		cwidth = 40;
		cheight = 40;
		
		moveSpeed = 0.8;
		maxSpeed = 4;
		stopSpeed = 1;
		
		maxHealth = 3;
		health = maxHealth;
		
		dead = false;

		bullets = new ArrayList<Bullet>();
		tripleBullets = new ArrayList<TripleBullet>();
		missiles = new ArrayList<Missile>();
		explosions = new ArrayList<Explosion>();
		beam = new Beam();
	
		try {
			// load sprites for ship
			BufferedImage spritesheet = ImageIO.read(this.getClass().getResourceAsStream("/Sprites/Player/Spaceship_sprite.png"));
			
			sprites = new ArrayList<BufferedImage[]>();
			// run through each animation action and load the correct sprite strip 
			for (int i = 0; i < NUMACTIONS; i++) {
				BufferedImage[] bi = new BufferedImage[numFrames[i]];
				for (int j = 0; j < numFrames[i]; j++) {
					bi[j] = spritesheet.getSubimage( j * width, i * height, width, height);
				}
				sprites.add(bi);
			}
			
			// load sprites for destroyed ship
			BufferedImage destroyedspritesheet = ImageIO.read(this.getClass().getResourceAsStream("/Sprites/Player/Death.png"));
				
			destroyedSprites = new BufferedImage[12];
			
			// Twelve 110 by 102 frames sit side by side in one row. When the ship dies, update
			// resizes it to the same 110 by 102.
			for (int i = 0; i < 12; i++) {
				destroyedSprites[i] = destroyedspritesheet.getSubimage(i * 110, 0,  110, 102);
			}
			// load sound effects
			AudioPlayer.load("/SFX/shot.mp3", "shot");
			// Both keys load the same clip. update alternates between them by shot count, so
			// consecutive shots play on separate clips.
			AudioPlayer.load("/SFX/shot.mp3", "shot2");
			AudioPlayer.load("/SFX/Beam.mp3", "beam");
			AudioPlayer.load("/SFX/lost.mp3", "lost");
			AudioPlayer.load("/SFX/boom.mp3", "boom");
			AudioPlayer.load("/SFX/Missile.mp3", "missile");
			AudioPlayer.load("/SFX/PowerUp.mp3", "powerUp");
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		
		currentAction = FORWARD;
		animation.setFrames(sprites.get(FORWARD));
		animation.setFrame(0);
		animation.setDelay(-1);
	}
	
	public int getHealth() { return health; }
	public int getMaxHealth() { return maxHealth; }
	public void setShooting(boolean b) { shoot = b; }
	public boolean getDead() { return dead; }
	
	/**
	 * Type 0 enemies can be struck by every weapon and by the ship, while type 1 enemies can only
	 * be struck by the ship itself. For each enemy, each projectile list stops at its first hit,
	 * so an enemy takes at most one bullet, one triple bullet, one missile and one explosion hit
	 * per call, plus the beam. A projectile that hits is stopped with a zero vector rather than
	 * removed here.
	 */
	public void checkAttack(	ArrayList<Enemy> enemies,
								ArrayList<Collectable> collectables) {
		
		// loop through enemies
		for (int i = 0; i < enemies.size(); i++) {
			
			Enemy e = enemies.get(i);
			
			if (e.getType() == 0){
				
				// check bullet collision
				for (int j = 0; j < bullets.size(); j++) {
					if (bullets.get(j).intersects(e)) {
						
						e.hit(1, e.getID());		// 1 - bullet
						bullets.get(j).setVector(0,0);
						break;
					}
				}
			
				// check triple bullet collision
				for (int j = 0; j < tripleBullets.size(); j++) {
					if (tripleBullets.get(j).intersects(e)) {
						e.hit(2, e.getID());	// 2 - triple bullet
						tripleBullets.get(j).setVector(0, 0);
						break;
					}
				}
				
				// check missile collision
				for (int j = 0; j < missiles.size(); j++) {
					if (missiles.get(j).intersects(e)) {
						e.hit(3, e.getID());	// 3 - missile
						missiles.get(j).setVector(0,0);
						// A missile hit spawns an explosion at the enemy's position unless the
						// enemy's ID is 3. On later calls that explosion hits every type 0 enemy
						// it overlaps with weapon code 3.
						if (e.getID() != 3) {
							Explosion ex = new Explosion( 0);
							ex.setPosition(e.getx(), e.gety());
							explosions.add(ex);
						}
						break;
					}
				}
				
				// check Explosion collision
				for (int j = 0; j < explosions.size(); j++) {
					if (explosions.get(j).intersects(e)) {
						e.hit(3, e.getID());
						break;
					}
				}
				
				
				// The beam is not used up by a hit, so an enemy inside it is hit on every call.
				if (beam.intersects(e)){
					e.hit(5, e.getID());	// 5 beam
					
				}
				
				// check player collision
				if (intersects(e) && !flinching){
					
					// Ramming hurts both sides: the ship takes the enemy's damage and the enemy is
					// hit as if by a bullet. The flinching check blocks further ship hits during
					// the 1000 ms grace period.
					hit(e.getDamage());
					e.hit(1, e.getID());	// 1 - bullet
				}
			}
			else if (e.getType() == 1){
				if (intersects(e) && !flinching){
					hit(e.getDamage());
					e.hit(1, e.getID());	// 1 - bullet
				}
			}
		}
		
		// check collectable collision
		for (int i = 0; i < collectables.size(); i++) {
			Collectable c = collectables.get(i);
			
			// A power-up (ID 0) adds its colour's ammo batch, and a health pickup (ID 1) adds one
			// health. Any touched collectable is stopped and flagged for removal, even one with an
			// unknown ID.
			if (intersects(c)) {
				if (c.getID() == 0) {
					if (c.getPower() == PowerUp.blue)
						PlayerSave.addAmmo(PlayerSave.BEAM);
					else if (c.getPower() == PowerUp.red)
						PlayerSave.addAmmo(PlayerSave.TRIPLEBULLET);
					else if (c.getPower() == PowerUp.green)
						PlayerSave.addAmmo(PlayerSave.MISSILES);
					AudioPlayer.play("powerUp", 1.0);	// power up sound
				}
				else if (c.getID() == 1) {
					PlayerSave.addHealth(1);
					AudioPlayer.play("powerUp", 1.0);	// power up sound
				}
				c.setVector(0, 0);
				c.setRemove(true);
			}
		}
	
	}

	/**
	 * Ignored while flinching. The damage value goes unchanged to PlayerSave.addHealth, which
	 * floors health at zero, and then the flinch window restarts.
	 */
	public void hit(int damage) {
		if (flinching) return;
		
		PlayerSave.addHealth(damage);
		
		
		flinching = true;
		flinchTimer = System.nanoTime();
	
	}
	
	
	/**
	 * Accelerates by moveSpeed toward the held direction up to ±maxSpeed. With no input on an
	 * axis, it brakes by stopSpeed down to exactly zero. Left wins over right and up wins over
	 * down. Example: holding left from rest gives dx -0.8, -1.6, -2.4, -3.2, -4.0, and releasing
	 * then gives -3.0, -2.0, -1.0, 0. With the beam on, dx goes 0.8 and then stops at 1.
	 */
	private void getNextPosition() {
		
	
		// movement
		if (left) {
			dx -= moveSpeed;
			
			if (dx < -maxSpeed) dx = -maxSpeed;
			
		}
		// moving right
		else if (right) {
			dx += moveSpeed;
			if (dx > maxSpeed) dx = maxSpeed;
		}
		// stopping
		else {

			if (dx > 0) {
				dx -= stopSpeed;
				if (dx < 0) dx = 0;
			}
			else if (dx < 0) {
				dx += stopSpeed;
				if (dx > 0) dx = 0;
			}
		}
		
		
		// moving up
		if (up) {
			dy -= moveSpeed;
			if ( dy < -maxSpeed) dy = -maxSpeed;
		}
		// moving down
		
		else if (down) {
			dy += moveSpeed;
			if (dy > maxSpeed) dy = maxSpeed;
		}
		// stopping up/down
		else {
			if (dy > 0) {
				dy -= stopSpeed;
				if (dy < 0) dy = 0;
			}
			else if (dy < 0) {
				dy += stopSpeed;
				if (dy > 0) dy = 0;
			}
		}
	}
	public void update() {
		
		// beam slows movement
		if (beam.getOn()) maxSpeed = maxSpeedBeam;
		else maxSpeed = maxSpeedDefault;
		
		
		getNextPosition();
		checkTileMapCollision();
		
		// While dying, the steps for movement, flinch expiry, firing and sprite choice are
		// skipped. The projectile, death and animation updates after this block still run.
		if (currentAction != DYING) {
		
		// stops player from moving off the edge of the screen
		if (x + dx < 0) {
			x = 0;
		} else if ( x + dx + width > GamePanel.WIDTH) {
			x = GamePanel.WIDTH - width;
		} else {
			x += dx;
		}
		if ( y + dy < 0) {
			y = 0;
		} else if ( y + dy + height > GamePanel.HEIGHT) {
			y =  GamePanel.HEIGHT - height;
		} else {
			y += dy;
		}
		
		
		// flinching
		if (flinching) {
			long elapsed = 
					(System.nanoTime() - flinchTimer) / 1000000;
			if (elapsed > 1000) {
				flinching = false;
			}
		}
		
		if (!shoot){
			shotOnce = false;
		}
		
		// fires bullets
		if (PlayerSave.getPowerUpState() == PlayerSave.BULLET){						// bullet						
			if (shoot && !shotOnce && bullets.size() <= bulletMax) {
				if (PlayerSave.getPowerUpState() == PlayerSave.TRIPLEBULLET && PlayerSave.getAmmo(PlayerSave.TRIPLEBULLET) <= 0) {
					PlayerSave.setPowerUpState(PlayerSave.BULLET);
					return;
				}
				shotOnce = true;
				Bullet bl = new Bullet();
				bl.setPosition(x + width/2 - bl.getWidth()/2, y + height/2 - bl.getHeight()/2);
				bullets.add(bl);
				
				// Even counts play shot and odd counts play shot2.
				if (bulletsFired % 2 == 0) { AudioPlayer.play("shot", 1.0); }
				else { AudioPlayer.play("shot2", 1.0); }

				bulletsFired++;
			}
		}
		
		else if (PlayerSave.getPowerUpState() == PlayerSave.TRIPLEBULLET){				// triple shot

			// Each triple shot costs one triple bullet of ammo. With none left, the state drops
			// back to BULLET and update returns at once for this call.
			if (shoot && !shotOnce && tripleBullets.size() <= bulletMax) {
				if (PlayerSave.getPowerUpState() == PlayerSave.TRIPLEBULLET && PlayerSave.getAmmo(PlayerSave.TRIPLEBULLET) <= 0) {
					PlayerSave.setPowerUpState(PlayerSave.BULLET);
					return;
				}
				shotOnce = true;
				TripleBullet tb = new TripleBullet();
				tb.setPosition(x + width/2 - tb.getWidth()/2, y + height/2 - tb.getHeight()/2);
				tripleBullets.add(tb);
				PlayerSave.subAmmo(PlayerSave.TRIPLEBULLET, 1);
				
				if (bulletsFired % 2 == 0) { AudioPlayer.play("shot", 1.0); }
				else { AudioPlayer.play("shot2", 1.0); }
				bulletsFired++;
			}
		}
		else if (PlayerSave.getPowerUpState() == PlayerSave.BEAM){				// beam
			// The beam has no shotOnce latch. While fire is held it stays on, sits 3 px right of
			// the ship, vertically centred, and drains one ammo per update, so a 200-ammo batch
			// lasts 200 updates.
			if (shoot) {
				if (PlayerSave.getAmmo(PlayerSave.BEAM) <= 0) {
					PlayerSave.setPowerUpState(PlayerSave.BULLET);
					return;
				}
				
				// The looping sound starts only on the update where the beam turns on, so it is
				// not restarted every update.
				if (!beam.getOn())
					AudioPlayer.loop("beam", 1.0);
	
				beam.setx((int) x + width + 3);
				beam.sety((int) y + height/2 - 6);
				beam.setOn(true);
				PlayerSave.subAmmo(PlayerSave.BEAM, 1);	
			}
			else{
				beam.setOn(false);
				AudioPlayer.stop("beam");
			}
		}
		else if (PlayerSave.getPowerUpState() == PlayerSave.MISSILES){ // missiles

			// Missiles spawn at the ship's horizontal centre, 20 px below its top, one per press
			// with up to six live. Each costs one missile of ammo.
			if (shoot && !shotOnce && missiles.size() <= missileMax) {
				if (PlayerSave.getAmmo(PlayerSave.MISSILES) <= 0) {
					PlayerSave.setPowerUpState(PlayerSave.BULLET);
					return;
				}
				AudioPlayer.play("missile", 1.0);
				shotOnce = true;
				Missile ms = new Missile();
				ms.setPosition(x + width/2, y + 20);
				missiles.add(ms);
				PlayerSave.subAmmo(PlayerSave.MISSILES, 1);
			}
		}	
		
		// Whenever any other weapon is selected, the beam and its sound are switched off, so the
		// beam goes dark after leaving BEAM, at the latest on the next update.
		if (PlayerSave.getPowerUpState() != PlayerSave.BEAM){
			AudioPlayer.stop("beam");
			beam.setOn(false);
		}
		
		// change animation action
		if (up) {
			if (currentAction != UP) {
				currentAction = UP;
				animation.setFrames(sprites.get(UP));
				animation.setDelay(-1);
			}
			
			if (left) {
				animation.setFrame(2);
			}
			else if (right) {
				animation.setFrame(1);
			}
			else {
				animation.setFrame(0);
			}
		}
		else if (down) {
			if (currentAction != DOWN) {
				currentAction = DOWN;
				animation.setFrames(sprites.get(DOWN));
				animation.setDelay(-1);
			}
			
			if (left) {
				animation.setFrame(2);
			}
			
			else if (right) {
				animation.setFrame(1);
			}
			
			else {
				animation.setFrame(0);
			}
		}
		else
		{
			if (currentAction != FORWARD) {
				currentAction = FORWARD;
				animation.setFrames(sprites.get(FORWARD));
				animation.setDelay(-1);
			}
			if (left) {
				animation.setFrame(2);
			}
			else if (right) {
				animation.setFrame(1);
			}
			else {
				animation.setFrame(0);
			}
		}	
	}
		beam.update();
		
		// Stepping i back after a removal keeps the element that slides into slot i from being
		// skipped.
		for (int i = 0; i < bullets.size(); i++){
			bullets.get(i).update();
			if (bullets.get(i).shouldRemove()){
				bullets.remove(i);
				i--;
			}
		}
		for (int i = 0; i < tripleBullets.size(); i++){
			tripleBullets.get(i).update();
			if (tripleBullets.get(i).shouldRemove()){
				tripleBullets.remove(i);
				i--;
			}
		}
		for (int i = 0; i < missiles.size(); i++){
			missiles.get(i).update();
			if (missiles.get(i).shouldRemove()){
				missiles.remove(i);
				i--;
			}
		}
		for (int i = 0; i < explosions.size(); i++){
			explosions.get(i).update();
			if (explosions.get(i).shouldRemove()){
				explosions.remove(i);
				i--;
			}
		}
		
		// Death triggers once, from the shared health. The ship takes the death frame size with a
		// -38 draw offset and a zero collision size, and the beam is silenced.
		if (PlayerSave.getHealth() <= 0 && currentAction != DYING){
			currentAction = DYING;
			width = 110;
			height = 102;
			cwidth = 0;
			cheight = 0;
			tweakx = -38;
			tweaky = -38;
			beam.setOn(false);
			AudioPlayer.stop("beam");
			AudioPlayer.play("lost", 1.0);
			
			animation.setFrames(destroyedSprites);
			animation.setDelay(150);
			dx = 0;
		}
			
		animation.update();
		
		// Compares array identity, so dead turns true only after the death frames have played
		// through once.
		if (animation.getFrames() == destroyedSprites && animation.hasPlayedOnce())
			dead = true;
	}
	@Override
	public void draw(Graphics2D g){
		
		for (int i = 0; i < bullets.size(); i++){
			bullets.get(i).draw(g);
		}
		for (int i = 0; i < tripleBullets.size(); i++){
			tripleBullets.get(i).draw(g);
		}
		for (int i = 0; i < missiles.size(); i++){
			missiles.get(i).draw(g);
		}
		for (int i = 0; i < explosions.size(); i++){
			explosions.get(i).draw(g);
		}
		
		// The beam is hidden during the death animation.
		if (currentAction != DYING)
			beam.draw(g);
		
		// Blinks while flinching: elapsed milliseconds fall into 100 ms slots, and even slots skip
		// drawing the ship. For example, 250 ms is slot 2 (hidden) and 350 ms is slot 3 (shown).
		// Projectiles are drawn before this check, so they never blink.
		if (flinching && animation.getFrames() != destroyedSprites){
			long elapsed = (System.nanoTime() - flinchTimer) / 1000000;
			if (elapsed / 100 % 2 == 0) return;
		}
		
		super.draw(g);
	}
}
