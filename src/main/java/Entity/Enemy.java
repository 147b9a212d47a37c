package Entity;

/**
 * type 0 can be shot; type 1 only meets the ship. damage is added to the player's health on a
 * hit, so it is negative. score counts only for an enemy destroyed by hits.
 */
public abstract class Enemy extends GameObject {
	
	protected int health;
	protected int damage;
	protected int type;
	protected int score;
	
	protected boolean dead;
	protected boolean remove;
	protected boolean shoot;
	
	public int getDamage() { return damage; }
	public int getType() { return type; }
	
	/**
	 * id is the hit enemy's own ID, as every caller passes it.
	 */
	public void hit(int amount, int id) {
		if(dead) return;
		health -= amount;
		if(health <= 0) {
			health = 0;
			dead = true;
			remove = true;
		}
	}
	
	public boolean shouldRemove() { return remove; }
	public int getScore() { return dead ? score : 0; }
	
	public boolean shouldShoot() { return shoot; }
	public void setShoot(boolean b) { shoot = b; }
	
	public abstract void update();
}
