package app.config;

/**
 * Held by GameSettings; no caller reads anything from it.
 */
public final class StateHolder {
}
