/*
 * Three tax modes named N, G and W, with no attached data.
 */
package com.belmenix.app.entities.domain

enum class TaxMode {
    N,
    G,
    W
}
