package b0

import kotlinx.coroutines.CoroutineScope

// Suspends on store.i.y, then collects the flow built from the store's state.
class x_2(private val store: N_2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (store.i.y as A6.m_2).X()
        // Collection starts only after the wait on store.i.y returns.
        val states = D6.I_2.e(store.g().c)
        states.b(D6.z_2(2, store))
    }
}
