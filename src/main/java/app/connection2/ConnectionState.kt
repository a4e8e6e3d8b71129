/*
 * Connection phases shown to the app; isConnected is true only for Connected.
 */
package app.connection2

enum class ConnectionState {
    Disconnect,
    Scanning,
    Connecting,
    Connected;

    val isConnected: Boolean get() = this == Connected
}
