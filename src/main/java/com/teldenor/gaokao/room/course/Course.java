/*
 * Holds one course record as plain fields with getters and setters, with no validation or derived
 * values. A new instance starts with id 0, an empty name and uid 0, and every other field null.
 */
package com.teldenor.gaokao.room.course;

public final class Course{

	private String belong;
	private Integer duration;
	private Integer featured;
	/**
	 * Starts at 0 rather than null, so getId returns a value before any setter runs.
	 */
	private Integer id = 0;
	private Integer importance;
	private String name = "";
	private Integer rank;
	/**
	 * A primitive int, so it defaults to 0 and can never be null, unlike the boxed number fields.
	 */
	private int uid;

	public Course() {

	}

	public final String getBelong() {
		return this.belong;
	}

	public final Integer getDuration() {
		return this.duration;
	}

	public final Integer getFeatured() {
		return this.featured;
	}

	public final Integer getId() {
		return this.id;
	}

	public final Integer getImportance() {
		return this.importance;
	}

	public final String getName() {
		return this.name;
	}

	public final Integer getRank() {
		return this.rank;
	}

	public final int getUid() {
		return this.uid;
	}

	public final void setBelong(String belong) {
		this.belong = belong;
	}

	public final void setDuration(Integer duration) {
		this.duration = duration;
	}

	public final void setFeatured(Integer featured) {
		this.featured = featured;
	}

	public final void setId(Integer id) {
		this.id = id;
	}

	public final void setImportance(Integer importance) {
		this.importance = importance;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setRank(Integer rank) {
		this.rank = rank;
	}

	public final void setUid(int uid) {
		this.uid = uid;
	}
}
