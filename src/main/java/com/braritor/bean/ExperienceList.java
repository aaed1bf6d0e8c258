package com.braritor.bean;

import java.util.List;

/**
 * A month's experiences wrapped in "Data".
 */
public class ExperienceList {
    public List<Experience> Data;
}
