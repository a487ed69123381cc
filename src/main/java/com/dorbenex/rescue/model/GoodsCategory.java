package com.dorbenex.rescue.model;

/**
 * A service type offered in the test-order screen: its id (the service_type code) and its name.
 */
public class GoodsCategory {

    private final int id;
    private final String name;

    public GoodsCategory(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
