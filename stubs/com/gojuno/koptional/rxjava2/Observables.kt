// Stands in for koptional's RxJava 2 extensions (com.gojuno.koptional.rxjava2, not served): filterSome.
package com.gojuno.koptional.rxjava2

import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import io.reactivex.Observable

fun <T : Any> Observable<out Optional<T>>.filterSome(): Observable<T> = ofType(Some::class.java).map { it.value as T }
