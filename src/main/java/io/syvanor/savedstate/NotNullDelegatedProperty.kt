/*
 * Reads and writes one SavedStateHandle key directly on each access. A read throws
 * NullPointerException if the key holds no value.
 */
package io.syvanor.savedstate

import androidx.lifecycle.SavedStateHandle

import kotlin.reflect.KProperty

class NotNullDelegatedProperty<T : Any>(
    private val savedStateHandle: SavedStateHandle,
    private val key: String
) {
    operator fun getValue(self: Any?, property: KProperty<*>): T {
        return savedStateHandle.get<T>(key)!!
    }

    operator fun setValue(self: Any?, property: KProperty<*>, value: T) {
        savedStateHandle[key] = value
    }
}
