/*
 * Holds one BLE operation: target UUID, data as text and bytes, and its kind.
 */
package jp.co.melneren.skbsdk;

class BleOperation {
    String uuid;
    String data;
    byte[] bytes;
    BleOperation.OperationKind operation;

    enum OperationKind {
        READ,
        WRITE,
        NOTIFY,
        INDICATE
    }
}
