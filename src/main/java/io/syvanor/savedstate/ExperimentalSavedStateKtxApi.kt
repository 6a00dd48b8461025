/*
 * Opt-in marker; using an annotated API without opting in is a compile error.
 */
package io.syvanor.savedstate

@Retention(AnnotationRetention.BINARY)
@RequiresOptIn(
    message = "This is experimental API. It could be removed or changed in the future.",
    level = RequiresOptIn.Level.ERROR
)
annotation class ExperimentalSavedStateKtxApi
