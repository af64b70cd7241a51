package unnamed

import com.alvaria.player.data.db.AppDatabase

/** The favorites table. */
class FavoriteDao(@JvmField val database: AppDatabase)
