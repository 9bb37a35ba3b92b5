/*
 * Adapts a Kotlin one-argument function into a LiveData Observer by passing each changed value to
 * the function. equals and hashCode both go through the wrapped function, so two wrappers around
 * the same function compare equal and hash alike. This lets an observer be matched by its function
 * rather than by the wrapper's identity.
 */
package com.aldetia.soundrecorder2;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class FunctionObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    public FunctionObserver(Function1 function) {
        // Fails at construction on a null function, rather than later on the first change.
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final boolean equals(Object other) {
        // Equality needs both the Observer and the FunctionAdapter types; then the delegates are
        // compared with Intrinsics.areEqual.
        if (!(other instanceof Observer) || !(other instanceof FunctionAdapter)) {
            return false;
        }   else { return Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter)other).getFunctionDelegate()); }
    }

    @Override
    public final kotlin.Function getFunctionDelegate() {
        return function;
    }

    @Override
    public final int hashCode() { return this.getFunctionDelegate().hashCode(); }

    @Override
    public final void onChanged(Object p0) { function.invoke(p0); }
}
