package com.evmetro.stub;

/** One area of the app's servers: registers its routes; keeps its state in its own fields. */
public interface Area {
    void register(Router router);
}
