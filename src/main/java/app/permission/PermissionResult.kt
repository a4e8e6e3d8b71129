/*
 * Holds permission names split into granted and denied. Both lists default to empty, and only the
 * denied list is public.
 */
package app.permission

class PermissionResult(
    private val grantedList: List<String> = emptyList(),
    val deniedList: List<String> = emptyList(),
)
