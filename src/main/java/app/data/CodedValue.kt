package app.data

/**
 * An enum constant that travels as an integer code (see EnumJsonAdapter).
 */
interface CodedValue {
    val value: Int
}
