package app.ui

/**
 * Starting values of view-model fields before anything is loaded.
 */
object InitialValues {
    /** Text shown before a message arrives: none. */
    fun text(): String = ""
}
