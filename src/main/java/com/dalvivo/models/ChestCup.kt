/*
 * Holds one shared, ordered list of seven cup-size labels.
 */
package com.dalvivo.models

class ChestCup {
    companion object {
        val chestCupSize: List<String> = listOf("AA", "A", "B", "C", "D", "E", "F")
    }
}
