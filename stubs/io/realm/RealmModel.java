package io.realm;

/**
 * Stand-in for Realm's marker interface of model classes (Realm's natives cannot run on the JVM).
 */
public interface RealmModel {
}
