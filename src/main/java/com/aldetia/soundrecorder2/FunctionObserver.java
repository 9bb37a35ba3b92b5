package com.aldetia.soundrecorder2;

import androidx.lifecycle.Observer;

import q6.l_2;

import r6.f_2;
import r6.i_2;

/**
 * Adapts a function object to Observer. Equality and hashCode follow the wrapped function, so two
 * wrappers of the same function compare equal.
 */
final class FunctionObserver implements Observer, f_2 {
    private final l_2 function;

    public FunctionObserver(l_2 function) {
        i_2.e(function, "function");
        this.function = function;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof Observer) || !(other instanceof f_2)) {
            return false;
        }   else { return i_2.a(this.getFunctionDelegate(), ((f_2)other).getFunctionDelegate()); }
    }

    @Override
    public final c6.a getFunctionDelegate() {
        return function;
    }

    @Override
    public final int hashCode() { return this.getFunctionDelegate().hashCode(); }

    /**
     * Every emitted value, including null, is passed straight to the function.
     */
    @Override
    public final void onChanged(Object p0) { function.b(p0); }
}
