/*
 * Converts PersonalFollow to and from JSON with Moshi, using a String adapter for "total" and
 * "totalpages" and a List<PersonalFollowData?> adapter for "data". fromJson reads the object once
 * and leaves any missing key null. toJson always writes all three names in a fixed order.
 */
package cn.com.elrotor.loginutil.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException

class PersonalFollowJsonAdapter(moshi: Moshi) : JsonAdapter<PersonalFollow>() {
    /**
     * Each name's position here is the index that selectName returns, so reordering this list
     * would break the matching in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "total",
        "totalpages",
        "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "total")
    private val dataListAdapter: JsonAdapter<List<PersonalFollowData?>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            PersonalFollowData::class.java), emptySet(), "data")
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): PersonalFollow {
        var total: String? = null
        var totalpages: String? = null
        var data: List<PersonalFollowData?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> total = stringAdapter.fromJson(reader)
                1 -> totalpages = stringAdapter.fromJson(reader)
                2 -> data = dataListAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PersonalFollow(
                total,
                totalpages,
                data
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: PersonalFollow?) {
        if (value == null) {
            // Only the object itself must be non-null; null fields go to the field adapters.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        stringAdapter.toJson(writer, value.total)
        writer.name("totalpages")
        // The totalPages property is written under the lowercase "totalpages" key, which matches
        // what fromJson reads.
        stringAdapter.toJson(writer, value.totalPages)
        writer.name("data")
        dataListAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PersonalFollow)"
    }
}
