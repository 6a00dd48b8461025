/*
 * Builds a DelegatedMutableStateFlow when a property is delegated, keyed by the property's name.
 * Each delegated property starts its own observer and collector in coroutineScope.
 */
package io.syvanor.savedstate

import androidx.lifecycle.SavedStateHandle

import kotlin.reflect.KProperty

import kotlinx.coroutines.CoroutineScope

@ExperimentalSavedStateKtxApi
class MutableStateFlowDelegateProvider<T>(
    private val savedStateHandle: SavedStateHandle,
    private val initialValue: T,
    private val coroutineScope: CoroutineScope
) {
    operator fun provideDelegate(
        self: Any?,
        property: KProperty<*>
    ): DelegatedMutableStateFlow<T> {
        val key = property.name
        return DelegatedMutableStateFlow(
            savedStateHandle,
            key,
            initialValue,
            coroutineScope
        )
    }
}
