package b0

// Returns the result of the source's suspending b().
class u_2(private val source: E_2) : suspend () -> Any? {
    /**
     * The caller suspends until source.b() returns, and its result passes through unchanged.
     */
    override suspend fun invoke(): Any? {
        return source.b()
    }
}
