/*
 * Used by MessageChannel.send when a channel has a codec, turning outgoing values into plain
 * values and instance identifiers.
 */
package pigeon;

import java.util.ArrayList;
import java.util.List;

/**
 * Encodes each proxy instance as its identifier; strings, numbers, booleans, null and lists pass.
 */
public final class ProxyCodec {
    public final InstanceManager instances;

    public ProxyCodec(InstanceManager instances) {
        this.instances = instances;
    }

    public Object encode(Object value) {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        // Lists are rebuilt element by element, so a nested object becomes its identifier wherever
        // it sits: ["a", obj] encodes to ["a", 65536] when obj is the first host object the
        // manager sees.
        if (value instanceof List) {
            List encoded = new ArrayList();
            for (Object item : (List) value) {
                encoded.add(encode(item));
            }
            return encoded;
        }
        // identifierFor returns the stored identifier on later calls for the same object, so
        // repeated sends keep one identifier.
        return instances.identifierFor(value);
    }
}
