/*
 * Mutable wrapper for one boolean; the no-argument constructor leaves it false, and setIsPlayLine
 * changes it later.
 */
package com.braritor.event;

public class PlayLineFlag {
	private boolean playLine;

	public PlayLineFlag() {
		super();
	}

	public PlayLineFlag(boolean playLine) {
		super();
		this.playLine = playLine;
	}

	public boolean isPlayLine() {
		return playLine;
	}

	public void setIsPlayLine(boolean playLine) {
		this.playLine = playLine;
	}


	

	
}
