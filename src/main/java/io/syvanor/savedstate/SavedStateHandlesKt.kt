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
    val value: T = get<T>(key) ?: defaultValue
    return value
}

inline fun <T> SavedStateHandle.getOrElse(
    key: String,
    default: () -> T
): T {
    val value: T = get<T>(key) ?: default.invoke()
    return value
}
