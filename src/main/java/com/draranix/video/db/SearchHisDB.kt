/*
 * A LitePal model: its mutable fields become table columns, and userToken ties each keyword to a
 * user.
 */
package com.draranix.video.db

import org.litepal.crud.LitePalSupport

/**
 * One searched keyword of a user, with the time it was last searched.
 */
class SearchHisDB : LitePalSupport() {
    var id: Long = 0
    var searchText: String? = null
    var searchTime: Long = 0
    var userToken: String? = null
}
