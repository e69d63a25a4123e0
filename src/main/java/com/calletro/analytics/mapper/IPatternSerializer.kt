/*
 * Lets Gson write an IPattern as a plain JSON string of its expression and read it back by
 * compiling that string. This is how an EventRule's regex field appears as text in the rule
 * configuration.
 */
package com.calletro.analytics.mapper

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * A pattern is written in json as its regular expression string.
 */
class IPatternSerializer : JsonSerializer<IPattern>, JsonDeserializer<IPattern> {
    override fun serialize(src: IPattern, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonPrimitive(src.pattern())

    /**
     * asString throws when the element is a JSON object instead of a string.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): IPattern =
        IPattern.compile(json.asString)
}
