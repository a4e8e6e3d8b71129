/*
 * Predicate that is true while a count is below four: 3 passes, 4 fails.
 */
package app.cards

internal object CardLimitPredicate : (Int) -> Boolean {

    override fun invoke(count: Int): Boolean {
        return count < 4
    }
}
