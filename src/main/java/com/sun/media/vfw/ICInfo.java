/*
 * Holds the descriptive fields of one video codec entry and formats them as a single tab-separated
 * line.
 */
package com.sun.media.vfw;

public class ICInfo {

    public String fccType = "vidc";
    public String fccHandler;
    public int dwFlags;
    public int dwVersion;
    public int dwVersionICM;
    public String szName;
    public String szDescription;
    public String szDriver;

    public String toString() {
	// fccType and dwVersionICM are not included in this string.
	return"FCC = "+
		fccHandler+
		"\t Flags = "+
		dwFlags+
		"\t Version = "+
		dwVersion+
		"\t Name = "+
		szName+
		"\t Description = "+
		szDescription+
		"\t Driver = "+
		szDriver;

    }
}
