package pigeon;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Instances shared with the Dart side, under Dart's identifiers or, for host objects, new ones.
 */
public final class InstanceManager {
    /**
     * Keyed by identity, so equal but distinct objects get distinct identifiers.
     */
    private final IdentityHashMap<Object, Long> identifiers = new IdentityHashMap<>();
    private final Map<Long, Object> instances = new HashMap<>();
    /** Host identifiers start above the range that the Dart side picks from. */
    private long nextIdentifier = 65536;

    public boolean containsInstance(Object instance) {
        return identifiers.containsKey(instance);
    }

    public Object getInstance(long identifier) {
        return instances.get(identifier);
    }

    public void addInstance(Object instance, long identifier) {
        // A taken identifier throws and leaves both maps unchanged.
        if (instances.putIfAbsent(identifier, instance) != null) {
            throw new IllegalArgumentException("Identifier has already been added: " + identifier);
        }
        identifiers.put(instance, identifier);
    }

    /** A host object not known yet is added under a new identifier. */
    public long identifierFor(Object instance) {
        Long identifier = identifiers.get(instance);
        if (identifier == null) {
            // For example, the first new host object gets 65536 and the next one 65537.
            identifier = nextIdentifier++;
            addInstance(instance, identifier);
        }
        return identifier;
    }
}
