/*
 * Drives the difficulty screen from the keyboard. Choosing Easy and then Hard each writes the
 * table of the difficulty being left to its own file. Both Escape and Back return to the menu, and
 * a new game takes Easy's settings. The test ends by checking that a difficulty with no saved file
 * gets its default table.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Entity.PlayerSave;

import GameState.GameStateManager;

import java.awt.event.KeyEvent;
import java.io.File;

import org.junit.Test;

public class DifficultyTest extends GameDriver {
	
	@Test
	public void choosingEasySavesTheOldTableAndTheNextRunIsEasy() throws Exception {
		toMenu();
		open(1);
		press(KeyEvent.VK_LEFT);
		press(KeyEvent.VK_LEFT);
		press(KeyEvent.VK_ENTER);
		assertEquals(PlayerSave.EASY, PlayerSave.getDifficulty());
		assertEquals("Easy", PlayerSave.difficultyString);
		assertTrue(new File(SAVE, "HighScores_Normal.dat").exists());
		// Reads the private static table by reflection; its top row is now the one that goes with
		// Easy.
		assertEquals("Nova:200", ((String[]) field(PlayerSave.class, "highscores"))[0]);
		
		// Down goes to Back, Up comes back to the row, Escape and Back both return
		press(KeyEvent.VK_DOWN);
		assertEquals(3, (int) field(current(), "currentChoice"));
		press(KeyEvent.VK_UP);
		assertEquals(1, (int) field(current(), "currentChoice"));
		press(KeyEvent.VK_ESCAPE);
		assertEquals(GameStateManager.MENUSTATE, state());
		open(0);
		// Easy's settings as the play state reads them: a comet delay of 2000 and a
		// tripleBulletAmmoAdd of 30.
		assertEquals(2000L, (long) field(current(), "cometSpawnDelay"));
		assertEquals(30, PlayerSave.tripleBulletAmmoAdd);
		
		press(KeyEvent.VK_P);
		press(KeyEvent.VK_ESCAPE);
		open(1);
		press(KeyEvent.VK_RIGHT);
		press(KeyEvent.VK_RIGHT);
		press(KeyEvent.VK_ENTER);
		assertEquals(PlayerSave.HARD, PlayerSave.getDifficulty());
		assertTrue(new File(SAVE, "HighScores_Easy.dat").exists());
		press(KeyEvent.VK_DOWN);
		press(KeyEvent.VK_ENTER);
		assertEquals(GameStateManager.MENUSTATE, state());
		
		// A loaded Easy table leaves Normal's defaults as they were
		PlayerSave.setDifficulty(PlayerSave.EASY);
		// With Normal's file gone, switching to Normal has nothing to load, so its default top
		// row, Nova:150, appears.
		new File(SAVE, "HighScores_Normal.dat").delete();
		PlayerSave.setDifficulty(PlayerSave.NORMAL);
		assertEquals("Nova:150", ((String[]) field(PlayerSave.class, "highscores"))[0]);
	}
}
