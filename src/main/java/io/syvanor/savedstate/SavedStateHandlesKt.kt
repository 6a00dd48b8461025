/*
 * Lookup helpers that fall back when a key is absent or stores null; getOrElse calls its lambda
 * only in that case.
 */
@file:JvmName("SavedStateHandlesKt")

package io.syvanor.savedstate

import androidx.lifecycle.SavedStateHandle

fun <T> SavedStateHandle.getOrDefault(
    key: String,
    defaultValue: T
): T {
    return get<T>(key) ?: defaultValue
}

inline fun <T> SavedStateHandle.getOrElse(
    key: String,
    default: () -> T
): T {
    return get<T>(key) ?: default()
}
