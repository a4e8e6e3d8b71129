package io.bytes

import okio.SegmentedByteString

/**
 * Searches this array between `fromIndex` (inclusive) and `toIndex` (exclusive) for `value`.
 * Returns its index if found, otherwise `-(insertion point) - 1`.
 */
internal fun IntArray.binarySearchInts(value: Int, fromIndex: Int, toIndex: Int): Int {
    var lo = fromIndex
    var hi = toIndex - 1

    while (lo <= hi) {
        // ushr keeps the midpoint correct even if lo + hi overflows Int.
        val mid = (lo + hi).ushr(1)

        if (this[mid] < value) {
            lo = mid + 1
        } else {
            if (this[mid] > value) {
                hi = mid - 1
            } else {
                return mid
            }
        }
    }
    // On a miss, the insertion point lo is encoded as a negative number, so it can never be
    // confused with a found index.
    return -lo - 1
}

/**
 * Returns the index of the segment that contains the byte at `offset`, found by searching the
 * cumulative offsets in [SegmentedByteString.E] for `offset + 1`.
 */
fun SegmentedByteString.segmentIndexOf(offset: Int): Int {
    val resultIndex = E().binarySearchInts(offset + 1, 0, F().size)
    // On a miss, inv() gives the insertion point. For entries [3, 7]: offset 2 searches 3 and hits
    // index 0. Offset 3 searches 4, misses, and inv() gives 1.
    return if (resultIndex >= 0) resultIndex else resultIndex.inv()
}
