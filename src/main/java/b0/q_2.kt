package b0

// Two suspend lambdas share this class: kind 0 calls N_2.b on the store, kind 1 calls d0.c_2.a on its first argument.
class q_2 private constructor(private val kind: Int, private val store: N_2?) : suspend (Any?, Any?) -> Any? {
    constructor(store: N_2) : this(0, store)
    constructor() : this(1, null)

    override suspend fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            0 -> {
                N_2.b(store as N_2)
                // Kind 0 returns Unit whatever N_2.b yields; only kind 1 passes its call's result
                // through.
                Unit
            }
            else -> d0.c_2.a(first as d0.c_2)
        }
    }
}
