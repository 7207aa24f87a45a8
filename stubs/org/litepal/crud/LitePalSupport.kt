// Stand-in for LitePal's model base class (not served): save and update on the device's SQLite.
package org.litepal.crud

import org.litepal.LitePal

abstract class LitePalSupport {
    /**
     * Inserts this model as a new row and sets its id field.
     */
    fun save(): Boolean {
        // Always inserts, whereas LitePal's save updates a model already saved.
        val id = LitePal.db.insert(LitePal.table(javaClass), null, LitePal.values(this))
        LitePal.fields(javaClass).find { it.name == "id" }?.setLong(this, id)
        return id != -1L
    }

    /**
     * Writes this model's fields to the row with that id; returns the rows changed.
     */
    fun update(id: Long): Int =
        LitePal.db.update(LitePal.table(javaClass), LitePal.values(this), "id = ?", arrayOf(id.toString()))
}
