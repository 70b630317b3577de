/*
 * An empty tag interface with no methods, implemented by SceneView.
 */
package app.dialog.marker;

public interface Marker {
}
