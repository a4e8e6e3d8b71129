/*
 * Keeps a scope for this view model's lifetime. When cleared, it calls the scope's c() only if l()
 * returns true, then drops the reference either way.
 */
package app.scope2

import androidx.lifecycle.ViewModel
import hd.a_2

class ScopeViewModel : ViewModel() {
    var scope: a_2? = null
    
    override fun onCleared() {
        super.onCleared()
        scope?.let { _scope ->
            if (_scope.l()) {
                _scope.h().a("Closing scope " + this.scope)
                _scope.c()
            }
        }
        scope = null
    }
}
