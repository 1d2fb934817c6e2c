/*
 * Dispose result for a DisposableEffect: disposing it detaches the given observer from the owner's
 * lifecycle, so that the observer stops receiving lifecycle events.
 */
package com.dordevex.badlock

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class OnDisposeResult(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
