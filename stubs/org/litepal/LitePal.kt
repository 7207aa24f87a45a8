// Stand-in for LitePal (not served): the calls this app makes, on the device's SQLite. A model
// class gets a table named after it, with a column for each field and its `id` field as the key.
package org.litepal

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import java.lang.reflect.Field
import java.lang.reflect.Modifier

object LitePal {
    internal lateinit var db: SQLiteDatabase

    @JvmStatic
    fun initialize(context: Context) {
        // The database is always litepal.db here, whereas LitePal reads the name and version from
        // assets/litepal.xml.
        db = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null)
    }

    /**
     * conditions[0] is the where clause with ? for each value, the rest are the values.
     */
    @JvmStatic
    fun where(vararg conditions: String) = FluentQuery(conditions)

    internal fun fields(type: Class<*>): List<Field> =
        type.declaredFields.filter { !Modifier.isStatic(it.modifiers) }.onEach { it.isAccessible = true }

    /**
     * The model's table, created on first use.
     */
    internal fun table(type: Class<*>): String {
        val name = type.simpleName.lowercase()
        val columns = fields(type).filter { it.name != "id" }.joinToString("") {
            // Every field that is not a String gets an INTEGER column and is stored as a long, so
            // a float or double loses its fraction. LitePal gives those a REAL column.
            val kind = if (it.type == String::class.java) "TEXT" else "INTEGER"
            ", ${it.name} $kind"
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS $name (id INTEGER PRIMARY KEY AUTOINCREMENT$columns)")
        return name
    }

    internal fun values(model: Any) = ContentValues().apply {
        fields(model.javaClass).filter { it.name != "id" }.forEach {
            when (val value = it.get(model)) {
                null -> putNull(it.name)
                is String -> put(it.name, value)
                is Boolean -> put(it.name, value)
                else -> put(it.name, (value as Number).toLong())
            }
        }
    }
}

class FluentQuery(private val conditions: Array<out String>) {
    fun <T> find(modelClass: Class<T>): List<T> =
        LitePal.db.query(LitePal.table(modelClass), null, conditions.firstOrNull(),
            conditions.drop(1).toTypedArray(), null, null, "id").use { cursor ->
            List(cursor.count) {
                cursor.moveToNext()
                modelClass.getDeclaredConstructor().newInstance().also { model ->
                    LitePal.fields(modelClass).forEach {
                        val i = cursor.getColumnIndexOrThrow(it.name)
                        when (it.type) {
                            String::class.java -> it.set(model, cursor.getString(i))
                            Int::class.javaPrimitiveType -> it.setInt(model, cursor.getInt(i))
                            Boolean::class.javaPrimitiveType -> it.setBoolean(model, cursor.getInt(i) != 0)
                            else -> it.setLong(model, cursor.getLong(i))
                        }
                    }
                }
            }
        }
}
