/*
 * Creates a NotNullDelegatedProperty keyed by the property's name. It writes initialValue into the
 * handle only when the key is absent, so a restored value is kept.
 */
package io.syvanor.savedstate

import androidx.lifecycle.SavedStateHandle

import kotlin.reflect.KProperty

class NotNullDelegatedPropertyProvider<T : Any>(
    private val savedStateHandle: SavedStateHandle,
    private val initialValue: T
) {
    operator fun provideDelegate(
        self: Any?,
        property: KProperty<*>
    ): NotNullDelegatedProperty<T> {
        return NotNullDelegatedProperty<T>(
            savedStateHandle,
            property.name
        ).also {
            if (!savedStateHandle.contains(property.name)) {
                savedStateHandle[property.name] = initialValue
            }
        }
    }
}
