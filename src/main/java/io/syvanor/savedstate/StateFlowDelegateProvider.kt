/*
 * Builds a DelegatedStateFlow when a property is delegated, using the property's name as the
 * handle key and initialValue as the default for an absent key.
 */
package io.syvanor.savedstate

import androidx.lifecycle.SavedStateHandle

import kotlin.reflect.KProperty

class StateFlowDelegateProvider<T>(
    private val savedStateHandle: SavedStateHandle,
    private val initialValue: T
) {
    operator fun provideDelegate(
        self: Any?,
        property: KProperty<*>
    ): DelegatedStateFlow<T> {
        val key = property.name
        return DelegatedStateFlow(savedStateHandle, key, initialValue)
    }
}
