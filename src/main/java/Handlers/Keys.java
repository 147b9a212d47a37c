package Handlers;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * Input held this update (keyState) and in the last one (prevKeyState), fed by the GamePanel's
 * listeners. A key or button counts as pressed only on the update it went down.
 */
public class Keys {
	
	public static final int NUM_KEYS = 13;
	
	public static boolean keyState[] = new boolean[NUM_KEYS];
	public static boolean prevKeyState[] = new boolean[NUM_KEYS];
	
	public static final int UP = 0;
	public static final int DOWN = 1;
	public static final int LEFT = 2;
	public static final int RIGHT = 3;
	public static final int SPACE = 4;
	public static final int ENTER = 5;
	public static final int ESCAPE = 6;
	public static final int P = 7;
	public static final int Q = 8;
	public static final int W = 9;
	public static final int E = 10;
	public static final int R = 11;
	public static final int LEFTCLICK = 12;
	
	private static final int[] keyCodes = {KeyEvent.VK_UP, KeyEvent.VK_DOWN, KeyEvent.VK_LEFT, KeyEvent.VK_RIGHT,
			KeyEvent.VK_SPACE, KeyEvent.VK_ENTER, KeyEvent.VK_ESCAPE, KeyEvent.VK_P, KeyEvent.VK_Q,
			KeyEvent.VK_W, KeyEvent.VK_E, KeyEvent.VK_R};
	
	// pointer position on the 800x400 screen
	public static int mousex;
	public static int mousey;
	
	public static void keySet(int keyCode, boolean b) {
		for(int i = 0; i < keyCodes.length; i++) {
			if(keyCodes[i] == keyCode) {
				keyState[i] = b;
			}
		}
	}
	
	public static void mouseSet(int button, boolean b) {
		if(button == MouseEvent.BUTTON1) {
			keyState[LEFTCLICK] = b;
		}
	}
	
	public static void update() {
		for(int i = 0; i < NUM_KEYS; i++) {
			prevKeyState[i] = keyState[i];
		}
	}
	
	public static boolean isKeyPressed(int i) {
		return keyState[i] && !prevKeyState[i];
	}
	
	public static boolean isMousePressed(int i) {
		return isKeyPressed(i);
	}
}
