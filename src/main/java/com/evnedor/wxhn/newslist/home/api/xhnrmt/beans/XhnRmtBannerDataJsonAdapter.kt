/*
 * Converts a banner payload between JSON and XhnRmtBannerData, using field adapters built once
 * from the Moshi instance given to the constructor. fromJson routes each known key to its field's
 * adapter, and toJson writes the same four keys back in a fixed order.
 */
package com.evnedor.wxhn.newslist.home.api.xhnrmt.beans

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@StabilityInferred(parameters = 0)
public class XhnRmtBannerDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<XhnRmtBannerData>() {
    /**
     * selectName returns a name's position in this list, so the when branches in fromJson must
     * keep the same order. Adding a key means adding a branch for the next index.
     */
    val options: JsonReader.Options = JsonReader.Options.of("data",
            "ui_type",
            "is_more",
            "more_url")

    val dataAdapter: JsonAdapter<List<XhnRmtNewsItem>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, XhnRmtNewsItem::class.java),
            emptySet(), "data")

    /**
     * The boxed Integer class lets a JSON null for ui_type read as Kotlin null instead of failing
     * as a primitive int.
     */
    val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "uiType")

    /**
     * One adapter serves both is_more and more_url, since both are nullable strings.
     */
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "is_more")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("XhnRmtBannerData").append(')')
    }

    override fun fromJson(reader: JsonReader): XhnRmtBannerData {
        var data: List<XhnRmtNewsItem>? = null
        var uiType: Int? = null
        var isMore: String? = null
        var more_url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> data = this.dataAdapter.fromJson(reader)
                1 -> uiType = this.nullableIntAdapter.fromJson(reader)
                2 -> isMore = this.nullableStringAdapter.fromJson(reader)
                3 -> more_url = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key missing from the input leaves its field null, and no key is required, so {} yields
        // an instance with all four fields null.
        return XhnRmtBannerData(
            data = data,
            uiType = uiType,
            is_more = isMore,
            more_url = more_url
        )
    }

    override fun toJson(writer: JsonWriter, value_: XhnRmtBannerData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        this.dataAdapter.toJson(writer, value_.data)
        writer.name("ui_type")
        this.nullableIntAdapter.toJson(writer, value_.uiType)
        writer.name("is_more")
        this.nullableStringAdapter.toJson(writer, value_.is_more)
        writer.name("more_url")
        this.nullableStringAdapter.toJson(writer, value_.more_url)
        writer.endObject()
    }

    public companion object {
        public const val stabilityMarker: Int = 8
    }
}
