/*
 * Declares five connection stages, from BeforeStart to End, in ordinal order.
 */
package jp.co.melneren.mobility.service.storage.model.reservation

enum class ConnectionStage {
    BeforeStart, Ready, Connecting, Connected, End
}
