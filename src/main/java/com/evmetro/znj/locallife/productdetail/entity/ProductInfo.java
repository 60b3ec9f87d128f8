package com.evmetro.znj.locallife.productdetail.entity;

/**
 * A product of an order, as returned when the goods are confirmed received; the list screens
 * pass it on without reading it.
 */
public class ProductInfo {
}
