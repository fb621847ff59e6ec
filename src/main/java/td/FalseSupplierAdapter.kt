/*
 * Adapts a Kotlin lambda returning Boolean to the b_2.a_2 interface, so b() runs the lambda.
 * Equality and hash code follow the wrapped lambda, so two adapters around one lambda are equal.
 */
package td

import e4.b_2
import kotlin.jvm.internal.FunctionAdapter

class FalseSupplierAdapter(private val function: () -> Boolean) : b_2.a_2, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun b(): Boolean {
        return function()
    }

    override fun equals(other: Any?): Boolean {
        return other is b_2.a_2 && other is FunctionAdapter && function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
