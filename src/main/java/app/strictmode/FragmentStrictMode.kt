/*
 * Checks fragment reuse against a strict mode policy. checkFragmentReuse builds and logs the
 * violation, then gets the policy from findPolicy. It stops unless the policy has
 * DETECT_FRAGMENT_REUSE, and calls performPenalty when isViolationAllowed returns true. The
 * penalty only acts on PENALTY_DEATH, running on the host handler's thread when the fragment is
 * added.
 */
package app.strictmode

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.strictmode.FragmentReuseViolation
import androidx.fragment.app.strictmode.Violation
import app.dispatch.DispatchRunnable
import md.ListUtils2

/**
 * Checks fragments against a [FragmentStrictModePolicy] and applies the policy's penalties
 * when a [Violation] is detected.
 */
@Suppress("unused")
object FragmentStrictMode {
    val defaultPolicy = FragmentStrictModePolicy.DEFAULT

    /**
     * Walks up the fragment's parents and returns the default [FragmentStrictModePolicy].
     */
    fun findPolicy(fragment: Fragment): FragmentStrictModePolicy {
        // The loop visits the fragment and each ancestor but keeps nothing, so the result is
        // defaultPolicy whatever the chain.
        var current: Fragment? = fragment
        while (current != null) {
            if (current.isAdded) {
                current.parentFragmentManager
            }
            current = current.parentFragment
        }
        return defaultPolicy
    }

    fun performPenalty(policy: FragmentStrictModePolicy, violation: Violation) {
        val fragment = violation.fragment
        val name = fragment.javaClass.name
        policy.allowedFlags.contains(FragmentStrictMode_Penalty.PENALTY_LOG)
        if (policy.allowedFlags.contains(FragmentStrictMode_Penalty.PENALTY_DEATH)) {
            val runnable = DispatchRunnable(3, name, violation)
            if (fragment.isAdded) {
                val handler = fragment.parentFragmentManager.host.handler
                // Runs at once when already on the handler's looper; otherwise it posts the
                // runnable to that thread.
                if (handler.looper == Looper.myLooper()) {
                    runnable.run()
                } else {
                    handler.post(runnable)
                }
            } else {
                // parentFragmentManager is only reachable while the fragment is added, so here the
                // runnable runs on the calling thread.
                runnable.run()
            }
        }
    }

    /**
     * Touches the violation's fragment when fragment logging is enabled.
     */
    fun logViolation(violation: Violation) {
        if (FragmentManager.isLoggingEnabled(3)) {
            val name = violation.fragment.javaClass.name
        }
    }

    /**
     * Reports a [FragmentReuseViolation] for [fragment] if the policy detects fragment reuse
     * and the violation is not allowed for the fragment's class.
     */
    fun checkFragmentReuse(fragment: Fragment, previousFragmentId: String) {
        val violation = FragmentReuseViolation(fragment, previousFragmentId)
        logViolation(violation)
        val fragmentPolicy = findPolicy(fragment)
        // The default policy has an empty flag set, so with it the check returns here.
        if (!fragmentPolicy.allowedFlags.contains(FragmentStrictMode_Penalty.DETECT_FRAGMENT_REUSE)) {
            return
        }
        if (isViolationAllowed(fragmentPolicy, fragment.javaClass, FragmentReuseViolation::class.java)) {
            performPenalty(fragmentPolicy, violation)
        }
    }

    fun isViolationAllowed(
        fragmentPolicy: FragmentStrictModePolicy,
        fragmentClass: Class<*>,
        violationClass: Class<*>
    ): Boolean {
        val name = fragmentClass.name
        // A class name with no entry yields true, which lets the penalty proceed.
        val allowedClasses = fragmentPolicy.allowedViolations[name] ?: return true
        // Returns false when the violation's direct superclass is not Violation itself and
        // ListUtils2.containsSuperclass reports a match.
        if (violationClass.superclass != Violation::class.java &&
            ListUtils2.containsSuperclass(allowedClasses, violationClass.superclass)
        ) {
            return false
        }
        return !allowedClasses.contains(violationClass)
    }
}
