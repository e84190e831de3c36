package maps;

public abstract class MapSizes {
    /** Holds count entries at the default load factor, 0.75, without a resize. */
    public static int capacity(int count) {
        // For example, 2 gives 3, and 6 gives 9, since 6 / 0.75 + 1 = 9.
        return count < 3 ? count + 1 : (int) (count / 0.75f + 1.0f);
    }
}
