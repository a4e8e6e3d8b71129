// Stands in for RxProperty (jp.keita.kagurazaka.rxproperty, not served): the parameter of commands that carry none.
package jp.keita.kagurazaka.rxproperty

enum class NoParameter { INSTANCE }
