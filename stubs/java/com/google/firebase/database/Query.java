// Stand-in for Firebase Realtime Database (not served by any registry here): reads a node, optionally filtering its children by one child's value.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {
    final FirebaseDatabase database;
    final List<String> path;
    private final String orderBy;
    private final String start;
    private final String end;

    Query(FirebaseDatabase database, List<String> path, String orderBy, String start, String end) {
        this.database = database;
        this.path = path;
        this.orderBy = orderBy;
        this.start = start;
        this.end = end;
    }

    /**
     * Unlike Firebase, which throws when a query already has an order, a second call here just
     * replaces the first.
     */
    public Query orderByChild(String key) {
        return new Query(database, path, key, start, end);
    }

    public Query startAt(String value) {
        return new Query(database, path, orderBy, value, end);
    }

    public Query endAt(String value) {
        return new Query(database, path, orderBy, start, value);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        FirebaseDatabase.deliver(listener, snapshot());
    }

    // Called now with the current value and again after every write that changes it.
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(this, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(this, listener);
    }

    DataSnapshot snapshot() {
        Object value = database.read(path);
        if (orderBy != null && value instanceof Map) {
            value = filter((Map<?, ?>) value);
        }
        return new DataSnapshot(value);
    }

    // Keeps the children whose orderBy value, as a string, lies in [start, end], sorted by that value.
    private Object filter(Map<?, ?> children) {
        List<Map.Entry<?, ?>> kept = new ArrayList<>();
        for (Map.Entry<?, ?> child : children.entrySet()) {
            String value = orderValue(child);
            boolean afterStart = start == null || (value != null && value.compareTo(start) >= 0);
            boolean beforeEnd = end == null || (value != null && value.compareTo(end) <= 0);
            if (afterStart && beforeEnd) {
                kept.add(child);
            }
        }
        // Compares every value as its string form, so 10 sorts before 9; Firebase instead orders
        // numbers numerically and ahead of strings.
        kept.sort(Comparator.comparing(this::orderValue, Comparator.nullsFirst(Comparator.<String>naturalOrder())));
        Map<Object, Object> result = new LinkedHashMap<>();
        for (Map.Entry<?, ?> child : kept) {
            result.put(child.getKey(), child.getValue());
        }
        return result.isEmpty() ? null : result;
    }

    private String orderValue(Map.Entry<?, ?> child) {
        Object value = child.getValue() instanceof Map ? ((Map<?, ?>) child.getValue()).get(orderBy) : null;
        return value == null ? null : String.valueOf(value);
    }
}
