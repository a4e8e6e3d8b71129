/*
 * Stores a SavedStateOwner on a view as a tag keyed by TagIds.viewTreeOwner, replacing any earlier
 * value.
 */
package savedstate

import android.view.View

fun View.setViewTreeOwner(owner: SavedStateOwner) {
    setTag(TagIds.viewTreeOwner, owner)
}
