// Stand-in for the Baidu search SDK PoiResult: the places a POI search found.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiResult extends SearchResult {
    private final List<PoiInfo> poiList = new ArrayList<>();

    public List<PoiInfo> getAllPoi() {
        return poiList;
    }
}
