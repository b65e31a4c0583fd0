package com.teldenor.gaokao.room.rank;

/**
 * One row of a 一分一段 table: num students scored score, and sum students scored higher.
 */
public final class Rank {

	private Integer score;
	private Integer num;
	private Integer sum;

	public Rank() {

	}

	public final Integer getScore() {
		return this.score;
	}

	public final Integer getNum() {
		return this.num;
	}

	public final Integer getSum() {
		return this.sum;
	}
}
