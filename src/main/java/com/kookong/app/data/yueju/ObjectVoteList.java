/*
 * Bean of a list of votes, each holding its option items and their counts.
 */
package com.kookong.app.data.yueju;

import com.kookong.app.data.SerializableEx;

import java.util.ArrayList;
import java.util.List;

public class ObjectVoteList implements SerializableEx {
    public List<SimpleVote> list = new ArrayList<SimpleVote>();

    /**
     * One vote: its title, totals and voted flag, with one Item for each option.
     */
    public static class SimpleVote implements SerializableEx {
        public int id;
        public String title;
        public int totalVoteNum;
        public int commentNum;
        public boolean isVoted;
        public List<Item> items = new ArrayList<Item>();
    }

    /**
     * One option's text and its count.
     */
    public static class Item implements SerializableEx {
        public int id;
        public String option;
        public int count;
    }
}
