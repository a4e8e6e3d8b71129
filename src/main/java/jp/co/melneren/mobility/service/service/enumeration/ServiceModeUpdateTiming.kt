/*
 * Lists the events that can change the service mode, coded 1 to 9, and each constant answers two
 * questions itself: beUpdated says whether the event triggers an update, and updateServiceMode
 * gives the target mode. LoginAutoLogin is the only event with beUpdated false, and it yields
 * null. ExitVeldeVexTop is updated but also yields null, so callers must handle a null target even
 * when beUpdated is true. Only DrawerOneWayModeSelect and VeldeVexOneWay lead to OneWay; every
 * other event that names a mode leads to Share.
 */
package jp.co.melneren.mobility.service.service.enumeration

import app.data.CodedValue

/**
 * サービスモード更新タイミング
 */
enum class ServiceModeUpdateTiming(override val value: Int) :
    CodedValue {

    /**
     * 利用車外アプリ起動時
     */
    LoginExternalApps(1) {
        override fun beUpdated(): Boolean {
            return true
        }

        override fun updateServiceMode(): ServiceMode? {
            return ServiceMode.Share
        }
    },

    /**
     * ログイン時（自動）
     */
    LoginAutoLogin(2) {
        override fun beUpdated(): Boolean {
            return false
        }

        override fun updateServiceMode(): ServiceMode? {
            return null
        }
    },

    /**
     * ログイン時（手動）
     */
    LoginManualLogin(3) {
        override fun beUpdated(): Boolean {
            return true
        }

        override fun updateServiceMode(): ServiceMode? {
            return ServiceMode.Share
        }
    },

    /**
     * ドロアーワンウェイモード選択
     */
    DrawerOneWayModeSelect(4) {
        override fun beUpdated(): Boolean {
            return true
        }

        override fun updateServiceMode(): ServiceMode? {
            return ServiceMode.OneWay
        }
    },

    /**
     * ドロアーシェアモード選択
     */
    DrawerShareModeSelect(5) {
        override fun beUpdated(): Boolean {
            return true
        }

        override fun updateServiceMode(): ServiceMode? {
            return ServiceMode.Share
        }
    },

    /**
     * ログアウト：シェアモードとして扱う
     */
    Logout(6) {
        override fun beUpdated(): Boolean {
            return true
        }

        override fun updateServiceMode(): ServiceMode? {
            return ServiceMode.Share
        }
    },

    /**
     * 利用車開始：シェアモードとして扱う
     */
    VeldeVexShare(7) {
        override fun beUpdated(): Boolean {
            return true
        }

        override fun updateServiceMode(): ServiceMode? {
            return ServiceMode.Share
        }
    },

    /**
     * 利用車開始：ワンウェイモードとして扱う
     */
    VeldeVexOneWay(8) {
        override fun beUpdated(): Boolean {
            return true
        }

        override fun updateServiceMode(): ServiceMode? {
            return ServiceMode.OneWay
        }
    },

    /**
     * 利用車終了時
     */
    ExitVeldeVexTop(9) {
        override fun beUpdated(): Boolean {
            return true
        }

        override fun updateServiceMode(): ServiceMode? {
            return null
        }
    };

    /**
     * Both functions are abstract, so every constant must override them, and a new constant
     * without them does not compile.
     */
    abstract fun beUpdated(): Boolean
    /**
     * Null means the event names no target mode, as with LoginAutoLogin and ExitVeldeVexTop.
     */
    abstract fun updateServiceMode(): ServiceMode?
}
