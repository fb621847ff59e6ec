/*
 * attachSink takes a MyBetsViewState; getSink returns one, declared non-null.
 */
package app.data.repository

import app.models.MyBetsViewState

interface SessionSink {

    fun attachSink(state: MyBetsViewState)

    fun getSink(): MyBetsViewState

}
