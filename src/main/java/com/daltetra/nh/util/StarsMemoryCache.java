/*
 * Keeps star ratings by id behind soft references, so the garbage collector may drop values under
 * memory pressure. The map is not synchronized.
 */
package com.daltetra.nh.util;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Stars SoftRefence Cache implementation.
 *
 */
public class StarsMemoryCache {
    private HashMap<String, SoftReference<Float>> cache=new HashMap<String, SoftReference<Float>>();

    public Float get(String id){
        if(!cache.containsKey(id)) {
            return null;
        }
        SoftReference<Float> ref=cache.get(id);
        // Null for a known id means the rating was reclaimed and must be loaded again.
        return ref.get();
    }

    public void put(String id, Float stars){
        cache.put(id, new SoftReference<Float>(stars));
    }

    public void clear() {
        cache.clear();
    }
}
