/*
 * Routes a click to one of two navigation paths, chosen by kind. Kinds 0 and 1 treat target as a
 * MainActivity and either open the plan screen or show a thank-you toast. Any other kind treats
 * target as a HomeFragment and moves to the servers screen. Every path first reads the activity's
 * isNavigationBlocked flag and does nothing while it is set. The fragment path hides the soft
 * keyboard before navigating, and each of its steps catches and prints its own exceptions.
 */
package com.fenreto.vpn.wireguard.handler

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import valterex.vpnx.R
import com.fenreto.vpn.wireguard.handler.views.HomeFragment

/**
 * The type of target depends on kind, so a mismatched pair throws ClassCastException in onClick.
 */
class NavClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = target as MainActivity
                if (!activity.isNavigationBlocked) {
                    // An empty subscriptionPlan sends the user to pick a plan, and any non-empty
                    // value gets the premium toast instead.
                    if (activity.prefsStore.subscriptionPlan.isEmpty()) {
                        activity.navController.navigate(R.id.fragment_plan, null, null)
                    } else {
                        Toast.makeText(activity, "Thank you for being a premium member.", Toast.LENGTH_SHORT).show()
                    }
                }
            }

            1 -> {
                val activity = target as MainActivity
                if (!activity.isNavigationBlocked) {
                    if (activity.prefsStore.subscriptionPlan.isEmpty()) {
                        activity.navController.navigate(R.id.fragment_plan, null, null)
                    } else {
                        Toast.makeText(activity, "Thank you for being a premium member.", Toast.LENGTH_SHORT).show()
                    }
                }
            }

            else -> {
                val fragment = target as HomeFragment
                // The block flag comes from the fragment's host activity, so this cast also throws
                // if that host is not a MainActivity.
                if (!(fragment.hostActivity as MainActivity).isNavigationBlocked) {
                    val action = ActionOnlyNavDirections(R.id.action_homeFragment_to_fragment_servers)
                    try {
                        val navController = fragment.findNavController()
                        try {
                            // This is checked first because requireActivity throws when the
                            // fragment is detached.
                            if (fragment.activity != null) {
                                val currentFocus = fragment.requireActivity().currentFocus
                                if (currentFocus != null) {
                                    val service =
                                        fragment.requireActivity().getSystemService("input_method")
                                    service as InputMethodManager
                                    // Flag 0 hides the keyboard with no extra conditions.
                                    service.hideSoftInputFromWindow(currentFocus.windowToken, 0)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            // Only navigate when the current destination knows this action
                            if (navController.currentDestination?.getAction(action.actionId) != null) {
                                navController.navigate(action)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
