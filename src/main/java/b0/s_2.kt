/*
 * Builds the store's data flow. It reads the current state on the store's context, emits its value
 * or rethrows its failure, then forwards later updates to the same collector through a chain of D6
 * operators.
 */
package b0

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

// Emits the store's current data if there is any, then collects the follow-up flow into the same collector.
class s_2(private val store: N_2) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val state = withContext(store.c.i(), F_2(store, null)) as Y_2
        when (state) {
            is c_2 -> collector.emit(state.b)
            is Z_2 -> throw IllegalStateException(
                "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
            )
            is Q_2 -> throw state.b
            is O_2 -> return
        }
        val source = store.h.x as D6.M_2
        val started = D6.p_2(n_2(store, null), 0, source)
        val filtered = D6.p_2(started, 4, o_2(2, null))
        val mapped = D6.p_2(filtered, 3, p_2(state, null))
        val updates = D6.n_2(D6.E_2(1, mapped), q_2(store))
        // A collector of type D6.O_2 rethrows its stored q before any update is collected.
        if (collector is D6.O_2) {
            throw collector.q
        }
        updates.b(collector)
    }
}
