/*
 * Lists five gesture states: none, drag, zoom, fling and animated zoom.
 */
package app.zoom

enum class GestureState {
  NONE,
  DRAG,
  ZOOM,
  FLING,
  ANIMATE_ZOOM
}
