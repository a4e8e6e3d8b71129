/*
 * createFragment calls NoticeFragment.newInstance each time it runs, and the override narrows the
 * return type to NoticeFragment?.
 */
package app.transition

import app.notice.NoticeFragment

/**
 * アプリ案内画面への遷移コマンド
 */
class AppInfoTransition: TransitionCommand() {
    override fun createFragment(): NoticeFragment? {
        return NoticeFragment.newInstance()
    }
}
