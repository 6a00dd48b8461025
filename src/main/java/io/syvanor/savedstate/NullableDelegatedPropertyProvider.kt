/*
 * Creates a NullableDelegatedProperty keyed by the property's name. It writes initialValue, which
 * may be null, only when the key is absent.
 */
package io.syvanor.savedstate

import androidx.lifecycle.SavedStateHandle

import kotlin.reflect.KProperty

class NullableDelegatedPropertyProvider<T>(
    private val savedStateHandle: SavedStateHandle,
    private val initialValue: T?
) {
    operator fun provideDelegate(
        self: Any?,
        property: KProperty<*>
    ): NullableDelegatedProperty<T> {
        return NullableDelegatedProperty<T>(
            savedStateHandle,
            property.name
        ).also {
            // A stored null still counts as present, so a later delegation keeps it.
            if (!savedStateHandle.contains(property.name)) {
                savedStateHandle[property.name] = initialValue
            }
        }
    }
}
