/*
 * Backs a read-only delegated property with the SavedStateHandle's StateFlow for one key, created
 * once; changes must go through the handle.
 */
package io.syvanor.savedstate

import androidx.lifecycle.SavedStateHandle

import kotlin.reflect.KProperty

import kotlinx.coroutines.flow.StateFlow

class DelegatedStateFlow<T>(
    savedStateHandle: SavedStateHandle,
    key: String,
    initialValue: T
) {
    private val stateFlow = savedStateHandle.getStateFlow(key, initialValue)

    operator fun getValue(self: Any?, property: KProperty<*>): StateFlow<T> {
        return stateFlow
    }
}
