// Stands in for RxProperty (jp.keita.kagurazaka.rxproperty, not served). The app holds the same classes
// under its own names, the ones its data bindings read: RxProperty is app.livedata.ObservableValue,
// ReadOnlyRxProperty is BindableValue, RxCommand is ControlledRelay and NoParameter is ClickSignal.
package jp.keita.kagurazaka.rxproperty

typealias RxProperty<T> = app.livedata.ObservableValue<T>
typealias ReadOnlyRxProperty<T> = app.livedata.BindableValue<T>
typealias RxCommand<T> = app.livedata.ControlledRelay<T>
typealias NoParameter = app.livedata.ClickSignal
