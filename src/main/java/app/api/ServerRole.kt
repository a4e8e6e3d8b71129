package app.api

/**
 * The server an API belongs to; error handling branches on it.
 */
enum class ServerRole {
    OneId,
    Gmo,
    Central,
    WebView,
    GoogleApi,
}
