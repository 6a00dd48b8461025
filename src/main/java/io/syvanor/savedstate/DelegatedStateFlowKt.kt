/*
 * Entry points for delegating a property to a saved StateFlow keyed by the property's name. The
 * mutable variant needs a scope, whose lifetime bounds its two-way sync.
 */
@file:JvmName("DelegatedStateFlowKt")

package io.syvanor.savedstate

import androidx.lifecycle.SavedStateHandle

import kotlinx.coroutines.CoroutineScope

fun <T> SavedStateHandle.stateFlow(
    initialValue: T
): StateFlowDelegateProvider<T> {
    return StateFlowDelegateProvider(this, initialValue)
}

@ExperimentalSavedStateKtxApi
fun <T> SavedStateHandle.mutableStateFlow(
    initialValue: T,
    coroutineScope: CoroutineScope
): MutableStateFlowDelegateProvider<T> {
    return MutableStateFlowDelegateProvider(this, initialValue, coroutineScope)
}
