package com.braritor.bean.map;

/** A toilet on the guide map: an auxiliary point like the others. */
public class Toilet extends Auxiliary {
}
