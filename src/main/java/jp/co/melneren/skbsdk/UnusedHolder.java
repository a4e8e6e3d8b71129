/*
 * Declares a public final class with no fields or methods.
 */
package jp.co.melneren.skbsdk;

public final class UnusedHolder {
}
