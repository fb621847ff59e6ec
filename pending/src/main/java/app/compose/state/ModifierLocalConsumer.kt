package app.compose.state

interface ModifierLocalConsumer : androidx.compose.ui.e_2.b_2 {
    /**
     * collectAffected queues nodes whose n is a ModifierLocalConsumer and whose q holds the
     * changed key.
     */
    fun consume(scope: ModifierLocalReadScope)
}
