/*
 * Checked exception for a parsing error; getLocalizedMessage returns the message exactly as passed
 * to the constructor.
 */
package com.quaratra.potter.subtitles;

public class FatalParsingException extends Exception
{
	private static final long serialVersionUID = 6798827566637277804L;

	private String parsingErrror;
	
	public FatalParsingException(String message) {
		super(message);
		this.parsingErrror = message;
	}

	@Override
	public String getLocalizedMessage(){
		return parsingErrror;
	}
	
}
