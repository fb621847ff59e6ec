/*
 * A String callback whose invoke does nothing with the value it receives.
 */
package app.bets

object IgnoreStringLambda : Function1<String, Unit> {
    override fun invoke(value: String) {}
}
