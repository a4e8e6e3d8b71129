/*
 * Declares a Realm library module covering exactly the three persisted model classes.
 */
package jp.co.melneren.skbsdk;

import io.realm.annotations.RealmModule;

@RealmModule(classes = {SKBInfo.class, SKBLogInfo.class, SharedKeyInfo.class}, library = true)
class SKBDataModule {}
