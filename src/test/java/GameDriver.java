import Audio.AudioPlayer;

import GameState.GameStateManager;
import GameState.GameState;

import Handlers.Keys;

import TileMap.Background;

import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Permission;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.sound.sampled.Clip;

import org.junit.Before;

/**
 * Drives the game as GamePanel does: input through Keys, then gsm.update(), Keys.update() and
 * gsm.draw(g). Save files go to user.home, which the build points into target/.
 */
public abstract class GameDriver {
	
	static final File SAVE = new File(System.getProperty("user.home"), "Documents/CometDefender");
	
	protected GameStateManager gsm;
	private final Graphics2D g = new BufferedImage(800, 400, BufferedImage.TYPE_INT_RGB).createGraphics();
	
	@Before
	public void freshSaveFolder() throws Exception {
		if(SAVE.exists()) {
			Files.walk(SAVE.toPath()).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
		}
		Background.stop = false;
	}
	
	/** A program start: the title screen shows again. */
	protected void start() throws Exception {
		GameStateManager.firstTime = false;
		gsm = new GameStateManager();
	}
	
	protected void step() {
		gsm.update();
		Keys.update();
		gsm.draw(g);
	}
	
	/** Updates while c holds, for five seconds at the most. */
	protected void stepWhile(Callable<Boolean> c) throws Exception {
		long end = System.currentTimeMillis() + 5000;
		while(c.call() && System.currentTimeMillis() < end) {
			step();
			Thread.sleep(10);
		}
	}
	
	protected void hold(int keyCode, int updates) {
		Keys.keySet(keyCode, true);
		for(int i = 0; i < updates; i++) step();
		Keys.keySet(keyCode, false);
		step();
	}
	
	protected void press(int keyCode) {
		hold(keyCode, 1);
	}
	
	protected void pointAt(int x, int y) {
		Keys.mousex = x;
		Keys.mousey = y;
		step();
		step();
	}
	
	protected void click() {
		Keys.mouseSet(MouseEvent.BUTTON1, true);
		step();
		Keys.mouseSet(MouseEvent.BUTTON1, false);
		step();
	}
	
	/** From a first start, past the intro and the title screen until the menu takes input. */
	protected void toMenu() throws Exception {
		start();
		press(KeyEvent.VK_ENTER);
		press(KeyEvent.VK_ENTER);
		for(int i = 0; i < 110; i++) {
			Thread.sleep(5);
			step();
		}
	}
	
	/** Opens main menu entry i from the top entry. */
	protected void open(int entry) {
		for(int i = 0; i < entry; i++) press(KeyEvent.VK_DOWN);
		press(KeyEvent.VK_ENTER);
	}
	
	protected int state() throws Exception {
		return (Integer) field(gsm, "currentState");
	}
	
	protected GameState current() throws Exception {
		return ((GameState[]) field(gsm, "gameStates"))[state()];
	}
	
	protected static Clip clip(String name) throws Exception {
		return GameDriver.<Map<String, Clip>>field(AudioPlayer.class, "clips").get(name);
	}
	
	/** A private field of an object, or a static one of a class, found up the class chain. */
	private static Field find(Object o, String name) throws Exception {
		for(Class<?> c = o instanceof Class ? (Class<?>) o : o.getClass(); ; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			}
			catch(NoSuchFieldException e) {
				if(c.getSuperclass() == null) throw e;
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	protected static <T> T field(Object o, String name) throws Exception {
		return (T) find(o, name).get(o instanceof Class ? null : o);
	}
	
	protected static void set(Object o, String name, Object value) throws Exception {
		find(o, name).set(o, value);
	}
	
	static class Exit extends SecurityException {
		final int status;
		Exit(int status) { this.status = status; }
	}
	
	/** Runs r and returns the status it passed to System.exit; fails if it did not exit. */
	protected static int exitStatus(Runnable r) {
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission p) {}
			public void checkExit(int status) { throw new Exit(status); }
		});
		try {
			r.run();
		}
		catch(Exit e) {
			return e.status;
		}
		finally {
			System.setSecurityManager(null);
			// the press that ended in System.exit was never released
			Arrays.fill(Keys.keyState, false);
		}
		throw new AssertionError("did not exit");
	}
}
