import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
	public void startShowsIntroThenTitleWithMusicAndCopiesCredits() throws Exception {
		start();
		assertEquals(GameStateManager.INTROSTATE, state());
		List<String> lines = Files.readAllLines(credits.toPath());
		assertEquals(Files.readAllLines(new File("src/main/resources/Credits.txt").toPath()), lines);
		
		for(int i = 0; i < 180; i++) step();
		assertEquals(GameStateManager.MENUSTATE, state());
		assertTrue(clip("introMusic").isRunning());
		// the title screen waits for Enter
		press(KeyEvent.VK_DOWN);
		press(KeyEvent.VK_ENTER);
		assertTrue(GameStateManager.firstTime);
		assertEquals(GameStateManager.MENUSTATE, state());
	}
	
	@Test
	public void enterSkipsIntroAndExistingCreditsStay() throws Exception {
		SAVE.mkdirs();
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
		press(KeyEvent.VK_DOWN);
		open(0);
		assertEquals(GameStateManager.PLAYSTATE, state());
		press(KeyEvent.VK_P);
		press(KeyEvent.VK_ESCAPE);
		
		press(KeyEvent.VK_UP);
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
		assertArrayEquals(saved, field(PlayerSave.class, "highscores"));
		press(KeyEvent.VK_ENTER);
		assertEquals(GameStateManager.MENUSTATE, state());
	}
	
	@Test
	public void howToPlayReturnsWithEnterOrEscape() throws Exception {
		toMenu();
		open(3);
		assertEquals(GameStateManager.HOWTOPLAYSTATE, state());
		press(KeyEvent.VK_ESCAPE);
		assertEquals(GameStateManager.MENUSTATE, state());
		open(3);
		press(KeyEvent.VK_ENTER);
		assertEquals(GameStateManager.MENUSTATE, state());
	}
	
	@Test
	public void creditsReturnWithEnterOrEscape() throws Exception {
		toMenu();
		open(5);
		assertEquals(GameStateManager.CREDITSSTATE, state());
		press(KeyEvent.VK_ENTER);
		assertEquals(GameStateManager.MENUSTATE, state());
		open(5);
		press(KeyEvent.VK_ESCAPE);
		assertEquals(GameStateManager.MENUSTATE, state());
	}
}
