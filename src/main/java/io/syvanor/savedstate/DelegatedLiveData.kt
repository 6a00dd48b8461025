/*
 * Backs a delegated property with the SavedStateHandle's MutableLiveData for one key; it is
 * fetched once and returned on every read.
 */
package io.syvanor.savedstate

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import kotlin.reflect.KProperty

class DelegatedLiveData<T>(
    savedStateHandle: SavedStateHandle,
    key: String,
    initialValue: T?
) {
    /**
     * With null, no default is passed, so an absent key leaves the LiveData unset.
     */
    private val liveData: MutableLiveData<T> = if (initialValue == null) {
        savedStateHandle.getLiveData(key)
    } else {
        savedStateHandle.getLiveData(key, initialValue)
    }

    operator fun getValue(self: Any?, property: KProperty<*>): MutableLiveData<T> {
        return liveData
    }
}
