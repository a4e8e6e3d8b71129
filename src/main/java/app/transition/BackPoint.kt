package app.transition

/**
 * Target of a BackTransition; OneBefore is the no-argument default.
 */
enum class BackPoint {
    /** Back stackに記録されている最初の画面に遷移. */
    First,

    /** Back stackに記録されている間際の画面（= １つ前の画面）に遷移. */
    OneBefore
}
