import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import GameState.GameStateManager;

import Main.Game;
import Main.GamePanel;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import javax.swing.JFrame;

import org.junit.Test;

/**
 * Starts the game as the README does, in a window on the display, and gives it real input.
 */
public class StartTest extends GameDriver {
	
	/** Waits up to five seconds for the game loop to get there. */
	private void await(Callable<Boolean> c) throws Exception {
		long end = System.currentTimeMillis() + 5000;
		while(!c.call()) {
			assertTrue(System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}
	
	@Test
	public void startOpensTheWindowThenIntroThenTitleWithMusicAndTakesKeys() throws Exception {
		Game.main(new String[0]);
		GamePanel panel = (GamePanel) ((JFrame) Frame.getFrames()[0]).getContentPane();
		await(() -> field(panel, "gsm") != null);
		gsm = field(panel, "gsm");
		assertEquals(GameStateManager.INTROSTATE, state());
		assertEquals(new Dimension(800, 400), panel.getSize());
		assertEquals(Files.readAllLines(new File("src/main/resources/Credits.txt").toPath()),
				Files.readAllLines(new File(SAVE, "Credits.txt").toPath()));
		
		await(() -> state() == GameStateManager.MENUSTATE);
		assertTrue(clip("introMusic").isRunning());
		
		// a click gives the panel the keys, as on a bare X server; Enter leaves the title screen
		Robot robot = new Robot();
		Point p = panel.getLocationOnScreen();
		robot.mouseMove(p.x + 400, p.y + 200);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.delay(100);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		robot.keyPress(KeyEvent.VK_ENTER);
		robot.delay(100);
		robot.keyRelease(KeyEvent.VK_ENTER);
		await(() -> field(current(), "entered"));
	}
}
