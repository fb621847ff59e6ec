/*
 * Lists three kinds of player protection: limits, exclusion and self-test.
 */
package com.belmenix.app.entities.domain

enum class PlayerProtection {
    LIMITS, EXCLUSION, SELF_TEST
}
