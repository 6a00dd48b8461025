/*
 * Reads and writes one SavedStateHandle key directly on each access; an absent key reads as null,
 * the same as a stored null.
 */
package io.syvanor.savedstate

import androidx.lifecycle.SavedStateHandle

import kotlin.reflect.KProperty

class NullableDelegatedProperty<T>(
    private val savedStateHandle: SavedStateHandle,
    private val key: String
) {
    operator fun getValue(self: Any?, property: KProperty<*>): T? {
        return savedStateHandle[key]
    }

    operator fun setValue(self: Any?, property: KProperty<*>, value: T?) {
        savedStateHandle[key] = value
    }
}
