/*
 * Orders strings by their scores in a shared map, highest first.
 */
package com.helpshift.support;

import java.util.Comparator;
import java.util.HashMap;

public class ScoreComparator implements Comparator<String> {

    public HashMap<String, Double> scores;

    public ScoreComparator(HashMap<String, Double> scores) {
        this.scores = scores;
    }

    @Override
    public int compare(String s1, String s2) {
        Double score1 = scores.get(s1);
        Double score2 = scores.get(s2);

        // Swapped arguments give descending order: a key scored 5.0 sorts before one scored 2.0.
        return Double.compare(score2, score1);
    }
}
