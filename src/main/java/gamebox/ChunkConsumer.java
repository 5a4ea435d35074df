/*
 * Callback receiving data one chunk at a time, such as encoded audio packets.
 */
package gamebox;

public interface ChunkConsumer<T> {
    void accept(T t);
}
