/*
 * Drives a run to Game Over and checks the high-score file on disk, the retry and menu choices,
 * and exiting from the Game Over screen. die() zeroes health and steps the game until it leaves
 * play, so each call must start in the play state. A daemon thread disposes any showing dialog, as
 * a player cancelling the name prompt would, and is interrupted once the first death has been
 * recorded.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Entity.PlayerSave;

import GameState.GameStateManager;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class GameOverTest extends GameDriver {
	
	/** At 0 lives, updates until the death has played and Game Over shows. */
	private void die() throws Exception {
		PlayerSave.setHealth(0);
		stepWhile(() -> state() == GameStateManager.PLAYSTATE);
		assertEquals(GameStateManager.GAMEOVERSTATE, state());
	}
	
	@Test
	public void highScoreAsksForANameAndRetryStartsANewRun() throws Exception {
		// closes the name dialog as a player cancelling it would
		Thread closer = new Thread(() -> {
			for(int i = 0; i < 400; i++) {
				for(Window w : Window.getWindows()) {
					if(w instanceof JDialog && w.isShowing()) SwingUtilities.invokeLater(w::dispose);
				}
				try {
					Thread.sleep(50);
				}
				catch(InterruptedException e) {
					return;
				}
			}
		});
		closer.setDaemon(true);
		closer.start();
		toMenu();
		open(0);
		PlayerSave.setScore(125);
		die();
		closer.interrupt();
		
		// With 125 points the run falls between 130 and 120, so it is written fourth; the
		// cancelled prompt stores it under No Name.
		List<String> table = Files.readAllLines(new File(SAVE, "HighScores_Normal.dat").toPath());
		assertEquals(List.of("Nova:150", "Orbit:140", "Quasar:130", "No Name:125", "Comet Rider:120", "Zephyr:110",
				"Vector:100", "Pulsar S:90", "Pulsar B:80", "Nebula:70"), table);
		
		// Enter on Game Over picks retry, which starts a new run at 3 lives and 0 points.
		press(KeyEvent.VK_ENTER);
		assertEquals(GameStateManager.PLAYSTATE, state());
		assertEquals(3, PlayerSave.getHealth());
		assertEquals(0, PlayerSave.getScore());
		
		// a score that beats no entry leaves the table as it was
		die();
		assertEquals(table, Files.readAllLines(new File(SAVE, "HighScores_Normal.dat").toPath()));
		// Down then Enter picks the menu entry, and the menu music starts again.
		press(KeyEvent.VK_DOWN);
		press(KeyEvent.VK_ENTER);
		assertEquals(GameStateManager.MENUSTATE, state());
		assertTrue(clip("introMusic").isRunning());
		open(0);
		die();
		// Escape on the Game Over screen exits with status 0.
		assertEquals(0, exitStatus(() -> press(KeyEvent.VK_ESCAPE)));
	}
}
