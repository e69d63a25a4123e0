/*
 * Supplies the app's single Room database, built from the component's Context under the file name
 * "RevoltDB".
 */
package com.garrovan.streaming.ibg.di

import android.content.Context
import androidx.room.Room
import com.garrovan.streaming.ibg.db.RevoltDB
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class DatabaseModule {

    @Provides
    @Singleton
    fun provideRevoltDB(context: Context): RevoltDB {
        // With no migration for a version change, Room drops and recreates the tables, losing
        // stored rows; main-thread queries are permitted here.
        return Room.databaseBuilder(
            context=context,
            klass=RevoltDB::class.java, "RevoltDB"
        ).fallbackToDestructiveMigration().allowMainThreadQueries().build()
    }

}
