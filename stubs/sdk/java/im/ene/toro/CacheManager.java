// Stand-in for Toro (not served): maps a player's order to a stable key, so playback positions follow items rather than rows.
package im.ene.toro;

public interface CacheManager {
    Object getKeyForOrder(int order);

    Integer getOrderForKey(Object key);
}
