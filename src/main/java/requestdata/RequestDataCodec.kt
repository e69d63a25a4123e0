package requestdata

import com.calletro.util.serialization.SerializationUtils
import com.google.gson.JsonObject

/**
 * The data a download request carries: its data map as UTF-8 JSON. The key of a download is the
 * map's "key" entry, or the whole JSON when there is none; an entry "removed" set to true marks a
 * request that is to be removed.
 */
object RequestDataCodec {
    private val gson = SerializationUtils.getGson()

    fun encode(dataMap: Map<String, Any>): ByteArray = gson.toJson(dataMap).toByteArray(Charsets.UTF_8)

    private fun decode(data: ByteArray?): JsonObject? {
        if (data == null || data.isEmpty()) return null
        return try {
            gson.fromJson(String(data, Charsets.UTF_8), JsonObject::class.java)
        } catch (e: Exception) {
            null
        }
    }

    fun toKey(data: ByteArray?): String {
        val key = decode(data)?.get("key")
        return if (key != null && key.isJsonPrimitive) key.asString else data?.toString(Charsets.UTF_8) ?: ""
    }

    fun isRemoval(data: ByteArray?): Boolean {
        val removed = decode(data)?.get("removed")
        return removed != null && removed.isJsonPrimitive && removed.asJsonPrimitive.isBoolean && removed.asBoolean
    }
}
