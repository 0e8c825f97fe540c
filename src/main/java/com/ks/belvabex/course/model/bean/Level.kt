/*
 * Closed set of singleton levels: one to four plus a full level.
 */
package com.ks.belvabex.course.model.bean

sealed class Level {
    object Level1: Level()
    object Level2: Level()
    object Level3: Level()
    object Level4: Level()
    object LevelFull: Level()
}
