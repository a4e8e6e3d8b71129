package app.data

/**
 * Whether a newer app version may be skipped (Optional) or must be installed (Obligatory).
 */
enum class UpdateType {
    Optional,
    Obligatory
}
