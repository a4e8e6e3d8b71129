/*
 * Holds a screen configuration that BaseFragment reads, plus one mutable titleResId whose changes
 * are pushed through an Rx subject. Builder collects the flags and ids and rejects inconsistent
 * combinations. It then sets titleResId after construction, so that value is emitted before anyone
 * can subscribe.
 */
package app.ui

import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

open class FragmentSetting(
    enabledToolBar: Boolean,
    enabledHomeAsUp: Boolean,
    enabledDrawer: Boolean,
    val title: String?,
    val customViewResId: Int?,
    val menuResId: Int?
) {
    val isToolbarEnabled: Boolean = enabledToolBar
    val isHomeAsUpEnabled: Boolean = enabledHomeAsUp
    val isDrawerEnabled: Boolean = enabledDrawer

    /**
     * Each assignment emits Some(id) or None, even when the value is unchanged.
     */
    var titleResId: Int? = null
        set(value) {
            field = value
            titleResIdSubject.onNext(if (value != null) Some(value) else None)
        }
    /**
     * Serialized so that onNext calls from several threads reach subscribers one at a time.
     */
    private val titleResIdSubject: Subject<Optional<Int>> = PublishSubject.create<Optional<Int>>().toSerialized()
    /**
     * Emissions move to the computation scheduler; subscribers that need the main thread must
     * observe on it again, as BaseFragment does.
     */
    val titleResIdObservable: Observable<Optional<Int>> = titleResIdSubject.observeOn(Schedulers.computation())

    open class Builder {
        private var toolbarEnabled = false
        private var homeAsUpEnabled = false
        private var drawerEnabled = false
        private var titleResId: Int? = null
        private var title: String? = null
        private var customViewResId: Int? = null
        private var menuResId: Int? = null

        fun setToolbarEnabled(toolbarEnabled: Boolean) = apply {
            this.toolbarEnabled = toolbarEnabled
        }

        fun setHomeAsUpEnabled(homeAsUpEnabled: Boolean) = apply {
            this.homeAsUpEnabled = homeAsUpEnabled
        }

        fun setDrawerEnabled(drawerEnabled: Boolean) = apply {
            this.drawerEnabled = drawerEnabled
        }

        fun setTitleResId(titleResId: Int?) = apply {
            this.titleResId = titleResId
        }

        fun setCustomViewResId(customViewResId: Int?) = apply {
            this.customViewResId = customViewResId
        }

        fun setMenuResId(menuResId: Int?) = apply {
            this.menuResId = menuResId
        }

        open fun build(): FragmentSetting {
            // require(false) throws IllegalArgumentException with the given message, for example
            // when the toolbar is off but home-as-up is on.
            if (!toolbarEnabled && homeAsUpEnabled) require(false) {
                "disable toolbar. but enable home as up."
            }
            // A title resource and a literal title given together are rejected.
            if (titleResId != null && title != null) {
                require(false) {
                    "titleResId is not null. title is not null."
                }
            }
            return FragmentSetting(
                toolbarEnabled,
                homeAsUpEnabled,
                drawerEnabled,
                title,
                customViewResId,
                menuResId
            ).apply {
                // Assigned through the setter so the subject emits; with no subscriber yet, this
                // value is readable only through the property.
                this.titleResId = this@Builder.titleResId
            }
        }
    }
}
