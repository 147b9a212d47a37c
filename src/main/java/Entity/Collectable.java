package Entity;

/**
 * A pickup drifting left; it is removed once picked up, stopped or off the left edge.
 */
public abstract class Collectable extends GameObject {
	
	protected boolean remove;
	
	public boolean shouldRemove() { return remove; }
	public void setRemove(boolean b) { remove = b; }
	
	/**
	 * Only power-ups carry a power.
	 */
	public int getPower() { return 0; }
	
	public void update() {
		checkTileMapCollision();
		setPosition(xdest, ydest);
		
		if(dx == 0 || xdest < -10) {
			remove = true;
		}
	}
}
