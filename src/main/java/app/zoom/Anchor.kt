/*
 * Names three anchor positions: the centre, the top-left corner and the bottom-right corner.
 */
package app.zoom

enum class Anchor {
  CENTER,
  TOP_LEFT,
  BOTTOM_RIGHT
}
