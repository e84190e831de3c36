/*
 * Single-method sink for a method call's answer; MainActivity passes null for methods it does not
 * know.
 */
package handlers;

public interface ResultHandler {
    void deliver(Object result);
}
