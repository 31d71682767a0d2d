/*
 * Converts VoteItem to and from JSON through three shared adapters for strings, boxed Ints and
 * boxed Floats. The JSON key rate is read and written as the string property rateText, while
 * rateFloat keeps its own key and holds a number, so the two carry the rate in different forms.
 * Reading skips unknown keys and leaves missing ones null, and writing emits all six keys.
 */
package com.evnedor.wxhn.newslist.home.api.xhnrmt.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VoteItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VoteItem>() {

    /**
     * Indices 0 to 5 follow this order: "rate" yields 4 and goes to rateText, and "rateFloat"
     * yields 5 and goes to the float field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "vote_id", "title", "votes", "rate", "rateFloat"
    )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "id"
    )
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "votes"
    )
    private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(
        Float::class.javaObjectType, emptySet(), "rateFloat"
    )

    /**
     * beginObject throws if the current token is not an object, so the caller must position the
     * reader on a JSON object.
     */
    override fun fromJson(reader: JsonReader): VoteItem {
        var localString: String? = null
        var localString2: String? = null
        var localString3: String? = null
        var localInt: Int? = null
        var localString4: String? = null
        var localFloat: Float? = null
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
                3 -> localInt = intAdapter.fromJson(reader)
                4 -> localString4 = stringAdapter.fromJson(reader)
                5 -> localFloat = floatAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return VoteItem(
            id = localString,
            voteId = localString2,
            title = localString3,
            votes = localInt,
            rateText = localString4,
            rateFloat = localFloat
        )
    }

    override fun toJson(writer: JsonWriter, value_: VoteItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("vote_id")
        stringAdapter.toJson(writer, value_.voteId)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("votes")
        intAdapter.toJson(writer, value_.votes)
        // Written back under "rate", matching the read side, so rateText round-trips under its
        // original key.
        writer.name("rate")
        stringAdapter.toJson(writer, value_.rateText)
        writer.name("rateFloat")
        floatAdapter.toJson(writer, value_.rateFloat)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(VoteItem)") }
}
