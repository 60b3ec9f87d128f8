package com.evmetro.znj.mine.address.manager;

import com.evmetro.znj.mine.address.bean.AdressBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The region dictionary (provinces, cities, districts, streets linked by parentId). Every manager
 * made with the no-argument constructor shares the dictionary loaded from the server for the run;
 * one made over a list holds just those regions. A region id is kept once, so a list that repeats
 * a province lists it once.
 */
public class AddressDictManager {

    private static final Map<Integer, AdressBean> sRegions = new LinkedHashMap<>();

    private final Map<Integer, AdressBean> mRegions;

    public AddressDictManager() {
        mRegions = sRegions;
    }

    public AddressDictManager(List<AdressBean> regions) {
        mRegions = new LinkedHashMap<>();
        insertAddress(regions);
    }

    /**
     * Adds the regions, replacing any with the same id.
     */
    public void insertAddress(List<AdressBean> regions) {
        if (regions == null) {
            return;
        }
        synchronized (mRegions) {
            for (AdressBean region : regions) {
                mRegions.put(region.getId(), region);
            }
        }
    }

    public boolean isEmpty() {
        synchronized (mRegions) {
            return mRegions.isEmpty();
        }
    }

    /**
     * The regions under the given one, in the order they were inserted; parentId 0 gives the
     * provinces.
     */
    public List<AdressBean> getChildren(int parentId) {
        List<AdressBean> children = new ArrayList<>();
        synchronized (mRegions) {
            for (AdressBean region : mRegions.values()) {
                if (region.getParentId() == parentId) {
                    children.add(region);
                }
            }
        }
        return children;
    }
}
