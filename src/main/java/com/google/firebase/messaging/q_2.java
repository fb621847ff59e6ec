package com.google.firebase.messaging;

/**
 * The messaging RPC object whose token response a continuation reads; only its type is used.
 */
public final class q_2 {
}
