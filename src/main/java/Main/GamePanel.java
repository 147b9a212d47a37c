/*
 * addNotify starts the loop thread once the panel is displayable and registers the panel as its
 * own key and mouse listener. run then builds the off-screen image and the GameStateManager before
 * it loops. The listeners run on the event thread and only write to Keys, which the loop reads on
 * its next update.
 */
package Main;

import GameState.GameStateManager;

import Handlers.Keys;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.swing.JPanel;

/**
 * The 800x400 screen and the game loop: about 60 times a second the states update, the input of
 * this update becomes the last one's, and the frame is drawn to an image and then to the screen.
 */
public class GamePanel extends JPanel implements Runnable, KeyListener, MouseListener, MouseMotionListener {
	
	public static final int WIDTH = 800;
	public static final int HEIGHT = 400;
	
	private Thread thread;
	private boolean running;
	private int FPS = 60;
	/**
	 * 1000 / 60 truncates to 16 ms. A frame that takes 4 ms therefore sleeps 12, which caps the
	 * rate near 62 a second rather than 60.
	 */
	private long targetTime = 1000 / FPS;
	private static int averageFPS;
	
	private BufferedImage image;
	private Graphics2D g;
	
	private GameStateManager gsm;
	
	public GamePanel() {
		super();
		setPreferredSize(new Dimension(WIDTH, HEIGHT));
		setFocusable(true);
		requestFocus();
	}
	
	public void addNotify() {
		super.addNotify();
		// The guard keeps a second addNotify from starting another loop or registering the
		// listeners twice.
		if(thread == null) {
			thread = new Thread(this);
			addKeyListener(this);
			addMouseListener(this);
			addMouseMotionListener(this);
			thread.start();
		}
	}
	
	private void init() throws IOException {
		image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
		g = (Graphics2D) image.getGraphics();
		running = true;
		gsm = new GameStateManager();
	}
	
	public void run() {
		
		try {
			init();
		}
		catch(IOException e) {
			e.printStackTrace();
			return;
		}
		
		long start;
		long elapsed;
		long wait;
		long totalTime = 0;
		int frameCount = 0;
		
		while(running) {
			
			start = System.nanoTime();
			
			gsm.update();
			// This must come after gsm.update so that isKeyPressed sees this update's new presses.
			// Run first, it would copy the current state into the previous one, and no press would
			// ever register.
			Keys.update();
			gsm.draw(g);
			drawToScreen();
			
			elapsed = System.nanoTime() - start;
			wait = targetTime - elapsed / 1000000;
			// A frame that overran still sleeps: a 20 ms frame gives 16 - 20 = -4, which becomes
			// 5.
			if(wait < 0) wait = 5;
			
			try {
				Thread.sleep(wait);
			}
			catch(Exception e) {
				e.printStackTrace();
			}
			
			// the rate shown is the average over the last FPS frames
			totalTime += System.nanoTime() - start;
			frameCount++;
			if(frameCount == FPS) {
				// Average nanoseconds per frame, turned into milliseconds and then into a rate: 60
				// frames over 1,000,000,000 ns give about 16.67 ms each, so 60.
				averageFPS = (int) (1000.0 / ((totalTime / frameCount) / 1000000.0));
				frameCount = 0;
				totalTime = 0;
			}
		}
	}
	
	private void drawToScreen() {
		Graphics g2 = getGraphics();
		g2.drawImage(image, 0, 0, WIDTH, HEIGHT, null);
		// getGraphics hands out a new context every frame, so each one is disposed after use.
		g2.dispose();
	}
	
	public static int getFPS() { return averageFPS; }
	
	public void keyTyped(KeyEvent key) {}
	public void keyPressed(KeyEvent key) {
		Keys.keySet(key.getKeyCode(), true);
	}
	public void keyReleased(KeyEvent key) {
		Keys.keySet(key.getKeyCode(), false);
	}
	
	public void mousePressed(MouseEvent e) {
		Keys.mouseSet(e.getButton(), true);
	}
	public void mouseReleased(MouseEvent e) {
		Keys.mouseSet(e.getButton(), false);
	}
	public void mouseMoved(MouseEvent e) {
		Keys.mousex = e.getX();
		Keys.mousey = e.getY();
	}
	public void mouseDragged(MouseEvent e) {
		mouseMoved(e);
	}
	public void mouseClicked(MouseEvent e) {}
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}
}
