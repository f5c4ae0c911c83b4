/*
 * Describes a JSON object as a map from string keys to JSON elements, replacing only the serial
 * name.
 */
package json

import builtins.MapSerializer
import builtins.serializer
import descriptors.SerialDescriptor

object JsonObjectDescriptor : SerialDescriptor by MapSerializer(String.serializer(), JsonElementSerializer).descriptor {
    override val serialName: String = "kotlinx.serialization.json.JsonObject"
}
