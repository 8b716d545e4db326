/*
 * Narrows the base fragment's untyped binding to T through unchecked casts, so a binding of the
 * wrong class fails only where it is used as T, not at the cast.
 */
package com.fenreto.vpn.wireguard.handler.views

import androidx.databinding.ViewDataBinding

/**
 * The plan screen's base: base.BaseFragment (through its Hilt base) with the binding typed as T and
 * bound through bindViews.
 */
abstract class BaseFragment<T : ViewDataBinding>(layoutId: Int) : HiltPlanFragmentBase(layoutId) {
    abstract fun bindViews(binding: T)

    abstract override fun inflateBinding(): T

    @Suppress("UNCHECKED_CAST")
    override fun getBinding(): T = super.getBinding() as T

    @Suppress("UNCHECKED_CAST")
    override fun bind(binding: ViewDataBinding) = bindViews(binding as T)
}
