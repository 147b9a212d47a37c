/*
 * Checks the options screen: the six toggles set with Enter and kept across a restart, their
 * effect on menu music and sound effects, and mouse control of the menus. Options are also read
 * and set directly by index; from the asserts, 0 mutes music, 1 mutes sound effects, 4 and 5 bear
 * on mouse input, and menu entry 4 opens this screen.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Entity.PlayerSave;

import GameState.GameStateManager;

import Handlers.Options;

import java.awt.event.KeyEvent;

import org.junit.Test;

public class OptionsTest extends GameDriver {
	
	@Test
	public void togglesAreSavedAndBackAfterARestart() throws Exception {
		toMenu();
		open(4);
		assertEquals(GameStateManager.OPTIONSSTATE, state());
		// Each Enter turns the toggle under the cursor from off to on and Down moves to the next,
		// so six rounds turn all six on; this relies on every toggle starting off.
		for(int i = 0; i < 6; i++) {
			press(KeyEvent.VK_ENTER);
			assertTrue(Options.getOption(i));
			press(KeyEvent.VK_DOWN);
		}
		// Mute Music stopped the menu music
		assertFalse(clip("introMusic").isRunning());
		
		// All six must still be on after toMenu, so the values were stored.
		toMenu();
		for(int i = 0; i < 6; i++) assertTrue(Options.getOption(i));
		assertFalse(clip("introMusic").isRunning());
		// With option 5 cleared, Enter on the first toggle turns Mute Music off and the menu music
		// starts again.
		Options.setOption(5, false);
		open(4);
		press(KeyEvent.VK_ENTER);
		assertFalse(Options.getOption(0));
		assertTrue(clip("introMusic").isRunning());
		// unmuting loops the menu music, so it runs on past its first pass
		Thread.sleep(2300);
		assertTrue(clip("introMusic").isRunning());
		// Up from the first toggle reaches Back, which returns to the menu.
		press(KeyEvent.VK_UP);
		press(KeyEvent.VK_ENTER);
		assertEquals(GameStateManager.MENUSTATE, state());
		
		// After a fresh start, music stays unmuted and sound effects stay muted, as last set.
		start();
		assertFalse(Options.getOption(0));
		assertTrue(Options.getOption(1));
	}
	
	@Test
	public void mouseMenusPickTheEntryUnderThePointer() throws Exception {
		toMenu();
		open(4);
		for(int i = 0; i < 5; i++) press(KeyEvent.VK_DOWN);
		press(KeyEvent.VK_ENTER);
		assertTrue(Options.getOption(5));
		
		// Positions are panel pixels; menu entries are centred at x 400 in rows 40 apart from y
		// 125, so 165 is Difficulty, 285 Options and 325 Credits.
		pointAt(400, 350);	// Options' own Back entry, below the toggles
		click();
		assertEquals(GameStateManager.MENUSTATE, state());
		assertTrue(clip("click").isRunning());
		// Mute SFX silences the click
		Options.setOption(1, true);
		clip("click").stop();
		// With sound effects muted, a click over no entry changes no state and starts no click
		// sound.
		pointAt(700, 100);	// over no entry
		click();
		assertEquals(GameStateManager.MENUSTATE, state());
		assertFalse(clip("click").isRunning());
		Options.setOption(1, false);
		pointAt(400, 165);	// Difficulty, centred at (400, 125 + 40)
		click();
		assertEquals(GameStateManager.DIFFICULTYSTATE, state());
		pointAt(200, 200);	// Easy
		click();
		assertEquals(PlayerSave.EASY, PlayerSave.getDifficulty());
		pointAt(400, 350);	// Back
		click();
		assertEquals(GameStateManager.MENUSTATE, state());
		
		pointAt(400, 325);	// Credits
		click();
		assertEquals(GameStateManager.CREDITSSTATE, state());
		pointAt(400, 350);
		click();
		assertEquals(GameStateManager.MENUSTATE, state());
		
		// turning mouse controls off from the mouse menu clears the menu hit boxes too
		Options.setOption(4, true);
		// 285 opens Options, and the click at 250 there turns option 5 off; the asserts show
		// option 4 goes off with it.
		pointAt(400, 285);
		click();
		pointAt(400, 250);
		click();
		assertFalse(Options.getOption(5));
		assertFalse(Options.getOption(4));
	}
	
	@Test
	public void mutedKindsStaySilent() throws Exception {
		toMenu();
		Options.setOption(0, true);
		Options.setOption(1, true);
		open(0);
		assertFalse(clip("gameSong").isRunning());
		press(KeyEvent.VK_P);
		assertFalse(clip("pause").isRunning());
		
		Options.setOption(1, false);
		press(KeyEvent.VK_P);
		assertTrue(clip("unpause").isRunning());
		assertFalse(clip("gameSong").isRunning());
	}
}
