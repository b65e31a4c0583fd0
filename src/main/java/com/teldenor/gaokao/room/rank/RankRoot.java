package com.teldenor.gaokao.room.rank;

/**
 * The 一分一段 table of one year and genre.
 */
public final class RankRoot {

	private Integer year;
	private String genre;
	private Rank[] items = new Rank[0];

	public RankRoot() {

	}

	public final Integer getYear() {
		return this.year;
	}

	public final String getGenre() {
		return this.genre;
	}

	public final Rank[] getItems() {
		return this.items;
	}
}
