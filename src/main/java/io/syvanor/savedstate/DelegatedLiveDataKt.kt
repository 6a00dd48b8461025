/*
 * Entry point for delegating a property to a saved LiveData keyed by the property's name.
 */
@file:JvmName("DelegatedLiveDataKt")

package io.syvanor.savedstate

import androidx.lifecycle.SavedStateHandle

fun <T> SavedStateHandle.liveData(
    initialValue: T? = null
): LiveDataDelegateProvider<T> {
    return LiveDataDelegateProvider(this, initialValue)
}
