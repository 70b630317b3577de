/*
 * The three states that decide which GameScreen panels update, draw and take input.
 */
package app.game;

public enum GameState {
   mState_1001,
   mState_1006,
   mState_1007
}
