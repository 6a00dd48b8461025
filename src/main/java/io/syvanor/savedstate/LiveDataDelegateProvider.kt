/*
 * Builds a DelegatedLiveData when a property is delegated, using the property's name as the handle
 * key, so renaming the property changes the saved key.
 */
package io.syvanor.savedstate

import androidx.lifecycle.SavedStateHandle

import kotlin.reflect.KProperty

class LiveDataDelegateProvider<T>(
    private val savedStateHandle: SavedStateHandle,
    private val initialValue: T?
) {
    operator fun provideDelegate(
        self: Any?,
        property: KProperty<*>
    ): DelegatedLiveData<T> {
        val key = property.name
        return DelegatedLiveData(savedStateHandle, key, initialValue)
    }
}
