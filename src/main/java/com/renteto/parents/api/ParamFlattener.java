/*
 * Converts a nested structure of maps, collections and plain values into a flat, key-sorted map of
 * bracket-style keys to string values. flatten handles the top level. flattenMap and
 * flattenCollection then recurse, each carrying the list of path segments seen so far. When a
 * non-null leaf is reached, joinPath turns that path into the key prefix. Null values produce no
 * entry at any depth, and every level merges into a TreeMap, so the output is ordered by key text.
 */
package com.renteto.parents.api;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ParamFlattener {
    /**
     * Top-level plain values keep their bare key, while maps and collections start a one-segment
     * path that the helpers extend.
     */
    public static Map<String, String> flatten(Map<String, Object> map) {
        Map<String, String> result = new TreeMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof Map) {
                List<String> path = new ArrayList<>();
                path.add(key);
                result.putAll(flattenMap(path, (Map<Object, Object>) value));
            } else if (value instanceof Collection) {
                List<String> path = new ArrayList<>();
                path.add(key);
                result.putAll(flattenCollection(path, (Collection<Object>) value));
            } else if (value != null) {
                result.put(key, String.valueOf(value));
            }
        }
        return result;
    }

    private static Map<String, String> flattenCollection(List<String> path, Collection<Object> collection) {
        Map<String, String> result = new TreeMap<>();
        // Non-list collections are copied into an ArrayList so elements can be read by index; the
        // index then follows the collection's iteration order.
        List<Object> list = collection instanceof List ? (List<Object>) collection : new ArrayList<>(collection);
        for (int i = 0, size = list.size(); i < size; i++) {
            Object value = list.get(i);
            if (value instanceof Map) {
                List<String> newPath = new ArrayList<>(path);
                newPath.add(String.valueOf(i));
                result.putAll(flattenMap(newPath, (Map<Object, Object>) value));
            } else if (value instanceof List) {
                List<String> newPath = new ArrayList<>(path);
                newPath.add(String.valueOf(i));
                result.putAll(flattenCollection(newPath, (List<Object>) value));
            } else if (value != null) {
                // A plain element at index i under path [data, items] gives the key
                // "data[items][i]", for example "data[items][0]".
                result.put(joinPath(path) + "[" + i + "]", String.valueOf(value));
            }
        }
        return result;
    }

    private static Map<String, String> flattenMap(List<String> path, Map<Object, Object> map) {
        Map<String, String> result = new TreeMap<>();
        for (Map.Entry<Object, Object> entry : map.entrySet()) {
            String key = String.valueOf(entry.getKey());
            Object value = entry.getValue();
            if (value instanceof Map) {
                List<String> newPath = new ArrayList<>(path);
                newPath.add(key);
                result.putAll(flattenMap(newPath, (Map<Object, Object>) value));
            } else if (value instanceof Collection) {
                List<String> newPath = new ArrayList<>(path);
                newPath.add(key);
                result.putAll(flattenCollection(newPath, (Collection<Object>) value));
            } else if (value != null) {
                // Leaf keys are the parent path plus the bracketed map key: under path [keys], the
                // entry token_key gives "keys[token_key]".
                result.put(joinPath(path) + "[" + key + "]", String.valueOf(value));
            }
        }
        return result;
    }

    // Builds "first[second][third]..." from the path segments
    private static String joinPath(List<String> path) {
        StringBuilder result = new StringBuilder();
        for (int i = 0, size = path.size(); i < size; i++) {
            String p = path.get(i);
            if (i == 0) {
                result.append(p);
            } else {
                result.append("[" + p + "]");
            }
        }
        return result.toString();
    }
}
