/*
 * Plain holder pairing an integer image id with optional text; the one-argument constructor leaves
 * txt null.
 */
package com.my.pst.suit.abstracts.frm.news;

public class Data {
	public int imageId;
	public String txt;

	Data(int imageId, String txt) {
		this.imageId = imageId;
		this.txt = txt;
	}

	Data(int imageId) {
		this.imageId = imageId;
	}

	public String getTxt() {
		return txt;
	}
}
