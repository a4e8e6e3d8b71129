/*
 * Binds a View's clicks to a ControlledRelay command. The view's enabled state mirrors the relay's
 * enabled flag, and a click emits the bound parameter only while the relay is enabled. A
 * property-changed callback keeps that mirror in sync. The relay is also given a cancellation hook
 * that unregisters the callback; when that hook runs is up to ControlledRelay.
 */
package app.adapters

import android.view.View
import androidx.databinding.BindingAdapter
import androidx.databinding.Observable
import androidx.databinding.Observable.OnPropertyChangedCallback
import app.livedata.ControlledRelay
import app.logging.Logger
import kotlin.jvm.JvmStatic

object CommandBindings {
    @JvmStatic
    @BindingAdapter("command", "commandParameter")
    fun <T> View.bindClickCommand(rxCommand: ControlledRelay<T>, t: T) {
        Logger.log("setOnClick %s %s %s", this, rxCommand, t)

        // The current state is copied first because the callback below fires only on later
        // changes.
        isEnabled = rxCommand.isEnabled
        setOnClickListener {
            invokeCommand(rxCommand, t, it)
        }

        val callback: OnPropertyChangedCallback = object : OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                isEnabled = rxCommand.isEnabled
            }
        }
        rxCommand.enabled.addOnPropertyChangedCallback(callback)
        rxCommand.setCancellable {
            removeCommandCallback(rxCommand, callback)
        }
    }

    private fun <T> invokeCommand(rxCommand: ControlledRelay<T>, o: T, view: View?) {
        if (rxCommand.isEnabled) {
            Logger.log("send %s", o)
            // A null parameter throws IllegalArgumentException here, but only after the enabled
            // check, so a disabled command ignores a null parameter.
            requireNotNull(o) { "parameter is null" }
            rxCommand.emit(o)
        }
    }

    private fun <T> removeCommandCallback(rxCommand: ControlledRelay<T>, callback: OnPropertyChangedCallback) {
        rxCommand.enabled.removeOnPropertyChangedCallback(callback)
    }
}
