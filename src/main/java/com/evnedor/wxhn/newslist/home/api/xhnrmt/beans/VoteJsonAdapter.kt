/*
 * Converts Vote to and from JSON across eleven keys: strings, boxed Ints, boxed Longs for
 * start_time and end_time, one nested XhnRmtNewsItem and a list of VoteItem. The nested object and
 * the list go to adapters this Moshi instance resolves for those types, so parsing a Vote recurses
 * into them in place. Reading fills one local per key and builds the Vote after endObject, and
 * writing emits every key in the options order.
 */
package com.evnedor.wxhn.newslist.home.api.xhnrmt.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class VoteJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Vote>() {

    /**
     * These positions are the when indices: "start_time" is 5, "end_time" 6, "stateStr" 8, "news"
     * 9 and "item" 10. The JSON key is the singular item, while the property is items.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "title", "description", "type", "style_type",
        "start_time", "end_time", "state", "stateStr", "news", "item"
    )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "id"
    )
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "type"
    )
    /**
     * Start and end times are read as whole numbers into Long, and a fractional or out-of-range
     * value makes the reader throw.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType, emptySet(), "start_time"
    )
    private val xhnRmtNewsItemAdapter: JsonAdapter<XhnRmtNewsItem?> = moshi.adapter(
        XhnRmtNewsItem::class.java, emptySet(), "news"
    )
    /**
     * The JSON key for this list is "item", as set in the options table and toJson, not the
     * "items" label passed here.
     */
    private val listVoteItemAdapter: JsonAdapter<List<VoteItem>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java, VoteItem::class.java
        ), emptySet(), "items"
    )

    override fun fromJson(reader: JsonReader): Vote {
        var localString: String? = null
        var localString2: String? = null
        var localString3: String? = null
        var localInt1: Int? = null
        var localInt2: Int? = null
        var localLong1: Long? = null
        var localLong2: Long? = null
        var localInt3: Int? = null
        var localString4: String? = null
        var localXhnRmtNewsItem: XhnRmtNewsItem? = null
        var localList: List<VoteItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> localString = stringAdapter.fromJson(reader)
                1 -> localString2 = stringAdapter.fromJson(reader)
                2 -> localString3 = stringAdapter.fromJson(reader)
                3 -> localInt1 = intAdapter.fromJson(reader)
                4 -> localInt2 = intAdapter.fromJson(reader)
                5 -> localLong1 = longAdapter.fromJson(reader)
                6 -> localLong2 = longAdapter.fromJson(reader)
                7 -> localInt3 = intAdapter.fromJson(reader)
                8 -> localString4 = stringAdapter.fromJson(reader)
                // The whole nested news object is consumed here by its own adapter before the loop
                // moves on to the next key.
                9 -> localXhnRmtNewsItem = xhnRmtNewsItemAdapter.fromJson(reader)
                10 -> localList = listVoteItemAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Vote(
            id = localString,
            title = localString2,
            description = localString3,
            type = localInt1,
            styleType = localInt2,
            start_time = localLong1,
            end_time = localLong2,
            state = localInt3,
            stateStr = localString4,
            news = localXhnRmtNewsItem,
            items = localList
        )
    }

    /**
     * Throws only for a null Vote; null properties are handed to their adapters as null.
     */
    override fun toJson(writer: JsonWriter, value_: Vote?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("style_type")
        intAdapter.toJson(writer, value_.styleType)
        writer.name("start_time")
        longAdapter.toJson(writer, value_.start_time)
        writer.name("end_time")
        longAdapter.toJson(writer, value_.end_time)
        writer.name("state")
        intAdapter.toJson(writer, value_.state)
        writer.name("stateStr")
        stringAdapter.toJson(writer, value_.stateStr)
        writer.name("news")
        xhnRmtNewsItemAdapter.toJson(writer, value_.news)
        // Written as "item" to match what fromJson expects, so a written Vote parses back with its
        // list intact.
        writer.name("item")
        listVoteItemAdapter.toJson(writer, value_.items)
        writer.endObject()
    }

    /**
     * Capacity 26 is the exact length: 20 for GeneratedJsonAdapter, 2 for the parentheses and 4
     * for Vote.
     */
    override fun toString(): String = buildString(26) { append("GeneratedJsonAdapter(Vote)") }
}
