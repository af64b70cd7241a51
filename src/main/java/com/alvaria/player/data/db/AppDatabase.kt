/*
 * Declares the database's contract: one abstract accessor for each of the eight DAOs, answered by
 * AppDatabase_Impl, so callers reach every table group through these methods instead of building
 * DAOs themselves.
 */
package com.alvaria.player.data.db

import unnamed.ArtworkDao
import unnamed.CategoryDao
import unnamed.CategoryWriteDao
import unnamed.ChannelDao
import unnamed.Database
import unnamed.FavoriteDao
import unnamed.HistoryDao
import unnamed.ProgramDao
import unnamed.SourceDao

/** The app's database, "alvaria.db" at version 4; AppDatabase_Impl opens it. */
abstract class AppDatabase : Database() {
    abstract fun sourceDao(): SourceDao

    abstract fun categoryWriteDao(): CategoryWriteDao

    abstract fun channelDao(): ChannelDao

    abstract fun programDao(): ProgramDao

    abstract fun categoryDao(): CategoryDao

    abstract fun artworkDao(): ArtworkDao

    abstract fun favoriteDao(): FavoriteDao

    abstract fun historyDao(): HistoryDao
}
