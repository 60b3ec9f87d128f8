/*
 * Receives the chosen unit and house; the house is null when the chosen unit has no houses.
 */
package com.evmetro.znj.gov.lock.widget;

import com.evmetro.znj.gov.lock.model.HousesInfo;
import com.evmetro.znj.gov.lock.model.UnitCompose;

public interface OnFloorSelectedListener {
    void onFloorSelected(UnitCompose composes, HousesInfo houses);
}
