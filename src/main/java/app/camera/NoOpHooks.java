/*
 * Supplies a static method that takes no input and performs no action.
 */
package app.camera;

public final class NoOpHooks {
    // Intentionally empty.
    public static void doNothing() {
    }
}
