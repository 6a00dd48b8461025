/*
 * Backs a delegated property with a MutableStateFlow that mirrors the SavedStateHandle LiveData
 * for one key. The init block forwards LiveData changes into the flow through a forever observer.
 * It also launches a collector in the given scope that writes flow changes back, and cancelling
 * that scope removes the observer.
 */
package io.syvanor.savedstate

import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle

import kotlin.reflect.KProperty

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

@ExperimentalSavedStateKtxApi
class DelegatedMutableStateFlow<T>(
    savedStateHandle: SavedStateHandle,
    key: String,
    initialValue: T,
    coroutineScope: CoroutineScope
) {
    private val mutableStateFlow: MutableStateFlow<T>

    init {
        val liveData = savedStateHandle.getLiveData(key, initialValue)
        // Starts from initialValue, but observeForever delivers any restored value at once and
        // replaces it.
        val stateFlow = MutableStateFlow(initialValue)

        // Keep the saved LiveData and the StateFlow in sync in both directions.
        val observer = Observer<T> { value ->
            if (value != stateFlow.value) {
                stateFlow.value = value
            }
        }
        liveData.observeForever(observer)

        coroutineScope.launch {
            stateFlow
                .onCompletion { liveData.removeObserver(observer) }
                .collect {
                    // The equality checks stop the echo: a flow write reaches the LiveData, and
                    // its observer then sees an equal value and does nothing.
                    if (it != liveData.value) {
                        liveData.value = it
                    }
                }
        }

        mutableStateFlow = stateFlow
    }

    operator fun getValue(self: Any?, property: KProperty<*>): MutableStateFlow<T> {
        return mutableStateFlow
    }
}
