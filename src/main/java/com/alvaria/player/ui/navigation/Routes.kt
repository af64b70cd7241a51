package com.alvaria.player.ui.navigation

import kotlinx.serialization.Serializable

/** The routes of the navigation graph behind the activation check (their serial names are ProviderFactory's). */
@Serializable
object HomeRoute

@Serializable
object PlayerRoute

@Serializable
object SearchRoute

@Serializable
object SettingsRoute

@Serializable
object FavoritesRoute

@Serializable
object SourcesRoute

@Serializable
object HistoryRoute

/** Browsing one source (BrowseViewModel reads [id]), from a type (a ContentType name) and category when given. */
@Serializable
data class BrowseRoute(val id: Long, val kind: String? = null, val category: Long? = null)
