package com.teldenor.gaokao.room.province;

/**
 * One entry of assets/json/Province.json: a province and the genres its exam uses.
 */
public final class Province {

	private String province;
	private String[] genre;

	public Province() {

	}

	public final String getProvince() {
		return this.province;
	}

	public final String[] getGenre() {
		return this.genre;
	}
}
