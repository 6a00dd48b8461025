/*
 * Tests of the SavedStateHandle delegates: one test per job through a holder that delegates its
 * properties as a ViewModel would, then the rules those jobs rest on.
 */
package io.syvanor.savedstate

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SavedStateDelegatesTest {

    /**
     * The opt-in lets this holder use delegates that carry the ExperimentalSavedStateKtxApi
     * marker.
     */
    @OptIn(ExperimentalSavedStateKtxApi::class)
    private class Holder(handle: SavedStateHandle, scope: CoroutineScope) {
        /**
         * Each delegate uses its property's name as the handle key, as the tests show by reading
         * handle["name"], handle["count"] and so on after writing through the holder.
         */
        var name: String? by handle.nullable("initial")
        var note: String? by handle.nullable()
        var count: Int by handle.notNull(1)
        val text: MutableLiveData<String> by handle.liveData("initial")
        val unset: MutableLiveData<String> by handle.liveData()
        val level: StateFlow<Int> by handle.stateFlow(3)
        val query: MutableStateFlow<String> by handle.mutableStateFlow("initial", scope)
    }

    /**
     * The Unconfined dispatcher starts the syncing coroutines on the calling thread, so an
     * assertion can follow a write directly. JUnit builds a fresh test instance per test method,
     * so cancelling this scope in one test leaves the others unaffected.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    private fun holder(handle: SavedStateHandle) = Holder(handle, scope)

    @Test
    fun nullableReadsAndWritesItsKey() {
        val handle = SavedStateHandle()
        val holder = holder(handle)
        assertEquals("initial", holder.name)
        assertNull(holder.note)
        // A delegate with no initial value still leaves the key in the handle after a read,
        // holding null.
        assertTrue(handle.contains("note"))
        holder.name = "set"
        assertEquals("set", handle["name"])
        handle["name"] = null
        assertNull(holder.name)
    }

    @Test
    fun notNullReadsAndWritesItsKey() {
        val handle = SavedStateHandle()
        val holder = holder(handle)
        assertEquals(1, holder.count)
        holder.count = 5
        assertEquals(5, handle["count"])
        handle["count"] = 6
        assertEquals(6, holder.count)
    }

    @Test
    fun liveDataIsTheHandlesOwnBothWays() {
        val handle = SavedStateHandle()
        val holder = holder(handle)
        // Both reads must return the same MutableLiveData, so observers attached earlier keep
        // seeing updates.
        assertSame(holder.text, holder.text)
        assertEquals("initial", holder.text.value)
        holder.text.value = "set"
        assertEquals("set", handle["text"])
        handle["text"] = "from handle"
        assertEquals("from handle", holder.text.value)
    }

    @Test
    fun stateFlowFollowsTheHandle() {
        val handle = SavedStateHandle()
        val holder = holder(handle)
        assertEquals(3, holder.level.value)
        handle["level"] = 4
        assertEquals(4, holder.level.value)
    }

    @Test
    fun mutableStateFlowSyncsBothWaysUntilScopeIsCancelled() {
        val handle = SavedStateHandle()
        val holder = holder(handle)
        assertEquals("initial", holder.query.value)
        holder.query.value = "typed"
        assertEquals("typed", handle["query"])
        handle["query"] = "from handle"
        assertEquals("from handle", holder.query.value)
        // After cancellation, changes to the handle no longer reach the flow. The value stays at
        // "from handle" rather than becoming "after cancel".
        scope.cancel()
        handle["query"] = "after cancel"
        assertEquals("from handle", holder.query.value)
    }

    @Test
    fun getOrDefaultAndGetOrElseFallBackOnAbsentOrNull() {
        // "empty" is stored with a null value, so each fallback is checked for an absent key and
        // for a present key holding null.
        val handle = SavedStateHandle(mapOf("present" to "stored", "empty" to null))
        assertEquals("stored", handle.getOrDefault("present", "default"))
        assertEquals("default", handle.getOrDefault("absent", "default"))
        assertEquals("default", handle.getOrDefault("empty", "default"))
        // The counter shows that the lambda runs only when a fallback is needed: it stays 0 for
        // "present" and reaches 2 after "absent" and "empty".
        var calls = 0
        assertEquals("stored", handle.getOrElse("present") { calls++; "fallback" })
        assertEquals(0, calls)
        assertEquals("fallback", handle.getOrElse("absent") { calls++; "fallback" })
        assertEquals("fallback", handle.getOrElse("empty") { calls++; "fallback" })
        assertEquals(2, calls)
    }

    @Test
    fun restoredValuesWinOverInitials() {
        // "name" is restored as null, so this also checks that a stored null beats the "initial"
        // default instead of counting as absence.
        val restored = mapOf(
            "name" to null, "count" to 7, "text" to "restored", "level" to 9, "query" to "restored"
        )
        val handle = SavedStateHandle(restored)
        val holder = holder(handle)
        assertNull(holder.name)
        assertEquals(7, holder.count)
        assertEquals("restored", holder.text.value)
        assertEquals(9, holder.level.value)
        assertEquals("restored", holder.query.value)
    }

    @Test
    fun notNullThrowsOnAKeyWithNoValue() {
        val handle = SavedStateHandle()
        val holder = holder(handle)
        // With the key removed, a read must throw rather than fall back to the initial 1.
        handle.remove<Int>("count")
        assertThrows(NullPointerException::class.java) { holder.count }
    }

    @Test
    fun liveDataWithNullInitialLeavesTheKeyUnset() {
        val handle = SavedStateHandle()
        val holder = holder(handle)
        // liveData() without an initial value writes nothing. The LiveData has no value, and the
        // handle has no "unset" key.
        assertFalse(holder.unset.isInitialized)
        assertFalse(handle.contains("unset"))
    }
}
