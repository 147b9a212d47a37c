/*
 * Checks the title menu by keyboard: Enter skipping the intro, a Credits.txt already in the save
 * folder being kept, cursor wrapping, and each entry opening its state and coming back. The
 * numbers passed to open are menu positions: 1 is Difficulty, 2 High Scores, 3 How to Play, 5
 * Credits and 6 Exit Game.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import GameState.GameStateManager;

import Entity.PlayerSave;

import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

public class MenuTest extends GameDriver {
	
	private final File credits = new File(SAVE, "Credits.txt");
	
	@Test
	public void enterSkipsIntroAndExistingCreditsStay() throws Exception {
		SAVE.mkdirs();
		// Written before start, so the test expects start to leave this content alone rather than
		// overwrite it.
		Files.write(credits.toPath(), List.of("mine"));
		start();
		press(KeyEvent.VK_ENTER);
		assertEquals(GameStateManager.MENUSTATE, state());
		assertEquals(List.of("mine"), Files.readAllLines(credits.toPath()));
	}
	
	@Test
	public void keyboardMenuMovesWrapsOpensAndQuits() throws Exception {
		toMenu();
		open(1);
		assertEquals(GameStateManager.DIFFICULTYSTATE, state());
		press(KeyEvent.VK_ESCAPE);
		assertEquals(GameStateManager.MENUSTATE, state());
		
		// Up from the first entry wraps to Exit Game, Down from there back to Game Start
		press(KeyEvent.VK_UP);
		// Up from 0 gives 6, so the entries run 0 to 6 and the cursor wraps at both ends.
		assertEquals(6, (int) field(current(), "currentChoice"));
		press(KeyEvent.VK_DOWN);
		assertEquals(0, (int) field(current(), "currentChoice"));
		open(0);
		assertEquals(GameStateManager.PLAYSTATE, state());
		// P pauses, and Escape then leaves play; back at the menu the cursor is on entry 0, which
		// the Up below needs to reach Exit Game.
		press(KeyEvent.VK_P);
		press(KeyEvent.VK_ESCAPE);
		
		press(KeyEvent.VK_UP);
		// Enter on Exit Game and Escape in the menu both exit with status 0.
		assertEquals(0, exitStatus(() -> press(KeyEvent.VK_ENTER)));
		assertEquals(0, exitStatus(() -> press(KeyEvent.VK_ESCAPE)));
	}
	
	@Test
	public void highScoresShowTheSavedTableAndReturn() throws Exception {
		toMenu();
		String[] saved = {"A:10", "B:9", "C:8", "D:7", "E:6", "F:5", "G:4", "H:3", "I:2", "J:1"};
		Files.write(new File(SAVE, "HighScores_Normal.dat").toPath(), List.of(saved));
		open(2);
		assertEquals(GameStateManager.HIGHSCORESTATE, state());
		// Opening High Scores loads the file into PlayerSave.highscores line for line, in file
		// order.
		assertArrayEquals(saved, field(PlayerSave.class, "highscores"));
		press(KeyEvent.VK_ENTER);
		assertEquals(GameStateManager.MENUSTATE, state());
	}
	
	@Test
	public void howToPlayAndCreditsReturnWithEnterOrEscape() throws Exception {
		toMenu();
		for(int entry : new int[] {3, 5}) {
			open(entry);
			assertEquals(entry == 3 ? GameStateManager.HOWTOPLAYSTATE : GameStateManager.CREDITSSTATE, state());
			press(KeyEvent.VK_ESCAPE);
			assertEquals(GameStateManager.MENUSTATE, state());
			open(entry);
			press(KeyEvent.VK_ENTER);
			assertEquals(GameStateManager.MENUSTATE, state());
		}
	}
}
