/*
 * Converts a short-video section payload between JSON and XhnRmtDuanShiPinData, using Moshi
 * adapters created once in the constructor. fromJson reads one object and matches each key against
 * options by index. It then sends the value to the adapter for that field's type, skipping unknown
 * keys and leaving absent ones null. toJson writes all eight keys in the same order as options.
 * The instance holds nothing but its adapters, so it can be reused across calls.
 */
package com.evnedor.wxhn.newslist.home.api.xhnrmt.beans

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@StabilityInferred(parameters = 0)
public class XhnRmtDuanShiPinDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<XhnRmtDuanShiPinData>() {
    /**
     * selectName returns the position in this list, and branches 0 to 7 in fromJson depend on that
     * exact order.
     */
    val options: JsonReader.Options = JsonReader.Options.of("data",
            "class_id",
            "show_num",
            "scheme",
            "collection_id",
            "collection_title",
            "collection_url",
            "show_video_title")

    val duanShiPinListAdapter: JsonAdapter<List<DuanShiPinData>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, DuanShiPinData::class.java),
            emptySet(), "data")

    /**
     * class_id elements have no fixed type, so Moshi returns strings, booleans, maps, lists or
     * nulls as found, and numbers as Double. For example, [3] reads as listOf(3.0).
     */
    val nullableListOfNullableAnyAdapter: JsonAdapter<List<Any?>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java),
            emptySet(), "classId")

    /**
     * The boxed Int allows a JSON null, but a fractional number such as 2.5 for show_num makes
     * reading fail.
     */
    val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "showNum")

    /**
     * Shared by scheme, collection_title, collection_url and show_video_title.
     */
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "scheme")

    /**
     * collection_id is a list of strings, unlike collection_title and collection_url, which are
     * single strings.
     */
    val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "collection_id")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("XhnRmtDuanShiPinData").append(')')
    }

    override fun fromJson(reader: JsonReader): XhnRmtDuanShiPinData {
        var data: List<DuanShiPinData>? = null
        var classId: List<Any?>? = null
        var showNum: Int? = null
        var scheme: String? = null
        var collection_id: List<String>? = null
        var collection_title: String? = null
        var collection_url: String? = null
        var show_video_title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> data = this.duanShiPinListAdapter.fromJson(reader)
                1 -> classId = this.nullableListOfNullableAnyAdapter.fromJson(reader)
                2 -> showNum = this.nullableIntAdapter.fromJson(reader)
                3 -> scheme = this.nullableStringAdapter.fromJson(reader)
                4 -> collection_id = this.nullableListOfStringAdapter.fromJson(reader)
                5 -> collection_title = this.nullableStringAdapter.fromJson(reader)
                6 -> collection_url = this.nullableStringAdapter.fromJson(reader)
                7 -> show_video_title = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field is nullable, so an input object with none of the expected keys still builds
        // an instance rather than failing.
        return XhnRmtDuanShiPinData(
            data = data,
            classId = classId,
            showNum = showNum,
            scheme = scheme,
            collection_id = collection_id,
            collection_title = collection_title,
            collection_url = collection_url,
            show_video_title = show_video_title
        )
    }

    override fun toJson(writer: JsonWriter, value_: XhnRmtDuanShiPinData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is named on each call, whether or not its value is null.
        writer.beginObject()
        writer.name("data")
        this.duanShiPinListAdapter.toJson(writer, value_.data)
        writer.name("class_id")
        this.nullableListOfNullableAnyAdapter.toJson(writer, value_.classId)
        writer.name("show_num")
        this.nullableIntAdapter.toJson(writer, value_.showNum)
        writer.name("scheme")
        this.nullableStringAdapter.toJson(writer, value_.scheme)
        writer.name("collection_id")
        this.nullableListOfStringAdapter.toJson(writer, value_.collection_id)
        writer.name("collection_title")
        this.nullableStringAdapter.toJson(writer, value_.collection_title)
        writer.name("collection_url")
        this.nullableStringAdapter.toJson(writer, value_.collection_url)
        writer.name("show_video_title")
        this.nullableStringAdapter.toJson(writer, value_.show_video_title)
        writer.endObject()
    }

    public companion object {
        public const val stabilityMarker: Int = 8
    }
}
