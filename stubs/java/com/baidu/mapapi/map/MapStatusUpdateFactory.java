// Stand-in for the Baidu map SDK (com.baidu.mapapi): the stand-in moves the map straight to the new status.
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {
    public static MapStatus newMapStatus(MapStatus status) {
        return status;
    }
}
