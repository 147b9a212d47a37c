/*
 * Declares an empty class with no state or behavior.
 */
package GameState;

public class PauseState {}
