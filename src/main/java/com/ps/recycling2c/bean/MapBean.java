/*
 * Pairs a map id with a name, both in public fields.
 */
package com.ps.recycling2c.bean;

public class MapBean {
    public String id;
    public String mapName;

    public MapBean(String id, String mapName) {
        this.id = id;
        this.mapName = mapName;
    }
}
