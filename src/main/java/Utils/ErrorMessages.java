/*
 * Holds user-facing error text: four public fields for the title, code, text and tip of one error,
 * plus constant messages. Each lower-case reason is written to complete the NO_START or NO_DETERM
 * prefix, which ends in "because ".
 */
package Utils;

public class ErrorMessages
{
	public String Errortitle;
	public String Errorcode;
	public String Errortext;
	public String Errortip;
	
	// new line character
	private static final String CRLF = "\r\n";
	
	// error messages at startup
	public static final String NO_START = "MagIC MS cannot start, because ";
	public static final String WRONG_VERSION = "the MagIC Net version is not supported. Please install the correct version of MagIC Net.";
	public static final String MAGIC_RUNNING = "MagIC Net is already running.\r\n Please close MagIC Net and restart MagIC MS.";
	
	//error messages as the determination is triggered
	public static final String NO_DETERM = "The determination cannot start, because ";
	/**
	 * %1$s takes the first argument of String.format. For example, a missing method "Cu" yields
	 * "the method 'Cu' does not exist." followed by a CRLF line break and the request to create
	 * it.
	 */
	public static final String NO_METHOD = "the method '"+"%1$s"+"' does not exist.\r\nPlease create this method and restart the determination.";
	public static final String NO_WORKPLACE = "the workplace '"+"%1$s"+"' does not exist.\r\nPlease create this workplace and restart the determination.";
	public static final String DETERM_RUNNING = "the workplace '"+"%1$s"+"' is already running.\r\nPlease wait until this workplace is ready and restart the determination.";
	
}
