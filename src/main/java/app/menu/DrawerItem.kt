/*
 * Holds one entry of the navigation drawer menu. Its id picks both the row layout and the click
 * action, and link is the address that browser entries open. Equality and hashing use all six
 * properties. link, authenticated and userStatus can be reassigned after construction, and the
 * click handler writes a default into userStatus.
 */
package app.menu

import jp.co.melneren.mobility.service.service.enumeration.user.UserStatus

/**
 * メニュー項目モデルクラス
 *
 *
 * @param id メニュー項目ID
 * [R.id.nav_usage_guide],[R.id.nav_payment_info],[R.id.nav_in_trouble]
 * [R.id.nav_supported_devices],[R.id.nav_license_info],[R.id.nav_notice]
 * [R.id.nav_related_link],[R.id.nav_oneway_service_link],[R.id.nav_about_charge]
 * [R.id.nav_app_contract],[R.id.nav_privacy_policy],[R.id.nav_footer]
 * @param name メニュー表示名文字列
 * @param link リンク先URL
 * @param isDivider Divider表示項目 = true
 */
class DrawerItem(
    val id: Int = -1,
    val name: String = "",
    var link: String = "",
    val isDivider: Boolean = false,
    var authenticated: Boolean = false,
    var userStatus: UserStatus? = null,
) {
    /**
     * Two items are equal only when all six properties match, so the same id with a different
     * link, login state or user status counts as a different item.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DrawerItem) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (link != other.link) return false
        if (isDivider != other.isDivider) return false
        if (authenticated != other.authenticated) return false
        if (userStatus != other.userStatus) return false

        return true
    }

    /**
     * Combines the same six properties by multiplying by 31 and adding each one, with Int overflow
     * wrapping. Booleans count as 1 or 0 and a null userStatus counts as 0, so equal items always
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + link.hashCode()
        result = 31 * result + (if (isDivider) 1 else 0)
        result = 31 * result + (if (authenticated) 1 else 0)
        result = 31 * result + (userStatus?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DrawerItem(id=$id, name=$name, link=$link, isDivider=$isDivider, authenticated=$authenticated, userStatus=$userStatus)"
    }
}
