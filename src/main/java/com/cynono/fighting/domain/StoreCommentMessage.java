/*
 * Rating summary for a station, held by both Store.storeCommentMessage and
 * Result.storeCommentMessage, with three boxed average scores, a boxed overall average and three
 * int counts.
 */
package com.cynono.fighting.domain;

import java.io.Serializable;

/**
 * 加油站评论的详情
 */
public class StoreCommentMessage extends Response implements Serializable {

	    /**
	     * avgScoreA : 5.0
	     * avgScoreB : 5.0
	     * avgScoreC : 5.0
	     * totleAvgScore : 5
	     * totleCommentCount : 1
	     * goodCommentCount : 1
	     * badCommentCount : 0
	     */
		public Double avgScoreA;
		public Double avgScoreB;
		public Double avgScoreC;
		public Double totleAvgScore;
	    /**
	     * Counts are stored as received and read 0 when absent; no code here ties good plus bad to
	     * totleCommentCount.
	     */
	    public int totleCommentCount;
	    public int goodCommentCount;//好评
	    public int badCommentCount;//差评
	    

	    /**
	     * Wraps totleAvgScore in quotes although it is a Double, so 5.0 prints as '5.0'.
	     */
	    @Override
	    public String toString() {
	        return "StoreCommentMessage{" +
	                "avgScoreA=" + avgScoreA +
	                ", avgScoreB=" + avgScoreB +
	                ", avgScoreC=" + avgScoreC +
	                ", totleAvgScore='" + totleAvgScore + '\'' +
	                ", totleCommentCount=" + totleCommentCount +
	                ", goodCommentCount=" + goodCommentCount +
	                ", badCommentCount=" + badCommentCount +
	                '}';
	    }

	}
