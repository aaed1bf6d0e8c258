package com.braritor.util;

import com.braritor.bean.Experience;

import java.util.Comparator;

/**
 * Experiences not yet been to come first; the order within each group is kept.
 */
public class ExperienceComparator implements Comparator<Experience> {
    @Override
    public int compare(Experience a, Experience b) {
        return Boolean.compare(a.IsExperience, b.IsExperience);
    }
}
