/*
 * Adapts a one-argument lambda into an Observer that passes each changed value to it, with
 * equality and hashing following the wrapped lambda instead of the wrapper.
 */
package com.fenreto.vpn.wireguard.handler.views

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
	private val kind: Int,
	private val callback: (Any?) -> Unit
) : Observer<Any?>,
	FunctionAdapter {

	override fun getFunctionDelegate(): Function<*> = callback

	override fun onChanged(value: Any?) = callback(value)
	/**
	 * Two observers are equal when their function delegates are equal, which keeps equals
	 * consistent with hashCode.
	 */
	override fun equals(other: Any?): Boolean =
		other is Observer<*> &&
				other is FunctionAdapter &&
				callback == other.getFunctionDelegate()
	override fun hashCode(): Int {
		return callback.hashCode()
	}
}
