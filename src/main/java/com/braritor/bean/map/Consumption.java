package com.braritor.bean.map;

/** A consumption point (消费: tickets, food, lodging...) on the guide map: an auxiliary point like the others. */
public class Consumption extends Auxiliary {
}
