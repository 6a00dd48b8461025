/*
 * Entry points for delegating a property to a plain value stored in a SavedStateHandle under the
 * property's name. The notNull variant requires a non-null default.
 */
@file:JvmName("DelegatedPropertyKt")

package io.syvanor.savedstate

import androidx.lifecycle.SavedStateHandle

fun <T> SavedStateHandle.nullable(
    initialValue: T? = null
): NullableDelegatedPropertyProvider<T> {
    return NullableDelegatedPropertyProvider(this, initialValue)
}

fun <T : Any> SavedStateHandle.notNull(
    initialValue: T
): NotNullDelegatedPropertyProvider<T> {
    return NotNullDelegatedPropertyProvider(this, initialValue)
}
