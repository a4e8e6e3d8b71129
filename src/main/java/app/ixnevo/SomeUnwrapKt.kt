/*
 * Turns a stream of Optionals into a stream of only the Some values.
 */
package app.ixnevo

import io.reactivex.Observable
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some

@Suppress("UNCHECKED_CAST")
fun <T : Any> Observable<out Optional<out T>>.unwrapSome(): Observable<T> = ofType(Some::class.java).map { it.value } as Observable<T>
