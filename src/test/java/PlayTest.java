/*
 * Plays short scripted scenes in the play state: enemies, pickups and shots go straight into the
 * state's own lists, fetched by reflection in play(), and the game advances one update at a time
 * through step, press or hold. play() sets cometSpawnDelay to a million so nothing spawns by
 * itself during a test, and stepUntilGone waits up to 200 updates for an object to leave both
 * lists. Scores and lives are read from PlayerSave; each run starts at 0 points and 3 lives.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Entity.Collectable;
import Entity.Enemies.BlackHole;
import Entity.Enemies.Comet;
import Entity.Enemies.Invader;
import Entity.Enemies.InvaderBullet;
import Entity.Enemy;
import Entity.Life;
import Entity.Player;
import Entity.PlayerSave;
import Entity.PowerUp;

import GameState.GameStateManager;

import TileMap.Background;

import java.awt.event.KeyEvent;
import java.util.ArrayList;

import org.junit.Test;

public class PlayTest extends GameDriver {
	
	/**
	 * These hold the play state's own list objects, so adding to them puts objects into the
	 * running game.
	 */
	private Player player;
	private ArrayList<Enemy> enemies;
	private ArrayList<Collectable> collectables;
	
	/** Game Start from the menu, the ship at (100, 100) and the spawn timer held off. */
	private void play() throws Exception {
		toMenu();
		open(0);
		set(current(), "cometSpawnDelay", 1000000L);
		player = field(current(), "player");
		enemies = field(current(), "enemies");
		collectables = field(current(), "collectables");
	}
	
	/**
	 * Places e and adds it to the game's enemies, returning it with its own type so the test can
	 * keep calling it.
	 */
	private <T extends Enemy> T enemy(T e, int x, int y) {
		e.setPosition(x, y);
		enemies.add(e);
		return e;
	}
	
	private void fire() {
		press(KeyEvent.VK_SPACE);
	}
	
	private void stepUntilGone(Object o) {
		for(int i = 0; i < 200 && (enemies.contains(o) || collectables.contains(o)); i++) step();
		assertFalse(enemies.contains(o) || collectables.contains(o));
	}
	
	@Test
	public void shipMovesStaysOnScreenAndShootsForScore() throws Exception {
		play();
		assertEquals(GameStateManager.PLAYSTATE, state());
		assertTrue(clip("gameSong").isRunning());
		
		// At y 105 the comet is in line with a shot from the ship at (100, 100); destroying it is
		// worth 5 points.
		Comet comet = enemy(new Comet(), 300, 105);
		fire();
		stepUntilGone(comet);
		assertEquals(5, PlayerSave.getScore());
		assertEquals(3, PlayerSave.getHealth());
		
		hold(KeyEvent.VK_RIGHT, 20);
		assertTrue(player.getx() > 100);
		hold(KeyEvent.VK_RIGHT, 300);
		// Holding right long enough stops the ship at 800 minus its width, and holding up stops it
		// at y 0.
		assertEquals(800 - player.getWidth(), player.getx());
		hold(KeyEvent.VK_UP, 100);
		assertEquals(0, player.gety());
	}
	
	@Test
	public void spawnsComeFromTheRightOnTheTimer() throws Exception {
		toMenu();
		open(0);
		enemies = field(current(), "enemies");
		long delay = field(current(), "cometSpawnDelay");
		// With the timer left as it is, the first spawn appears at x 840 or more, beyond the
		// 800-wide screen, and it shortens the delay by 5.
		stepWhile(enemies::isEmpty);
		assertTrue(enemies.get(0).getx() >= 840);
		assertEquals(delay - 5, (long) field(current(), "cometSpawnDelay"));
	}
	
	@Test
	public void cometsCostALifeAtTheLeftEdgeOrOnTheShip() throws Exception {
		play();
		// The comet at x -25 moving 8 left per update crosses the left edge in one step while the
		// other sits on the ship, so one update costs two lives, 3 to 1, and empties the list.
		Comet passing = enemy(new Comet(), -25, 300);
		passing.setVector(-8, 0);
		Comet ramming = enemy(new Comet(), 100, 100);
		step();
		assertEquals(1, PlayerSave.getHealth());
		assertTrue(enemies.isEmpty());
		// only the one destroyed by the hit scores
		assertEquals(5, PlayerSave.getScore());
		assertFalse(enemies.contains(ramming));
	}
	
	@Test
	public void invadersFireBulletsThatCostALife() throws Exception {
		play();
		Invader invader = enemy(new Invader(), 720, 40);
		// The loop ends when a second enemy, the invader's bullet, appears; by then the invader
		// has moved left to x 700 or less.
		for(int i = 0; i < 5000 && enemies.size() == 1; i++) step();	// the spawn timer is held off
		assertTrue(invader.getx() <= 700);
		Enemy bullet = enemies.get(1);
		assertTrue(bullet instanceof InvaderBullet);
		enemies.remove(bullet);
		
		// A bullet at (130, 110) overlaps the ship at (100, 100), so the next update costs one
		// life, 3 to 2, and removes it.
		InvaderBullet hit = enemy(new InvaderBullet(), 130, 110);
		step();
		assertEquals(2, PlayerSave.getHealth());
		assertFalse(enemies.contains(hit));
		// five shots destroy an invader
		for(int i = 0; i < 5; i++) invader.hit(1, 1);
		step();
		// A destroyed invader is worth 15 points and leaves one explosion.
		assertEquals(15, PlayerSave.getScore());
		assertEquals(1, ((ArrayList<?>) field(current(), "explosions")).size());
	}
	
	@Test
	public void blackHolesDestroyTheEnemiesTheyTouch() throws Exception {
		play();
		// The comet and bullet lie 20 and 40 pixels right of the hole and overlap it; two updates
		// remove both while the hole stays.
		BlackHole hole = enemy(new BlackHole(), 500, 200);
		Comet comet = enemy(new Comet(), 520, 220);
		InvaderBullet shot = enemy(new InvaderBullet(), 540, 220);
		step();
		step();
		assertFalse(enemies.contains(comet));
		assertFalse(enemies.contains(shot));
		assertTrue(enemies.contains(hole));
		// At x -70 the hole has left the screen, and it goes from the list without costing a life.
		hole.setPosition(-70, 200);
		step();
		assertTrue(enemies.isEmpty());
		assertEquals(3, PlayerSave.getHealth());
	}
	
	@Test
	public void pickupsGiveAmmoOrALife() throws Exception {
		play();
		PowerUp powerUp = new PowerUp();
		powerUp.setPosition(110, 110);
		collectables.add(powerUp);
		Life life = new Life();
		life.setPosition(110, 110);
		collectables.add(life);
		// Both pickups overlap the ship, so one update collects them: the Life adds a fourth life
		// and the PowerUp adds ammo by its getPower value, 1 to 3.
		step();
		assertTrue(collectables.isEmpty());
		assertEquals(4, PlayerSave.getHealth());
		// red gives triple-shot ammo, green missiles, blue the beam
		int[] ammo = {PlayerSave.getAmmo(1), PlayerSave.getAmmo(2), PlayerSave.getAmmo(3)};
		// Rows are power minus one, columns are ammo slots 1 to 3: power 1 gives 200 beam, power 2
		// gives 20 triple shots, power 3 gives 10 missiles.
		int[][] expected = {{0, 0, 200}, {20, 0, 0}, {0, 10, 0}};
		assertEquals(expected[powerUp.getPower() - 1][0], ammo[0]);
		assertEquals(expected[powerUp.getPower() - 1][1], ammo[1]);
		assertEquals(expected[powerUp.getPower() - 1][2], ammo[2]);
	}
	
	@Test
	public void weaponsSpendAmmoAndFallBackToTheBullet() throws Exception {
		play();
		// addAmmo(1) gives 20 triple shots; W selects them and one shot spends one.
		PlayerSave.addAmmo(1);
		press(KeyEvent.VK_W);
		assertEquals(PlayerSave.TRIPLEBULLET, PlayerSave.getPowerUpState());
		fire();
		assertEquals(19, PlayerSave.getAmmo(1));
		assertEquals(1, ((ArrayList<?>) field(player, "tripleBullets")).size());
		// Spending the last 19 and firing again drops the weapon back to the plain bullet.
		PlayerSave.subAmmo(1, 19);
		fire();
		assertEquals(PlayerSave.BULLET, PlayerSave.getPowerUpState());
		
		// E selects missiles even with none left; firing with no missile ammo falls back to the
		// bullet.
		press(KeyEvent.VK_E);
		assertEquals(PlayerSave.MISSILES, PlayerSave.getPowerUpState());
		press(KeyEvent.VK_Q);
		assertEquals(PlayerSave.BULLET, PlayerSave.getPowerUpState());
		press(KeyEvent.VK_E);
		fire();
		assertEquals(PlayerSave.BULLET, PlayerSave.getPowerUpState());
		
		// Like the bullet, the triple shot fires while 5 or fewer are alive
		PlayerSave.addAmmo(1);
		press(KeyEvent.VK_W);
		// Eight presses leave six triple bullets in flight, since the presses after the sixth find
		// six already alive.
		for(int i = 0; i < 8; i++) fire();
		assertEquals(6, ((ArrayList<?>) field(player, "tripleBullets")).size());
	}
	
	@Test
	public void missileBlastDamagesWhatIsInsideIt() throws Exception {
		play();
		PlayerSave.addAmmo(2);
		press(KeyEvent.VK_E);
		Invader invader = enemy(new Invader(), 300, 100);
		// Zero velocity keeps the invader at (300, 100), in the missile's path.
		invader.setVector(0, 0);
		fire();
		assertEquals(9, PlayerSave.getAmmo(2));
		// the missile takes 3 of its 5, the blast the rest
		stepUntilGone(invader);
		assertEquals(15, PlayerSave.getScore());
	}
	
	@Test
	public void beamHurtsWhileHeldAndSlowsTheShip() throws Exception {
		play();
		PlayerSave.addAmmo(3);
		press(KeyEvent.VK_R);
		// At y 90 the hole lies in the beam's line; seven held updates destroy it for 30 points at
		// one ammo each.
		BlackHole hole = enemy(new BlackHole(), 400, 90);
		hold(KeyEvent.VK_SPACE, 7);
		assertFalse(enemies.contains(hole));
		assertEquals(30, PlayerSave.getScore());
		assertEquals(200 - 7, PlayerSave.getAmmo(3));
		// Just after a one-update hold maxSpeed reads 1.0; ten updates without Space bring it back
		// to 4.0, and the second hole is untouched.
		hold(KeyEvent.VK_SPACE, 1);
		assertEquals(1.0, (double) field(player, "maxSpeed"), 0);
		
		BlackHole next = enemy(new BlackHole(), 400, 90);
		for(int i = 0; i < 10; i++) step();
		assertTrue(enemies.contains(next));
		assertEquals(4.0, (double) field(player, "maxSpeed"), 0);
	}
	
	@Test
	public void pauseStopsTheGameAndMusicAndEscapeLeaves() throws Exception {
		play();
		Comet comet = enemy(new Comet(), 600, 300);
		comet.setVector(-5, 0);
		// Lets the song advance before the pause, so its stopped frame position is past the start.
		Thread.sleep(100);
		press(KeyEvent.VK_P);
		// Pausing sets Background.stop, stops the song and plays the pause sound; ten updates then
		// leave the comet where it was.
		assertTrue(Background.stop);
		assertFalse(clip("gameSong").isRunning());
		assertTrue(clip("pause").isRunning());
		int stoppedAt = clip("gameSong").getFramePosition();
		int x = comet.getx();
		for(int i = 0; i < 10; i++) step();
		assertEquals(x, comet.getx());
		
		// the music goes on from where it stopped
		press(KeyEvent.VK_P);
		assertTrue(clip("gameSong").isRunning());
		assertTrue(clip("gameSong").getFramePosition() >= stoppedAt);
		assertTrue(comet.getx() < x);
		assertFalse(Background.stop);
		
		// Escape from the pause screen returns to the menu, clears Background.stop and restarts
		// the menu music.
		press(KeyEvent.VK_P);
		press(KeyEvent.VK_ESCAPE);
		assertEquals(GameStateManager.MENUSTATE, state());
		assertFalse(Background.stop);
		assertTrue(clip("introMusic").isRunning());
	}
}
