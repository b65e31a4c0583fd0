package com.teldenor.gaokao.room.university;

/**
 * One page of the university list as the server sends it.
 */
public final class JsonUniversity {

	private University[] data = new University[0];

	public JsonUniversity() {

	}

	public final University[] getData() {
		return this.data;
	}
}
